/*
 * ViewModel that owns a ChatRepo, forwards chat inserts and deletions to it and exposes the
 * history LiveData cached at construction; as an AndroidViewModel it receives the Application
 * needed to open the database.
 */
package pro.torlera.whats.web.app.db.directChatDb;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class ChatVM extends AndroidViewModel {
    ChatRepo chatRepo;
    LiveData<List<ChatItem>> chatHistory;
    public ChatVM(@NonNull Application application) {
        super(application);
        chatRepo = new ChatRepo(application);
        chatHistory = chatRepo.getHistoryData();
    }
    public void insertChat(ChatItem item) {
        chatRepo.insertHistory(item);
    }
    public LiveData<List<ChatItem>> getChatHistoryList() {
        return chatHistory;
    }

    public void deletChatHistory(ChatItem item) {
        chatRepo.deleteSingleItem(item);
    }

    public void deleteAllHistory() {
        chatRepo.deleteAllHistory();
    }
}
