/*
 * Handles WebView download requests, but only once the activity reports that it has permission.
 * Blob URLs are handed to page script that reads the blob and passes it back as Base64. All other
 * URLs are queued with the system DownloadManager, which is given the WebView's cookies and user
 * agent. Without permission it only asks the activity for it, so the user has to start the
 * download again. Any exception thrown along the way ends in a failure toast.
 */
package com.torlera.pro.whats.web.app.downloads

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.widget.Toast

import pro.torlera.whats.web.app.activities.WhatsWebActivity

class BrowserDownloadListener(mainActivity: Activity) : DownloadListener{

    /**
     * The cast runs at construction, so passing any other kind of Activity throws
     * ClassCastException before a download can start.
     */
    private val activity:WhatsWebActivity = mainActivity as WhatsWebActivity

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        try {
            if(activity.checkPermission()){
                // The check matches "blob:" anywhere in the URL, but the script built by
                // getBase64StringFromBlobUrl only fetches when the URL starts with "blob".
                if (url.contains("blob:")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.mWebView.evaluateJavascript(
                            JavaScriptInterface.getBase64StringFromBlobUrl(url,URLUtil.guessFileName(url,contentDisposition,mimeType), mimeType),
                            null
                        )
                    }else{
                        activity.mWebView.loadUrl("javascript:alert('Hey there!')")
                    }
                    // Blob downloads stop here, and the saving is done later by
                    // JavaScriptInterface when the page script calls back.
                    return
                }

                val source = Uri.parse(url)

                val request = DownloadManager.Request(source)
                request.setMimeType(mimeType)

                // Sending the WebView's cookie lets DownloadManager fetch URLs that need the
                // page's login session.
                val cookie = CookieManager.getInstance().getCookie(url)
                request.addRequestHeader("cookie", cookie)
                request.addRequestHeader("User-Agent", userAgent)
                // The same guessed name is used for the description, the title and the saved file
                // name.
                request.setDescription(URLUtil.guessFileName(url,contentDisposition,mimeType))
                request.setTitle(URLUtil.guessFileName(url,contentDisposition,mimeType))
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    (URLUtil.guessFileName(url,contentDisposition,mimeType))
                )

                val dManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The id returned by enqueue is not kept, so this class cannot track or cancel the
                // download.
                dManager.enqueue(request)
                Toast.makeText(activity, "Downloading...", Toast.LENGTH_LONG).show()
            }else{
                activity.getPermission()
            }

        }catch (e:Exception){
            Toast.makeText(activity, "Failed to download, try again later.", Toast.LENGTH_LONG).show()
        }
    }
}
