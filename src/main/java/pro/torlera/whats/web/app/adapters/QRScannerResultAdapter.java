/*
 * Shows saved QR history rows, each with a time stamp, a label, the data and a menu button. The
 * menu offers four actions: copy to the clipboard, share as plain text, view the full entry in a
 * dialog at the bottom of the screen, and delete through HistoryVM. The adapter reads the list it
 * was given by position and never changes that list itself.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryItem;
import pro.torlera.whats.web.app.db.QRHistoryRoom.HistoryVM;

public class QRScannerResultAdapter extends RecyclerView.Adapter<QRScannerResultAdapter.QRHolderView> {
    /**
     * Read by position in onBindViewHolder, and its size is the row count.
     */
    List<HistoryItem> HistoryItemList;
    HistoryVM historyVM;

    public QRScannerResultAdapter(List<HistoryItem> HistoryItemList, HistoryVM historyVM) {
        this.HistoryItemList = HistoryItemList;
        this.historyVM = historyVM;
    }

    @NonNull
    @Override
    public QRHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QRHolderView(
                 LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_chat_hostry, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull QRHolderView holder, int position) {
        HistoryItem item = HistoryItemList.get(position);
        holder.timeStamp.setText(item.getTimeStamp());
        holder.title.setText(item.getLabel());
        holder.msg.setText(item.getData());
        // The listener is replaced on each bind, so the menu always acts on the item last bound to
        // this holder.
        holder.menuImg.setOnClickListener(v->{
            showPopmenu(holder, item, v);
        });

    }

    private void showPopmenu(QRHolderView holder, HistoryItem item, View v) {
        PopupMenu menu = new PopupMenu(holder.itemView.getContext(), v);
        menu.inflate(R.menu.chat_history_menu);
        // Copy, share and view return true. Delete breaks out of the switch and reaches return
        // false, as does any unknown id.
        menu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()){
                case R.id.chat_nav_copy:
                    copyChat(holder, item);
                    return true;
                case R.id.chat_nav_delete:
                    deleteChat(holder, item);
                    break;
                case R.id.chat_nav_share:
                    shareChat(holder, item);
                    return true;

                case R.id.chat_nav_view:
                    showViewMessagDialog(holder, item);
                    return true;
            }
            return false;
        });
        menu.show();
    }

    /**
     * The delete runs in the background; the screen's history observer shows the remaining rows
     * once it has run.
     */
    private void deleteChat(QRHolderView holder, HistoryItem item) {
        historyVM.deleteSingleItem(item);
        Toast.makeText(holder.itemView.getContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
    }
    private void shareChat(QRHolderView holder, HistoryItem item) {
        // The shared text is the label, a newline, then the data. FLAG_ACTIVITY_NEW_TASK lets
        // startActivity work even when the holder's context is not an Activity.
        Intent intent =new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share chat");
        intent.putExtra(Intent.EXTRA_TEXT, item.getLabel() + "\n" + item.getData());
        holder.itemView.getContext().startActivity(intent);
    }

    private void showViewMessagDialog(QRHolderView holder, HistoryItem item) {
        // Any failure while building or showing the dialog is printed and otherwise ignored.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            View view = View.inflate(holder.itemView.getContext(), R.layout.layout_view_message, null);
            builder.setView(view);
            TextView title = view.findViewById(R.id.title_txt);
            TextView msg = view.findViewById(R.id.txt_view_msg);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The window is read after show, and BOTTOM gravity docks the dialog at the screen's
            // lower edge.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            title.setText(item.getLabel());
            msg.setText(item.getData());
            // Tapping the title closes the dialog, and the isShowing check skips dismiss when it
            // is already closed.
            title.setOnClickListener(v -> {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void copyChat(QRHolderView holder, HistoryItem item) {
        try {
            // Any failure, including a cast or clipboard error, is printed rather than shown to
            // the user.
            ClipboardManager manager = (ClipboardManager) holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label becomes the clip's descriptive label, and the data is the text actually
            // copied.
            ClipData data = ClipData.newPlainText(item.getLabel(), item.getData());
            manager.setPrimaryClip(data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return HistoryItemList.size();
    }

    public class QRHolderView extends RecyclerView.ViewHolder {
        TextView title, msg, timeStamp;
        ImageView menuImg;
        public QRHolderView(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtv_chat_history_title);
            msg = itemView.findViewById(R.id.txtv_chat_history_message);
            timeStamp = itemView.findViewById(R.id.txtview_timestamp_of_chat);
            menuImg = itemView.findViewById(R.id.img_cht_history_more_items);
        }
    }
}
