package pro.torlera.whats.web.app.db.directChatDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One sent direct-chat message: title holds the full number ("+<code><number>"), message the
 * text, timeStamp the date text. Table chat_tb, columns id, title, message, timeStamp, as the
 * hand-kept ChatDao_Impl reads and writes them. id is 0 until the row is stored; the insert turns
 * 0 into a fresh key.
 */
@Entity(tableName = "chat_tb")
public class ChatItem {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String title;
    private String message;
    private String timeStamp;

    public ChatItem(String title, String message, String timeStamp) {
        this.title = title;
        this.message = message;
        this.timeStamp = timeStamp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
