/*
 * Sends screen start and exit events to Firebase Analytics, one event per call, named by joining a
 * PREFIX constant with a Placeholders constant and tagged with the lowercased screen name; each
 * call also writes a line through WApp.writeLog.
 */
package pro.torlera.whats.web.app.evnetsUtils

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import pro.torlera.whats.web.app.WApp

object ActivityLogEvents {
    enum class PREFIX {
        START_,
        EXIT_
    }

    /**
     * Example: HOME_ACTIVITY gives the event START_HOME_ACTIVITY with the screen name
     * home_activity; the analytics instance is fetched again on every call.
     */
    fun startActivityEvents(context: Context,placeholders: Placeholders) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            placeholders.name.lowercase()
        )
        WApp.writeLog("ActivityLogEvents:    -----------${PREFIX.START_.name}${placeholders.name}-------------")
        firebaseAnalytics.logEvent(
            "${PREFIX.START_.name}${placeholders.name}",
            bundle
        )
    }

    fun exitActivityEvents(context: Context,placeholders: Placeholders) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        WApp.writeLog("ActivityLogEvents:    -----------${PREFIX.EXIT_.name}${placeholders.name}-------------")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, placeholders.name.lowercase())
        firebaseAnalytics.logEvent(
            "${PREFIX.EXIT_.name}${placeholders.name}",
            bundle
        )
    }
}
