package pro.torlera.whats.web.app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import pro.torlera.whats.web.app.activities.StatusSaverActivity;
import pro.torlera.whats.web.app.fragments.DownloadedStatusFragment;
import pro.torlera.whats.web.app.fragments.StatusFragment;

/**
 * Two fixed pages: position 0 is the status page and every other position is the downloaded page.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    /**
     * These hold the last fragment created for each page and stay null until the pager creates it
     * or updateFrag finds the one it restored.
     */
    Fragment statusfragment=null, downloadedFragment = null;
    
    StatusSaverActivity.Apps selected;
    FragmentManager fragmentManager;
    public ViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, StatusSaverActivity.Apps selected) {
        super(fragmentManager, lifecycle);
        this.selected = selected;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position==0){
            return statusfragment=new StatusFragment(selected);

        }
        return downloadedFragment=new DownloadedStatusFragment(selected);
    }

    /**
     * Pages the pager restored after a recreation never pass through createFragment; they are
     * found by the tag the pager gives them, "f" plus the item id. If page 0 does not exist yet,
     * the cast call throws and is caught, so page 1 is not refreshed either.
     */
    public void updateFrag(StatusSaverActivity.Apps selected){
        try {
            if (statusfragment == null) statusfragment = fragmentManager.findFragmentByTag("f" + getItemId(0));
            if (downloadedFragment == null) downloadedFragment = fragmentManager.findFragmentByTag("f" + getItemId(1));
            ((StatusFragment) statusfragment).updateFragmet(selected);
            ((DownloadedStatusFragment) downloadedFragment).updatelist();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }}
