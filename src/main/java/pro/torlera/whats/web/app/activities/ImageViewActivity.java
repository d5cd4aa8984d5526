/*
 * Shows one status image full screen, with a title bar, a back button and a banner. onCreate reads
 * the two extras, sets the title, has Glide load the path into the image view, and then starts the
 * banner. onCreate and onDestroy log the screen's START_ and EXIT_ analytics events.
 */
package pro.torlera.whats.web.app.activities;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import dev.alam.google.admoblibs.banner.GAdlistener;
import dev.alam.google.admoblibs.banner.GCollapsableBannerAd;

import pro.torlera.whats.web.app.databinding.ActivityImageViewBinding;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

/**
 * Full-screen view of one status image. StatusImagesAdapter passes the title under "name" and the
 * file path (or, for a status read through the granted folder, its content Uri) under "path".
 */
public class ImageViewActivity extends BaseActivity {

    private ActivityImageViewBinding binding;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.IMAGE_VIEW_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.IMAGE_VIEW_ACTIVITY);
        binding = ActivityImageViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getSupportActionBar() returns null when the theme has no action bar, and the catch turns
        // the resulting exception into a logged trace.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String name = getIntent().getStringExtra("name");
        String path = getIntent().getStringExtra("path");

        binding.appbarTitle.setText(name);
        // Glide takes the string whether it is a file path or a content Uri. fitCenter scales the
        // whole image inside the view and keeps its aspect ratio.
        Glide.with(this).load(path).fitCenter().into(binding.imgView);

        binding.backPressImage.setOnClickListener(view -> onBackPressed());

        loadBanner();
    }

    private void loadBanner() {
        // Every callback is empty, including onError, so a failed banner leaves the screen
        // unchanged.
        new GCollapsableBannerAd(this, binding.bannerImageView, new GAdlistener() {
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
