/*
 * Drives FeedbackActivity under Robolectric, clicking submit after each bad input (empty subject,
 * empty details, nine-character details) to check each error message, and then with ten characters
 * checks that an ACTION_SENDTO mailto intent carries the subject and details.
 */
package pro.torlera.whats.web.app.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import pro.torlera.whats.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void needsSubjectAndTenCharacterDetailsThenMailsThem() {
        Application app = ApplicationProvider.getApplicationContext();
        FeedbackActivity form = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText subject = form.findViewById(R.id.feedback_subject_edt_txt);
        EditText details = form.findViewById(R.id.feedback_detial_edit_txt);
        View submit = form.findViewById(R.id.feedback_submit_btn);

        submit.performClick();
        // getError returns a CharSequence, so String.valueOf makes it comparable as a String; if
        // no error were set, the comparison would see "null".
        assertEquals("Write subject name", String.valueOf(subject.getError()));
        subject.setText("Crash");
        submit.performClick();
        assertEquals("Write some details name", String.valueOf(details.getError()));
        // "Too short" has nine characters, one below the ten the form accepts, so the details
        // check fails again.
        details.setText("Too short");
        submit.performClick();
        assertEquals("Write minimum 10 words!", String.valueOf(details.getError()));
        // Null here shows that none of the three rejected clicks started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        details.setText("Too short!");
        submit.performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("Crash", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Too short!", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
