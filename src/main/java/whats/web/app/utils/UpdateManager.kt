/*
 * Checks Google Play for a newer app version and, when one is available and immediate updates are
 * allowed, launches Play's full-screen immediate update flow. checkForUpdates fetches update info
 * asynchronously, and its success callback passes both the task and its result to handleUpdate,
 * which filters by priority and hands off to handleImmediateUpdate. A flexible path also exists. A
 * non-cancelable dialog lets the user start a background download, the listener stored in
 * updateListener tracks install progress, and a restart dialog calls completeUpdate once the
 * download finishes. All dialogs and flows run against the Activity given to the constructor.
 */
package whats.web.app.utils

import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import pro.torlera.whats.web.app.R

class UpdateManager(private val mActivity: Activity) {

    /**
     * Assigned only in updateListener, before registration. The lambda reads it back to unregister
     * itself, so reading it before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var updateListener: InstallStateUpdatedListener
    /**
     * Used For Showing Update Panel From Google Play
     */
    fun checkForUpdates() {
        // A new manager is created per call and passed down, so registration, the update flow and
        // completeUpdate all act on the same instance.
        val appUpdateManager = AppUpdateManagerFactory.create(mActivity)
        val appUpdateInfo =
            appUpdateManager.appUpdateInfo
        // Returns a task that you use to check for an update.
        appUpdateInfo.addOnSuccessListener {
            Log.d("de_update", "checkForUpdates: $it")
            // This callback runs only after the task succeeded, so the later reads of
            // appUpdateInfo.result do not throw. On failure nothing is done.
            handleUpdate(appUpdateManager, appUpdateInfo, it)
        }
    }

    private fun handleUpdate(
        appUpdateManager: AppUpdateManager, appUpdateInfo: Task<AppUpdateInfo>,
        updateInfo: AppUpdateInfo,
    ) {
        Log.d(
            "de_u", "handleUpdate: " + updateInfo.updateAvailability() + " pr: " +
                    updateInfo.updatePriority() + "  : " + updateInfo.availableVersionCode() + ": " +
                    updateInfo.installStatus() + " : " +
                    updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) + ":"
                    + "APP_UPDATE_TYPE_SUPPORTED "
                    + AppUpdateType.IMMEDIATE + " "
        )
        // Play update priorities range from 0 to 5, so even priority 0 passes this check and goes
        // to the immediate path.
        if (updateInfo.updatePriority() >= 0) {
            handleImmediateUpdate(appUpdateManager, appUpdateInfo)
        }
    }

    //high priority update
    private fun handleImmediateUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: Task<AppUpdateInfo>,
    ) {
        // An update that is available, or one already in progress after a developer-triggered
        // start, qualifies only if Play also allows the IMMEDIATE type for this install.
        if ((appUpdateInfo.result.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfo.result
                .updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            && appUpdateInfo.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            // The request code 100 is delivered back to the Activity's result callback when the
            // flow ends.
            Log.d("de_u", "handleImmediateUpdate: ")
            //Update Complete Panel
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo.result, AppUpdateType.IMMEDIATE, mActivity, 100
            )
        }
    }

    private fun handleFlexibleUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: Task<AppUpdateInfo>,
    ) {
        // Uses the same availability test as the immediate path, but requires the FLEXIBLE type
        // instead.
        if ((appUpdateInfo.result.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfo.result
                .updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
            && appUpdateInfo.result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            setUpdateAction(appUpdateManager, appUpdateInfo)
        }
    }

    //low priority update
    private fun setUpdateAction(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: Task<AppUpdateInfo>,
    ) {
        // start updating when update button is clicked
        val dialog = AlertDialog.Builder(mActivity)
        // Not cancelable, so the user must choose. Update starts the flexible flow, and Cancel
        // closes every activity in this task through finishAffinity.
        dialog.setTitle(mActivity.getString(R.string.update_required))
            .setIcon(R.drawable.ic_google_play_icon_logo_wine)
            .setMessage(mActivity.getString(R.string.udpate_desc))
            .setCancelable(false)
            .setPositiveButton(
                mActivity.getString(R.string.update)
            ) { _, _ ->
                updateListener(appUpdateManager, appUpdateInfo)
            }
            .setNegativeButton(
                mActivity.getString(R.string.cancel_text)
            ) { _, _ -> mActivity.finishAffinity() }
            .show()
    }

    private fun updateListener(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: Task<AppUpdateInfo>,
    ) {
        // DOWNLOADED shows the restart prompt and INSTALLED unregisters this same listener. Other
        // statuses, such as downloading, are ignored.
        updateListener = InstallStateUpdatedListener {
            when (it.installStatus()) {
                InstallStatus.DOWNLOADED -> launchRestartDialog(appUpdateManager)
                InstallStatus.INSTALLED ->
                    appUpdateManager.unregisterListener(
                        updateListener
                    )
            }
        }
        // Registered before the flow starts, so no status change from the download is missed.
        appUpdateManager.registerListener(updateListener)
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo.result, AppUpdateType.FLEXIBLE, mActivity, 100
        )
    }

    /**
     * Has no negative button. Restart calls completeUpdate, which installs the downloaded update
     * and restarts the app.
     */
    private fun launchRestartDialog(appUpdateManager: AppUpdateManager) {
        val dialog: androidx.appcompat.app.AlertDialog.Builder =
            androidx.appcompat.app.AlertDialog.Builder(mActivity)
        dialog.setTitle(mActivity.getString(R.string.update_title))
            .setMessage(mActivity.getString(R.string.update_message))
            .setPositiveButton(mActivity.getString(R.string.action_restart)
            ) { _, _ -> appUpdateManager.completeUpdate() }
        dialog.create().show()
    }
}
