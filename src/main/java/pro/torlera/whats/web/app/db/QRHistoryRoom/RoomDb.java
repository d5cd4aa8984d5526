package pro.torlera.whats.web.app.db.QRHistoryRoom;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pro.torlera.whats.web.app.db.directChatDb.ChatDao;
import pro.torlera.whats.web.app.db.directChatDb.ChatDao_Impl;
import pro.torlera.whats.web.app.db.directChatDb.ChatItem;

/**
 * The app's one database: direct-chat history (chat_tb) and QR scan history (history_tb).
 * Room generates RoomDb_Impl and the history DAO. The chat DAO is the hand-kept ChatDao_Impl,
 * so chatDao() is concrete and Room leaves it alone. Reads come as LiveData and writes go through
 * databaseWriteExecutor, so nothing queries on the main thread.
 */
@Database(entities = {ChatItem.class, HistoryItem.class}, version = 1, exportSchema = false)
public abstract class RoomDb extends RoomDatabase {
    private static final String DATABASE_NAME = "qr_history_room";

    private static volatile RoomDb instance;

    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    private volatile ChatDao chatDao;

    public ChatDao chatDao() {
        if (chatDao == null) {
            synchronized (this) {
                if (chatDao == null) {
                    chatDao = new ChatDao_Impl(this);
                }
            }
        }
        return chatDao;
    }

    public abstract HistoryDao historyDao();

    public static RoomDb getInstance(Context context) {
        if (instance == null) {
            synchronized (RoomDb.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDb.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
