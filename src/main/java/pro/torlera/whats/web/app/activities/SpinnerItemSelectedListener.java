/*
 * Handles spinner selections for StatusSaverActivity. It saves the position under "pos" and maps
 * position 0 to WHATSAPP and 1 to WHATSAPP_BUSINESS, with any other position falling back to
 * WHATSAPP. It then passes the choice to the activity's viewPagerAdapter through updateFrag.
 * prefManager and viewPagerAdapter are read directly from the activity, so both must be set before
 * a selection arrives.
 */
package pro.torlera.whats.web.app.activities;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final StatusSaverActivity activity;

    SpinnerItemSelectedListener(final StatusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The raw position is stored before it is mapped, so even an unmapped position is what
        // initSpinner later restores.
        activity.prefManager.setInt("pos", position);
        switch (position) {
            case 0:
                activity.SELECTED_APPS = StatusSaverActivity.Apps.WHATSAPP;
                break;
            case 1:
                activity.SELECTED_APPS = StatusSaverActivity.Apps.WHATSAPP_BUSINESS;
                break;
            default:
                activity.SELECTED_APPS = StatusSaverActivity.Apps.WHATSAPP;

        }
        activity.viewPagerAdapter.updateFrag(activity.SELECTED_APPS);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
