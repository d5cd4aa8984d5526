/*
 * Wraps the chat DAO from RoomDb: it exposes one history LiveData fetched at construction and
 * queues every write on RoomDb.databaseWriteExecutor, so callers return at once and see the change
 * only through that LiveData.
 */
package pro.torlera.whats.web.app.db.directChatDb;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

import pro.torlera.whats.web.app.db.QRHistoryRoom.RoomDb;

public class ChatRepo {
   RoomDb chatDb ;
   private final LiveData<List<ChatItem>> historyData;
   private final ChatDao chatDao;

    public ChatRepo(Application application) {
        chatDb = RoomDb.getInstance(application);
        chatDao = chatDb.chatDao();
        // Fetched once, so every caller of getHistoryData shares the same observable query.
        historyData = chatDao.getChateHistory();
    }

    //data getter
    public LiveData<List<ChatItem>> getHistoryData() {
        return historyData;
    }

    public void insertHistory(ChatItem chatItem) {
        RoomDb.databaseWriteExecutor.execute(() -> {
            chatDao.insert(chatItem);
        });
    }

    public void deleteSingleItem(ChatItem chatItem) {
        RoomDb.databaseWriteExecutor.execute(() -> {
            chatDao.deleteChat(chatItem);
        });
    }

    public void deleteAllHistory() {
        RoomDb.databaseWriteExecutor.execute(chatDao::deleteAllData);
    }
}
