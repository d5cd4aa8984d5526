/*
 * Replays the text the view was created with as a typing animation. Each attach to a window
 * restarts a main-thread Runnable that shows one more character every 100 ms, and detaching
 * cancels it.
 */
package pro.torlera.whats.web.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types out the text it was inflated with, one character at a time, each time it
 * is attached to a window.
 */
public class TypeWriter extends AppCompatTextView {
    private static final long CHARACTER_DELAY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence fullText;
    private int index;

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Shows the first index characters, then posts again while index has not passed the
            // length, so "Hi" reads "", "H", "Hi" over three runs.
            setText(fullText.subSequence(0, index));
            index++;
            if (index <= fullText.length()) {
                handler.postDelayed(this, CHARACTER_DELAY);
            }
        }
    };

    public TypeWriter(Context context) {
        super(context);
        fullText = getText();
    }

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullText = getText();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        index = 0;
        // Removing a pending run first keeps a re-attach from running two chains at once.
        handler.removeCallbacks(characterAdder);
        handler.post(characterAdder);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }
}
