/*
 * Data-access contract for chat history: insert, delete one or all, and observe every stored item.
 */
package pro.torlera.whats.web.app.db.directChatDb;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ChatDao {
    void insert(ChatItem item);

    void deleteChat(ChatItem item);

    void deleteAllData();

    public LiveData<List<ChatItem>> getChateHistory();
}
