/*
 * Answers whether the device has a network, in two ways. isInternetConnected reads the legacy
 * active NetworkInfo and also accepts a network that is still connecting. isNetworkConnected uses
 * NetworkCapabilities on API 23 and up and a fully connected NetworkInfo below that. In both, a
 * usable transport is enough, and neither method tests whether the internet is reachable.
 */
package dev.alam.google.admoblibs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

   /**
    * Returns true while a network is still connecting, and for any active network type. Relies on
    * NetworkInfo, which Android deprecated from API 29.
    */
   public static boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null) {
                isConnected = networkInfo.isConnectedOrConnecting();
            }
        }
        return isConnected;
    }

    /**
     * Returns true only for an active network on Wi-Fi, cellular or Ethernet, and false whenever
     * ConnectivityManager is unavailable.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasNetwork = false;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // When there is no active network the capabilities come back null, so hasNetwork stays
            // false.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

            if (networkCapabilities != null) {
                // A network with only another transport, such as Bluetooth, gives false. A VPN
                // over Wi-Fi has both transports and so gives true.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    hasNetwork = true;
                }
            }
            return hasNetwork;
        } else {
            // Older devices need the network to be fully connected, which is stricter than
            // isInternetConnected's connected-or-connecting test.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }
}
