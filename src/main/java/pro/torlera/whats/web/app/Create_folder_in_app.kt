/*
 * Returns a storage path for app files. On Android Q and later it uses the first external media
 * directory whose name contains the package name. Otherwise, or if no directory matches, it uses a
 * fixed folder under the external storage root.
 */
package pro.torlera.whats.web.app

import android.content.Context
import android.os.Build
import android.os.Environment

fun create_folder_in_app(context: Context):String {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val AppDirectory = context.externalMediaDirs
        for (i in AppDirectory.indices) {
           if( AppDirectory[i].name.contains(context.packageName)){
              return AppDirectory[i].absolutePath
           }
        }
        return  (Environment.getExternalStorageDirectory().toString() + "/Whatsweb Pro")

    } else {
         return  (Environment.getExternalStorageDirectory().toString() + "/Whatsweb Pro")

    }
}
