/*
 * Bottom sheet that shows the text of a scanned QR result, passed in the arguments under
 * "s_result". It offers two actions: copying the text to the clipboard, and saving it to scan
 * history. Saving builds a HistoryItem from the value, a label and the current date, and inserts
 * it through the activity's HistoryVM before dismissing the sheet.
 */
package pro.torlera.whats.web.app.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryItem;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryVM;
import pro.torlera.whats.web.app.mvc.QRItemResult;

public class ResultFragmentBottomSheet extends BottomSheetDialogFragment {

    BottomSheetDialogFragment bottomSheetDialogFragment = new BottomSheetDialogFragment();
    String TAG = "alam_";
    TextView resultText;
    ImageView check, copyResult;
    AppCompatEditText labelEdit;
    QRItemResult result;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onViewCreated reads result.getValue() directly, so the arguments must include
            // "s_result".
            result = getArguments().getParcelable("s_result");
            Log.d(TAG, "onCreate: " + result.getValue());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_result_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        check = view.findViewById(R.id.img_v_back_pressed_result_frag);
        copyResult = view.findViewById(R.id.img_copy_result);
        labelEdit = view.findViewById(R.id.edtxt_assign_label);
        resultText = view.findViewById(R.id.txtv_result_raw_data);
        resultText.setText(result.getValue());
        check.setOnClickListener(v -> {

            String lable = labelEdit.getText().toString();
            if (lable.isEmpty()) {
                // With no label typed, the default is "Scan_" followed by the current epoch
                // milliseconds.
                lable = "Scan_" + System.currentTimeMillis();
            }
            Date now = Calendar.getInstance().getTime();
            // Two-digit day and month and a four-digit year, joined by dashes, using the device's
            // default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            String date = dateFormat.format(now);

            // Scoped to the activity, so this is the same HistoryVM instance other fragments of
            // that activity get.
            HistoryVM historyVM=new ViewModelProvider(requireActivity()).get(HistoryVM.class);
            HistoryItem historyItem=new HistoryItem(result.getValue(), lable, date);
            historyVM.insertHistory(historyItem);
            try {
                // Any exception from dismiss is only printed, so the save above still stands.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        copyResult.setOnClickListener(v -> {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled "result", holding the raw scanned value.
                ClipData clipData = ClipData.newPlainText("result", result.getValue());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(requireContext(), "Text Copied!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
