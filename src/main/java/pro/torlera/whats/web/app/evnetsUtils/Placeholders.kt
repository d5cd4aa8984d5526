/*
 * Lists the screens ActivityLogEvents reports; each constant's name, after START_ or EXIT_, forms
 * the event name and, lowercased, the screen name parameter.
 */
package pro.torlera.whats.web.app.evnetsUtils

enum class Placeholders {
    BASE_ACTIVITY,
    CAMERA_SCANNER_ACTIVITY,
    CHAT_HISTORY_ACTIVITY,
    DIRECT_CHAT_ACTIVITY,
    EXIT_ACTIVITY,
    HOME_ACTIVITY,
    MAIN_ACTIVITY,
    FILE_DETIALS_ACTIVITY,
    IMAGE_VIEW_ACTIVITY,
    PLAYER_ACTIVITY,
    PRIVACY_POLICY_ACTIVITY,
    QR_SCANNER_ACTIVITY,
    SPLASH_ACTIVITY,
    STATUS_SAVER_ACTIVITY,
    SUBSCRIPTION_ACTIVITY,
    WHATS_CLEAR_ACTIVITY,
    WHATS_WEB_BROWSER_ACTIVITY,
    HELP_ACTIVITY,
}
