package pro.torlera.whats.web.app.mvc

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

/**
 * Returns null when the query yields no cursor.
 */
fun getRealPathFromURI(contentUri: Uri, contentResolver: ContentResolver): String? {
    val columns = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID
    )
    val cursor = contentResolver.query(contentUri, columns, null, null, null) ?: return null
    // Throws IllegalArgumentException when the result has no DATA column.
    val res = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
    // moveToNext() inside the log message also positions the cursor on the first row
    Log.d("de_uri", "getRealPathFromURI:${res} ---canmovefirst--- ${cursor.moveToNext()} ${cursor.columnCount}" )
    // Reads only the first row; with no rows the cursor is not on a row and this read fails.
    val v = cursor.getString(res)
    cursor.close()
    return v
}
