package pro.torlera.whats.web.app.mvc

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

/**
 * Returns null when the query yields no cursor or no row.
 */
fun getRealPathFromURI(contentUri: Uri, contentResolver: ContentResolver): String? {
    val columns = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID
    )
    val cursor = contentResolver.query(contentUri, columns, null, null, null) ?: return null
    // use closes the cursor on every way out, the exception below included.
    cursor.use {
        // Throws IllegalArgumentException when the result has no DATA column.
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        val onRow = cursor.moveToFirst()
        Log.d("de_uri", "getRealPathFromURI:${dataColumn} ---canmovefirst--- ${onRow} ${cursor.columnCount}" )
        // Reads only the first row; with no rows there is nothing to read.
        return if (onRow) cursor.getString(dataColumn) else null
    }
}
