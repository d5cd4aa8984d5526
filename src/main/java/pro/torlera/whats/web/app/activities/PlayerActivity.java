package pro.torlera.whats.web.app.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import pro.torlera.whats.web.app.databinding.ActivityPlayerBinding;
import pro.torlera.whats.web.app.evnetsUtils.Placeholders;

/**
 * Plays one local video. The callers pass the title under "key_play_video_file_name" and the
 * file path under "key_download_url".
 */
public class PlayerActivity extends BaseActivity {

    private ActivityPlayerBinding binding;
    private ExoPlayer player;
    String videoPath;

    @Override
    protected void onDestroy() {
        exitActivityEvent(Placeholders.PLAYER_ACTIVITY);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivityEvent(Placeholders.PLAYER_ACTIVITY);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String name = getIntent().getStringExtra("key_play_video_file_name");
        videoPath = getIntent().getStringExtra("key_download_url");

        // The layout has no bar of its own, so the action bar carries the title and the back
        // arrow.
        try {
            getSupportActionBar().setTitle(name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The player lives from onStart to onStop, so it is built again when the screen comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initPlayer();
    }

    @Override
    protected void onStop() {
        releasePlayer();
        super.onStop();
    }

    private void initPlayer() {
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        // The progress bar shows only while the player is buffering.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                binding.exoProgressbar.setVisibility(
                        playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(videoPath));
        player.prepare();
        player.play();
    }

    private void releasePlayer() {
        if (player != null) {
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
