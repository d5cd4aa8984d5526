/*
 * Shows saved chat entries, one row each, with timestamp, title and message, plus an overflow icon
 * that opens a popup menu for that row. The menu can copy the message to the clipboard, show title
 * and message in a dialog at the bottom of the screen, share them as plain text, or delete the
 * entry. Delete goes through the view model and then calls the delete callback. The list is stored
 * as given and is only read here.
 */
package pro.torlera.whats.web.app.adapters;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import pro.torlera.whats.web.app.db.directChatDb.ChatItem;
import pro.torlera.whats.web.app.db.directChatDb.ChatVM;

public class ChatHistoryAdaper extends RecyclerView.Adapter<ChatHistoryAdaper.ChatHolder> {

    /**
     * Rows are read by position and the row count is this list's size, so it must not be null;
     * nothing here replaces it after construction.
     */
    List<ChatItem> chatItemList;
    ChatVM chatVM;

    /**
     * Set through setOnDeleteItem; deleteChat calls it without a null check, so it must be set
     * before a row's delete option can be chosen.
     */
    OnDeleteItem onDeleteItem;

    public ChatHistoryAdaper(List<ChatItem> chatItemList, ChatVM chatVM) {
        this.chatItemList = chatItemList;
        this.chatVM = chatVM;

    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_chat_hostry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        ChatItem item = chatItemList.get(position);
        holder.timeStamp.setText(item.getTimeStamp());
        holder.title.setText(item.getTitle());
        holder.msg.setText(item.getMessage());
        // The lambda captures the item bound at this position, and each rebind replaces the
        // listener, so a recycled row opens the menu for its current item.
        holder.menuImg.setOnClickListener(view -> {
            showPopmenu(holder, item, view);
        });

    }

    public void setOnDeleteItem(OnDeleteItem onDeleteItem) {
        this.onDeleteItem = onDeleteItem;
    }

    private void showPopmenu(ChatHolder holder, ChatItem item, View anchore) {
        PopupMenu menu = new PopupMenu(holder.itemView.getContext(), anchore);
        //method to infalte menu
        menu.inflate(R.menu.chat_history_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Copy, view and share consume the click by returning true; an id not listed here
                // ends at the final return false.
                switch (menuItem.getItemId()) {
                    case R.id.chat_nav_copy:
                        copyChat(holder, item);
                        return true;
                    case R.id.chat_nav_view:
                        showViewMessagDialog(holder, item);
                        return true;
                    case R.id.chat_nav_delete:
                        deleteChat(holder, item);
                        break;
                    case R.id.chat_nav_share:
                        shareChat(holder, item);
                        return true;

                }
                return false;
            }
        });
        menu.show();

    }

    private void deleteChat(ChatHolder holder, ChatItem item) {
        // The delete runs in the background; the screen's history observer shows the remaining
        // rows once it has run.
        chatVM.deletChatHistory(item);
        Toast.makeText(holder.itemView.getContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
        // Runs right after the delete is queued and the toast shown, without waiting for the
        // delete to finish.
        onDeleteItem.onDelete();

    }

    private void shareChat(ChatHolder holder, ChatItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The new-task flag lets startActivity succeed when the row's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share chat");
        // Title and message are joined by a newline; title "Ann" with message "Hi" shares the text
        // "Ann", newline, "Hi".
        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + "\n" + item.getMessage());
        holder.itemView.getContext().startActivity(intent);
    }

    private void showViewMessagDialog(ChatHolder holder, ChatItem item) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            View dialogView = View.inflate(holder.itemView.getContext(), R.layout.layout_view_message, null);
            builder.setView(dialogView);
            TextView title = dialogView.findViewById(R.id.title_txt);
            TextView msg = dialogView.findViewById(R.id.txt_view_msg);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The window is read from the dialog after show(), and bottom gravity places the
            // dialog at the foot of the screen.
            alertDialog.getWindow().setGravity(Gravity.BOTTOM);
            title.setText(item.getTitle());
            msg.setText(item.getMessage());
            // Tapping the title closes the dialog; the isShowing check skips dismiss when it is
            // already gone.
            title.setOnClickListener(view -> {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();

                }
            });


        } catch (Exception e) {
            // If inflating or showing fails, the error is printed and no dialog appears.
            e.printStackTrace();
        }

    }

    private void copyChat(ChatHolder holder, ChatItem item) {
        try {
            ClipboardManager clipboard = (ClipboardManager) holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The title is only the clip's label; the copied text is the message alone, so title
            // "Ann" with message "Hi" copies just "Hi".
            ClipData clip = ClipData.newPlainText(item.getTitle(), item.getMessage());
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            // A missing clipboard service or a failed copy is printed and ignored; the user gets
            // no feedback.
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return chatItemList.size();
    }

    /**
     * Looks up the row's four views once per inflated layout so each bind can reuse them.
     */
    public class ChatHolder extends RecyclerView.ViewHolder {
        TextView title, msg, timeStamp;
        ImageView menuImg;

        public ChatHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtv_chat_history_title);
            msg = itemView.findViewById(R.id.txtv_chat_history_message);
            timeStamp = itemView.findViewById(R.id.txtview_timestamp_of_chat);
            menuImg = itemView.findViewById(R.id.img_cht_history_more_items);
        }
    }

    /**
     * Invoked after a row's delete has been queued in the view model.
     */
    public interface OnDeleteItem {
        public void onDelete();
    }
}
