package pro.torlera.whats.web.app.db.QRHistoryRoom;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Data access for history_tb; HistoryVM runs every write on RoomDb.databaseWriteExecutor.
 */
@Dao
public interface HistoryDao {
    @Insert
    void insert(HistoryItem item);

    @Delete
    void delete(HistoryItem item);

    @Query("SELECT * FROM history_tb")
    LiveData<List<HistoryItem>> getHistory();
}
