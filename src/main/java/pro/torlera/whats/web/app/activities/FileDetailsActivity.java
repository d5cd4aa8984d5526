/*
 * Shows one cleaner category in a two-page ViewPager2 linked to a TabLayout, with a select-all
 * button and a GCollapsableBannerAd banner. onCreate reads the category from the intent, hands it
 * to the page fragments and labels the tabs in the same order. The select-all button reaches the
 * fragments only through EventBus, so this screen holds no reference to them. onCreate and
 * onDestroy pair the screen's START_ and EXIT_ analytics events.
 */
package pro.torlera.whats.web.app.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;

import org.greenrobot.eventbus.EventBus;

import pro.torlera.whats.web.app.databinding.ActivityFileDetailsBinding;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;
import pro.torlera.whats.web.app.fragments.ReceivedFileFragment;
import pro.torlera.whats.web.app.fragments.SendFileFragment;
import pro.torlera.whats.web.app.mvc.FileCleanerMenuItem;
import pro.torlera.whats.web.app.mvc.SelectEventBus;
import pro.torlera.whats.web.app.mvc.SubDirType;
import pro.torlera.whats.web.app.utils.HelperUtils;

/**
 * One cleaner category in two tabs, Received and Sent. The category arrives from
 * FileClearnerMenuAdapter as a Parcelable under HelperUtils.KEY_CATEGORY and is handed to each
 * page's fragment.
 */
public class FileDetailsActivity extends BaseActivity {

    private ActivityFileDetailsBinding binding;
    /**
     * Null when the intent has no extra under the key, and then passed on as null to both
     * fragments.
     */
    FileCleanerMenuItem item;
    /**
     * Flag carried by the next SelectEventBus post; the fragments toggle their own selection.
     */
    boolean selectAll = false;

    @Override
    protected void onDestroy() {
        // The exit event is sent before super.onDestroy tears the activity down.
        exitActivityEvent(Placeholders.FILE_DETIALS_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.FILE_DETIALS_ACTIVITY);
        binding = ActivityFileDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSupportActionBar() returns null when the theme has no action bar, and the catch turns
        // the resulting exception into a logged trace.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Read before the adapter is set, because createFragment reads this field when a page is
        // first built.
        item = getIntent().getParcelableExtra(HelperUtils.KEY_CATEGORY);

        binding.viewPagerFileDetials.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is Received and any other position is Sent; getItemCount keeps
                // positions to 0 and 1.
                if (position == 0) {
                    return ReceivedFileFragment.newInstance(item, SubDirType.RECEIVED.toString());
                }
                return SendFileFragment.newInstance(item, SubDirType.SENT.toString());
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // The tab labels follow the same order as createFragment, so tab 0 "Received" sits over
        // ReceivedFileFragment. attach() fills the tabs from the adapter.
        new TabLayoutMediator(binding.tabLayutFileDetails, binding.viewPagerFileDetials,
                (tab, position) -> tab.setText(position == 0 ? "Received" : "Sent")).attach();

        // Every attached list fragment subscribes to SelectEventBus and toggles its select-all.
        binding.imgAllSelectOption.setOnClickListener(view -> {
            // The first tap posts true, the second false, and so on. The flag starts false each
            // time the activity is created.
            selectAll = !selectAll;
            EventBus.getDefault().post(new SelectEventBus(selectAll));
        });
        binding.backFileDetaisol.setOnClickListener(view -> onBackPressed());

        // Runs last, after binding is set, because the banner is placed in
        // binding.fileDetialseBannerAd.
        loadBanner();
    }

    private void loadBanner() {
        // Every callback is empty, so nothing on this screen changes with the banner's outcome.
        new GCollapsableBannerAd(this, binding.fileDetialseBannerAd, new GAdlistener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onFailedToShow() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onError(String error) {

            }
        }).showBanner();
    }
}
