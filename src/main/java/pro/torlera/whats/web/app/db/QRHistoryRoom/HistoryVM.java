package pro.torlera.whats.web.app.db.QRHistoryRoom;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * QR scan history for the scanner screen and its result sheet. The list is one LiveData that
 * refreshes itself when history_tb changes; writes are queued on RoomDb.databaseWriteExecutor.
 */
public class HistoryVM extends AndroidViewModel {
    private final HistoryDao historyDao;
    private final LiveData<List<HistoryItem>> historyData;

    public HistoryVM(@NonNull Application application) {
        super(application);
        historyDao = RoomDb.getInstance(application).historyDao();
        historyData = historyDao.getHistory();
    }

    public LiveData<List<HistoryItem>> getHistoryData() {
        return historyData;
    }

    public void insertHistory(HistoryItem item) {
        RoomDb.databaseWriteExecutor.execute(() -> historyDao.insert(item));
    }

    public void deleteSingleItem(HistoryItem item) {
        RoomDb.databaseWriteExecutor.execute(() -> historyDao.delete(item));
    }
}
