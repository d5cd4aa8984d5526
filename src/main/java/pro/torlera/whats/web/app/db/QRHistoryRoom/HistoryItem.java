package pro.torlera.whats.web.app.db.QRHistoryRoom;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved scan: data is the scanned value, label the user's name for it (or "Scan_<millis>"),
 * timeStamp the date as dd-MM-yyyy. id is 0 until the row is stored.
 */
@Entity(tableName = "history_tb")
public class HistoryItem {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String data;
    private String label;
    private String timeStamp;

    public HistoryItem(String data, String label, String timeStamp) {
        this.data = data;
        this.label = label;
        this.timeStamp = timeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
