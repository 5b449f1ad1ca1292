package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Main menu « grid view mode »
 */
public class GridDashboardActivity extends Activity {
    /**
     * goto library
     */
    ImageView libraryBtn;
    /**
     * goto search
     */
    ImageView searchBtn;
    /**
     * in off/on sound (background music)
     */
    ImageView soundBtn;
    /**
     * goto gallery
     */
    ImageView galleryBtn;
    /**
     * goto about
     */
    ImageView aboutBtn;
    /**
     * goto send message form
     */
    ImageView sendMessageBtn;
    /**
     * in sound icon like a single btn to turn off/on sound
     */
    ImageView soundToggleBtn;
    /**
     * sound_is_enabled customized by user
     */
    SettingsHelper soundPrefs;
    /**
     *  background music
     */
    MediaPlayer player;
    /**
     * start music ?
     */
    boolean canStart = true;
    /**
     * sound_is_enabled customized by user
     */
    boolean soundEnabled = true;
    /**
     * Must run before other setup because requestWindowFeature below has to precede
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.grid_dashboard);
        String font_path = "font/" + "BZarBd.ttf";
        Typeface tf_about = Typeface.createFromAsset(getAssets(), font_path);
        // about sound
        soundToggleBtn = (ImageView) findViewById(R.id.sound_grid_dashboard_btn);
        soundPrefs = new SettingsHelper(this);
        // is sound enable ? if yes get start
        if (soundPrefs.isSoundEnabled()) {
            // The player exists only when sound is enabled; the lifecycle methods check
            // soundEnabled before touching it, since player is null otherwise.
            player = MediaPlayer.create(this, R.raw.sud);
            player.setLooping(true); // Set looping
        } else {
            // With sound off the toggle is hidden, so it can't be used to start a player that was
            // never created.
            soundToggleBtn.setVisibility(View.INVISIBLE);
            soundEnabled = false;
        }
        // listener when toggle soundToggleBtn btn
        soundToggleBtn.setOnClickListener(new GridSoundToggleListener(this));
        // about link's of one line btns (about current screen)
        libraryBtn = (ImageView) findViewById(R.id.library_btn);
        searchBtn = (ImageView) findViewById(R.id.search_btn);
        soundBtn = (ImageView) findViewById(R.id.sound_btn);
        galleryBtn = (ImageView) findViewById(R.id.gallery_btn);
        aboutBtn = (ImageView) findViewById(R.id.about_btn);
        sendMessageBtn = (ImageView) findViewById(R.id.send_message_btn);
        // is Library enable ? (the content button is shown either way)
        soundPrefs.isLibraryEnabled();
        libraryBtn.setImageResource(R.drawable.btn_content);
        /*
            when user click and release an btn listener
            will call ...
         */
        libraryBtn.setOnClickListener(new GridLibraryListener(this));
        searchBtn.setOnClickListener(new GridSearchListener(this));
        soundBtn.setOnClickListener(new GridSoundListener(this));
        galleryBtn.setOnClickListener(new GridGalleryListener(this));
        aboutBtn.setOnClickListener(new GridAboutListener(this));
        sendMessageBtn.setOnClickListener(new GridSendListener(this));
    }

    /**
     * stop sound if onPause called
     */
    @Override
    public void onPause() {
        // Pauses whenever the screen leaves the foreground so the music doesn't keep playing
        // behind other screens.
        super.onPause();
        if (soundEnabled)
            player.pause();
    }
    /**
     * play sound if onResume called
     */
    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both call start; once start has thrown, canStart stays false and
        // later resumes only pause the player.
        if (soundEnabled) {
            if (canStart)
                try {
                    player.start();
                } catch (IllegalStateException illegal) {
                    player.pause();
                    canStart = false;
                }
            else
                player.pause();
        }
    }
    /**
     * play sound if onStart called
     */
    @Override
    protected void onStart() {
        // Runs before onResume on every return to the screen; an IllegalStateException marks the
        // player as not startable.
        super.onStart();
        if (soundEnabled)
            try {
                player.start();
            } catch (IllegalStateException illegal) {
                player.pause();
                canStart = false;
            }
    }

    /**
     * free the music player when the screen is gone
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundEnabled)
            player.release();
    }
}
