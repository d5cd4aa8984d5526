/*
 * Holds eleven public static String keys, one per app screen. Each value is "placeholder_"
 * followed by a short screen name ending in "_act". None of the fields is final, so other code can
 * reassign them.
 */
package dev.alam.google.admoblibs;

public class PLACEHOLDER {

    //main act
    public static String MAIN_ACTIVITY = "placeholder_main_act";

    //Download Act
    public static String DOWNLOAD_ACTIVITY = "placeholder_download_act";

    /**
     * Same naming pattern as its neighbours; each value must stay unique for code that compares
     * keys to tell the screens apart.
     */
    public static String DATA_ACTIVITY = "placeholder_data_act";

    // StatusAct
    public static String STATUS_ACTIVITY = "placeholder_status_act";

    public static String VIEW_ACTIVITY = "placeholder_view_act";

    //QRScannerACT
    public static String QR_SCANNER_ACTIVITY = "placeholder_qr_scanner_act";

    // QR-Generator Act
    public static String QR_GENERATOR_ACTIVITY = "placeholder_qr_generator_act";

    //  chat Act
    public static String CHAT_ACTIVITY = "placeholder_chat_act";

    //File Cleaner Act
    public static String FILE_CLEANER_ACTIVITY = "placeholder_file_cleaner_act";

    //Privacy Act
    public static String PRIVACY_ACTIVITY = "placeholder_privacy_act";

    /**
     * The splash screen key, which follows the same "placeholder_" and "_act" pattern as the rest.
     */
    public static String SPLASH_ACTIVITY = "placeholder_splash_act";

}
