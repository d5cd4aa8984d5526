/*
 * Feedback screen: the submit button checks the subject and detail fields and, if they pass, hands
 * both texts to HelperUtils.showEmailIntent, while the image view simply closes the screen.
 */
package pro.torlera.whats.web.app.newui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import pro.torlera.whats.web.app.databinding.ActivityHomeBinding;
import pro.torlera.whats.web.app.utils.HelperUtils;

public class HomeActivity extends AppCompatActivity {
    private ActivityHomeBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // finish() returns to the previous screen without keeping any text the user typed.
                finish();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one field shows an error and
     * takes focus at a time.
     */
    private void validateFields() {
        if (binding.feedbackSubjectEdtTxt.getText().toString().isEmpty()){
            binding.feedbackSubjectEdtTxt.setError("Write subject name");
            binding.feedbackSubjectEdtTxt.requestFocus();
            return;
        }else if (binding.feedbackDetialEditTxt.getText().toString().isEmpty()){
            binding.feedbackDetialEditTxt.setError("Write some details name");
            binding.feedbackDetialEditTxt.requestFocus();
            return;
        }else if (binding.feedbackDetialEditTxt.getText().toString().length() < 10){
            binding.feedbackDetialEditTxt.setError("Write minimum 10 words!");
            binding.feedbackDetialEditTxt.requestFocus();
            return;
        }

        String message = binding.feedbackDetialEditTxt.getText().toString();
        String subject = binding.feedbackSubjectEdtTxt.getText().toString();
        // Reached only when both checks pass; the detail text is passed as the message and the
        // subject as the subject.
        HelperUtils.showEmailIntent(subject, message, this);
    }
}
