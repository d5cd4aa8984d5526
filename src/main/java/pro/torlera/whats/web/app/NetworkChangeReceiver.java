/*
 * Broadcast receiver whose onReceive takes no action for any delivered intent.
 */
package pro.torlera.whats.web.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
