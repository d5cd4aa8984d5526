/*
 * Implements ChatDao for the chat_tb table over a RoomDatabase, with one prepared adapter or
 * shared statement per kind of write. Each write runs in its own transaction, which is marked
 * successful only after the statement returns, so a write that throws is rolled back. The read
 * returns LiveData that re-runs the select whenever chat_tb changes while the LiveData has active
 * observers.
 */
package pro.torlera.whats.web.app.db.directChatDb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  // The database every statement is compiled against and whose transactions wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatItem> __insertionAdapterOfChatItem;

  private final EntityDeletionOrUpdateAdapter<ChatItem> __deletionAdapterOfChatItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllData;

  public ChatDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a ChatItem to the four placeholders in column order; null strings are stored as SQL
    // NULL rather than failing.
    this.__insertionAdapterOfChatItem = new EntityInsertionAdapter<ChatItem>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an item not yet given an id leaves the key to
        // SQLite; OR ABORT makes a clashing key throw, which rolls back the surrounding
        // transaction.
        return "INSERT OR ABORT INTO `chat_tb` (`id`,`title`,`message`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeStamp());
        }
      }
    };
    this.__deletionAdapterOfChatItem = new EntityDeletionOrUpdateAdapter<ChatItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a ChatItem whose text differs from the stored row still deletes
        // it, and an id with no row deletes nothing.
        return "DELETE FROM `chat_tb` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // One compiled statement reused across calls: acquire hands it out and release returns it, so
    // every acquire in deleteAllData must be paired with a release.
    this.__preparedStmtOfDeleteAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_tb";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChatItem item) {
    // Refuses to run inside a suspending Room transaction, since this method blocks its caller.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatItem.insert(item);
      // Marked successful only after the insert returned; if it threw, endTransaction in finally
      // rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChat(final ChatItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this item's id; the row count it returns is discarded.
      __deletionAdapterOfChatItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllData.acquire();
    __db.beginTransaction();
    try {
      // Clears every row; on an empty table it succeeds and deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement is returned even when
      // the delete throws.
      __preparedStmtOfDeleteAllData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ChatItem>> getChateHistory() {
    final String _sql = "select * from chat_tb";
    // No bind arguments, hence 0; the query is acquired once and reused by every re-run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes only chat_tb, outside a transaction; each write through this DAO invalidates that
    // table, and while there are active observers call() runs again and a fresh list is posted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chat_tb"}, false, new Callable<List<ChatItem>>() {
      @Override
      public List<ChatItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of select * does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          // Presized to the row count; an empty table yields an empty list, not null, and rows
          // come in SQLite's order since there is no ORDER BY.
          final List<ChatItem> _result = new ArrayList<ChatItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatItem _item;
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpTimeStamp;
            if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
              _tmpTimeStamp = null;
            } else {
              _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
            }
            // The constructor takes only the three strings, so the stored id is set afterwards.
            _item = new ChatItem(_tmpTitle,_tmpMessage,_tmpTimeStamp);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping rows does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when the callable is collected, because every re-run
        // needs it until then.
        _statement.release();
      }
    });
  }

  // Empty because every column maps to a String or the numeric id without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
