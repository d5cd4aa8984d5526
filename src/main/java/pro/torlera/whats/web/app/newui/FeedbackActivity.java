/*
 * Shows a feedback form with subject and detail fields and checks them when the submit button is
 * pressed. If they pass, it hands the text to HelperUtils to open an email. Lifecycle events are
 * reported to the base class in onCreate and onDestroy, and tapping the back image closes the
 * screen.
 */
package pro.torlera.whats.web.app.newui;

import android.os.Bundle;
import android.view.View;

import pro.torlera.whats.web.app.activities.BaseActivity;
import pro.torlera.whats.web.app.databinding.ActivityHomeBinding;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class FeedbackActivity extends BaseActivity {
    private ActivityHomeBinding binding;

    @Override
    protected void onDestroy() {
        // Sends the exit event before the base class teardown, pairing it with the create event
        // sent in onCreate.
        exitActivityEvent(Placeholders.HOME_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.HOME_ACTIVITY);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.feedbackSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateFields();
            }
        });
        binding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which gets an error message and focus. An
     * empty subject is therefore reported before any problem with the details.
     */
    private void validateFields() {
        if (binding.feedbackSubjectEdtTxt.getText().toString().isEmpty()) {
            binding.feedbackSubjectEdtTxt.setError("Write subject name");
            binding.feedbackSubjectEdtTxt.requestFocus();
        } else if (binding.feedbackDetialEditTxt.getText().toString().isEmpty()) {
            binding.feedbackDetialEditTxt.setError("Write some details name");
            binding.feedbackDetialEditTxt.requestFocus();
        } else if (binding.feedbackDetialEditTxt.getText().toString().length() < 10) {
            binding.feedbackDetialEditTxt.setError("Write minimum 10 words!");
            binding.feedbackDetialEditTxt.requestFocus();

        } else {
            // Reached only when the subject is non-empty and the details are at least 10
            // characters long.
            HelperUtils.showEmailIntent(binding.feedbackSubjectEdtTxt.getText().toString()
                    ,binding.feedbackDetialEditTxt.getText().toString(),FeedbackActivity.this);
        }
    }
}
