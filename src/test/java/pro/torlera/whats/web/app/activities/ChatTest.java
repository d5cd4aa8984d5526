/*
 * Tests the direct chat screen and the chat history screen against the shared Room database, which
 * setUp empties. Sending checks the number first, then the message, then whether WhatsApp is
 * installed, and only then opens a send link and stores the chat. The history screen observes the
 * stored chats, lists them, and deletes rows through each row's popup menu. Room writes run on
 * RoomDb's executor, so list checks poll with waitFor.
 */
package pro.torlera.whats.web.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro.torlera.whats.web.app.MainLooperWait.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.hbb20.CountryCodePicker;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import pro.torlera.whats.web.app.FailingInterstitial;
import pro.torlera.whats.web.app.R;
import pro.torlera.whats.web.app.db.QRHistoryRoom.RoomDb;
import pro.torlera.whats.web.app.db.directChatDb.ChatItem;

/** Direct chat (send through WhatsApp, input errors) and chat history (list, row delete, send button). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // RoomDb is a static singleton that outlives a test; start every test with no chats.
        RoomDb.databaseWriteExecutor.submit(() -> RoomDb.getInstance(app).chatDao().deleteAllData()).get();
    }

    @Test
    public void sendWithWhatsAppStoresChatAndOpensSendLink() throws Exception {
        // A package named com.whatsapp is registered so the screen finds WhatsApp installed; the
        // input-error test leaves it out and gets a toast instead.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        DirectChat chat = Robolectric.buildActivity(DirectChat.class).setup().get();
        ((CountryCodePicker) chat.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        ((EditText) chat.findViewById(R.id.editText_carrierNumber)).setText("7700900123");
        ((EditText) chat.findViewById(R.id.directchat_edit_text_message_box)).setText("hi & bye");
        // Country code 44 and the number 7700900123 combine into +447700900123.
        chat.findViewById(R.id.direc_chat_send_message_button).performClick();

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        // The message is URL-encoded into the link: each space becomes %20 and & becomes %26, so
        // "hi & bye" reads hi%20%26%20bye.
        assertEquals("http://api.whatsapp.com/send?phone=+447700900123&text=hi%20%26%20bye", sent.getDataString());
        // A one-element array lets the observer lambda store the latest list, since a captured
        // local cannot be reassigned.
        List<ChatItem>[] rows = new List[1];
        // observeForever needs no lifecycle owner, so the LiveData delivers while the test polls.
        chat.chatVM.getChatHistoryList().observeForever(list -> rows[0] = list);
        waitFor(() -> rows[0] != null && rows[0].size() == 1);
        assertEquals("+447700900123", rows[0].get(0).getTitle());
        assertEquals("hi & bye", rows[0].get(0).getMessage());
        // The stored timestamp is a date written as yyyy-MM-dd.
        assertTrue(rows[0].get(0).getTimeStamp().matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void emptyFieldsShowErrorsAndMissingWhatsAppOnlyToasts() {
        DirectChat chat = Robolectric.buildActivity(DirectChat.class).setup().get();
        EditText number = chat.findViewById(R.id.editText_carrierNumber);
        EditText message = chat.findViewById(R.id.directchat_edit_text_message_box);
        View send = chat.findViewById(R.id.direc_chat_send_message_button);

        // Each click stops at the first failing check, so errors appear one field at a time.
        send.performClick();
        assertEquals("Empty field!", String.valueOf(number.getError()));
        number.setText("7700900123");
        send.performClick();
        assertEquals("Type something!", String.valueOf(message.getError()));
        message.setText("hi");
        send.performClick();
        // With no WhatsApp package the send only shows a toast and starts nothing.
        assertEquals("Whats app not installed on your device", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void historyListsChatsAndRowMenuDeletesOne() throws Exception {
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyler_view_chat_history);
        TextView noChats = history.findViewById(R.id.tv_no_recent_chats_history);
        // The hint confirms the empty load has finished before any row is inserted.
        waitFor(() -> noChats.getVisibility() == View.VISIBLE);
        history.chatVM.insertChat(new ChatItem("+447700900123", "first", "2024-01-02"));
        waitFor(() -> list.getChildCount() == 1);
        // The second chat is inserted only after the first shows up, and the first is expected at
        // row 0.
        history.chatVM.insertChat(new ChatItem("+15550100", "second", "2024-01-03"));
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, noChats.getVisibility());
        assertEquals("+447700900123", text(list, 0, R.id.txtv_chat_history_title));
        assertEquals("first", text(list, 0, R.id.txtv_chat_history_message));
        assertEquals("2024-01-02", text(list, 0, R.id.txtview_timestamp_of_chat));

        // Deleting row 0 leaves the second chat, which then moves to row 0.
        deleteRow(list, 0);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("+15550100", text(list, 0, R.id.txtv_chat_history_title));
        deleteRow(list, 0);
        waitFor(() -> noChats.getVisibility() == View.VISIBLE && list.getChildCount() == 0);

        // The floating button opens DirectChat; idling lets any posted start run first.
        history.findViewById(R.id.floating_btn_send_direct_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DirectChat.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backLeavesBothChatScreensWhenTheInterstitialFailsToShow() {
        // Both screens go through the same steps, each built fresh.
        for (Class<? extends Activity> screen : List.of(DirectChat.class, ChatHistoryActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            FailingInterstitial.cache();
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // The class name labels which screen failed.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    /**
     * Opens the row's overflow popup, then fires the delete item on the menu shown last.
     */
    private static void deleteRow(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.img_cht_history_more_items).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.chat_nav_delete, 0);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
