/*
 * Receives the Base64 data URL that the script from getBase64StringFromBlobUrl posts back from the
 * page, decodes it and saves the bytes under Downloads. It then posts a notification that opens
 * the saved file. On Android Q and later the file is added through MediaStore as a pending
 * Downloads row, which is written first and only then marked as not pending. Earlier versions
 * write a plain file in the public Downloads folder and share it through a FileProvider URI.
 * Errors raised while saving propagate up to getBase64FromBlobData, which turns them into a toast.
 */
package com.torlera.pro.whats.web.app.downloads

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.onesignal.R

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import pro.torlera.whats.web.app.activities.WhatsWebActivity

/**
 * The context is used for toasts, the content resolver, FileProvider URIs and notifications, so it
 * must outlive any pending page callback.
 */
class JavaScriptInterface(private val context: Context) {
    /**
     * Fetched lazily on the first notification and reused after that.
     */
    private var nm: NotificationManager? = null
    /**
     * Only methods with this annotation can be called from page script, and this is the method the
     * generated script calls, under the name Android.
     */
    @JavascriptInterface
    fun getBase64FromBlobData(base64Data: String,fileName:String,mimeType:String) {
        try {
            // The prefix is added to every saved name, so "a.pdf" becomes "TorleRa_a.pdf". Any
            // exception while storing ends in the toast below.
            convertBase64StringToPdfAndStoreIt(base64Data,"TorleRa_$fileName",mimeType)
        }catch (e:Exception){
            Toast.makeText(context, "Failed to download, try again later!", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The storage target depends on the SDK level and on a substring test of the MIME type. The
     * given name already carries the prefix. Once the bytes are written, a notification is posted
     * that opens the file.
     */
    private fun convertBase64StringToPdfAndStoreIt(base64PDf: String, fileName: String, mimeType: String) {
        Toast.makeText(context, "Download Started...", Toast.LENGTH_LONG).show()
        var uri: Uri? = null
        var file: File? = null
        var out: OutputStream? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This is a substring test, so "video/mp4" or "video/webm" matches. The video, image
            // and other branches all insert into MediaStore.Downloads and differ only in which
            // column constants they use.
            if(mimeType.contains("video")){
                val contentValues = ContentValues()
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
                contentValues.put(
                    MediaStore.Video.Media.TITLE,
                    fileName
                )
                contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                contentValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                // IS_PENDING set to 1 hides the row from other apps until it is reset to 0 after
                // the write below.
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
                val contentResolver: ContentResolver = context.contentResolver
                val collection: Uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                // If insert returns null, the uri!! on the next line throws NullPointerException,
                // and the caller turns that into the failure toast.
                uri = contentResolver.insert(collection, contentValues)
                file = File(uri.toString())
                out = contentResolver.openOutputStream(uri!!)
            }else{
                if(mimeType.contains("image")){
                    val contentValues = ContentValues()
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    contentValues.put(
                        MediaStore.Images.Media.TITLE,
                        fileName
                    )
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                    contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                    contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
                    val contentResolver: ContentResolver = context.contentResolver
                    val collection: Uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    uri = contentResolver.insert(collection, contentValues)
                    file = File(uri.toString())
                    out = contentResolver.openOutputStream(uri!!)
                }else{
                    // With an empty type, uri and out stay null, so the decode below still runs
                    // but writes nothing, and the final else shows "Something Wrong!".
                    if(mimeType == ""){
                        // Without a MIME type nothing is stored
                    }else{

                        // Any non-empty type that is not video or image, such as
                        // "application/pdf", is stored through the Audio column constants.
                        val contentValues = ContentValues()
                        contentValues.put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_DOWNLOADS
                        )
                        contentValues.put(
                            MediaStore.Audio.Media.TITLE,
                            fileName
                        )
                        contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                        contentValues.put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
                        contentValues.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
                        contentValues.put(MediaStore.Audio.Media.DATE_TAKEN, System.currentTimeMillis())
                        contentValues.put(MediaStore.Audio.Media.IS_PENDING, 1)
                        val contentResolver: ContentResolver = context.contentResolver
                        val collection: Uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        uri = contentResolver.insert(collection, contentValues)
                        file = File(uri.toString())
                        out = contentResolver.openOutputStream(uri!!)
                    }
                }
            }
        } else {
            // Before Q the app writes straight into the public Downloads folder with ordinary file
            // IO.
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            file =File(downloadsDir
                .toString() + File.separator + fileName)
            // The trailing separator keeps names from escaping Downloads or matching a sibling
            // such as "Downloads2"; "TorleRa_/../../x" resolves outside and is rejected.
            if (!file.canonicalPath.startsWith(downloadsDir.canonicalPath + File.separator)) {
                throw IllegalArgumentException("Invalid file name")
            }
            // FileOutputStream truncates an existing file, so downloading the same name again
            // overwrites it.
            if (!file.exists()) file.createNewFile()
            out = FileOutputStream(file)
        }
        // The Regex's string form is its pattern, so for "image/png" this gives
        // "image/png;base64,", and the prefix removed below is "data:image/png;base64,".
        val dataUrlType: String = mimeType + Regex(";base64,")
        // replaceFirst here matches literal text. If the data URL's type differs from mimeType,
        // the prefix stays in place and reaches the decoder.
        val pureBase64Encoded: String = base64PDf.replaceFirst("data:$dataUrlType", "")
        try {
            // Malformed input throws IllegalArgumentException.
            val pdfAsBytes: ByteArray = Base64.decode(pureBase64Encoded, Base64.DEFAULT)
            out?.write(pdfAsBytes)
            out?.flush()
        } catch (e: Exception) {
            // A failed decode or write closes the stream and removes the pending Downloads row,
            // so no hidden, half-written entry stays behind; the caller shows the failure toast.
            out?.close()
            if (uri != null) context.contentResolver.delete(uri, null, null)
            throw e
        }
        // A null stream means nothing was stored, which only happens on Q and later with an empty
        // MIME type.
        if (out != null) {
            out.close()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Log.d("java_s", "convertBase64StringToPdfAndStoreIt: $uri")
                val values = ContentValues()
                // Clearing IS_PENDING makes the finished entry visible to other apps and the media
                // index.
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                val contentResolver = context.contentResolver
                contentResolver.update(uri!!, values, null, null)
                // Tapping the notification opens the file in a viewer chosen for mimeType. The
                // read grant lets that viewer read the content URI.
                val openFileIntent = Intent(Intent.ACTION_VIEW)
                openFileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                openFileIntent.setDataAndType(uri, mimeType)
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val pendingIntent: PendingIntent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getActivity(
                        context, 0, openFileIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    pendingIntent = PendingIntent.getActivity(
                        context, 0, openFileIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                // This gives text such as "image/png is saved.", which is used as the channel name
                // only when the channel is first created.
                val title = "$mimeType is saved."
                createNotification(fileName, title, pendingIntent, uri)
                Toast.makeText(context, "Download Completed", Toast.LENGTH_LONG).show()
            }
            // On the pre-Q path this is the file just written, so it gets its own notification and
            // a media scan.
            if (file != null && file.exists()) {
                val openFileIntent = Intent(Intent.ACTION_VIEW)
                openFileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                // getUriForFile throws IllegalArgumentException when no provider with this
                // authority covers the file. That exception reaches the failure toast in
                // getBase64FromBlobData.
                val contentUri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + ".provider",
                    file
                )
                openFileIntent.setDataAndType(contentUri, mimeType)
                openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val pendingIntent: PendingIntent
                pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getActivity(
                        context, 0, openFileIntent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getActivity(
                        context, 0, openFileIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
                val title = "$mimeType is saved."
                createNotification(fileName, title, pendingIntent, contentUri)
                // The scan adds the plain file to the media index, so gallery and file apps can
                // list it.
                MediaScannerConnection.scanFile(
                    context, arrayOf(
                        file.path
                    ), arrayOf(
                        mimeType
                    ), null
                )
            }
        } else {
            Toast.makeText(context, "Something Wrong!", Toast.LENGTH_LONG).show()
        }
    }


    /**
     * Posts a notification titled with the saved file name. The MIME-based title names the
     * channel, and a tap runs pendingIntent. fileUri is read only to try building a large-icon
     * preview.
     */
    private fun createNotification(
        notificationTitle: String,
        title: String,
        pendingIntent: PendingIntent,
        fileUri: Uri
    ) {
        //This method creates notification.
        if (nm == null) {
            // Created only on the first call and kept in nm for later notifications.
            nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        var notification: Notification? = null

        var bitmap: Bitmap? = null
        try {
            // Only image content decodes here. For video, audio or other files this throws, and
            // the bitmap stays null.
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, fileUri)
        }catch (e:Exception){
            // Not an image: the notification goes without a large icon
        }
        // Below Android O there are no notification channels, so priority and vibration are set on
        // the builder itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val mBuilder = NotificationCompat.Builder(context, "WHAT_SCAN")
            val intent = Intent(context, WhatsWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            mBuilder.setContentTitle(notificationTitle).setSmallIcon(dev.alam.google.admoblibs.R.drawable.baseline_file_download_24)
                .setLargeIcon(bitmap)
                .setContentText(context.getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
                .setContentIntent(pendingIntent).setContentText("Download complete.")
                .setTicker(notificationTitle)
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
                .setPriority(Notification.PRIORITY_HIGH)
            notification = mBuilder.build()
            // Every notification uses id 0, so each finished download replaces the previous
            // notification.
            nm!!.notify(0, notification)
        } else {
            val CHANNEL_ID = "WHAT_SCAN"
            // The channel is created once. Its name comes from the title of the first download and
            // is not updated by later calls.
            if (nm!!.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    title,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableVibration(true)
                channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                nm!!.createNotificationChannel(channel)
            }
            val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            val intent = Intent(context, WhatsWebActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            mBuilder.setContentTitle(notificationTitle).setSmallIcon(dev.alam.google.admoblibs.R.drawable.baseline_file_download_24)
                .setLargeIcon(bitmap)
                .setContentText(context.getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
                .setContentIntent(pendingIntent).setContentText("Download complete.")
                .setTicker(notificationTitle)
                .setVibrate(longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400))
            notification = mBuilder.build()
            nm!!.notify(0, notification)
        }
    }


    companion object {
        // Escapes a value for use inside a single-quoted JavaScript string
        private fun escapeJs(value: String): String {
            // Backslashes are escaped first so the quote escapes added next are not doubled. For
            // example, it's becomes it\'s.
            return value.replace("\\", "\\\\").replace("'", "\\'")
        }

        /**
         * Builds a script for evaluateJavascript that fetches the blob in the page, reads it as a
         * data URL and passes it to getBase64FromBlobData together with the escaped name and type.
         * The saving happens later, when the page calls back.
         */
        fun getBase64StringFromBlobUrl(blobUrl: String, fileName: String, mimeType: String): String {
            // Any URL not starting with "blob" gets a script that only logs, so nothing is
            // downloaded for it.
            return if (blobUrl.startsWith("blob")) {
                "javascript: var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', '" + escapeJs(blobUrl) + "', true);" +
                        "xhr.setRequestHeader('Content-type','application/pdf');" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "    if (this.status == 200) {" +
                        "        var blobPdf = this.response;" +
                        "        var reader = new FileReader();" +
                        "        reader.readAsDataURL(blobPdf);" +
                        "        reader.onloadend = function() {" +
                        "            base64data = reader.result;" +
                        "            Android.getBase64FromBlobData(base64data, '" + escapeJs(fileName) + "', '" + escapeJs(mimeType) + "');" +
                        "        }" +
                        "    }" +
                        "};" +
                        "xhr.send();"
            } else "javascript: console.log('It is not a Blob URL');"
        }
    }
}
