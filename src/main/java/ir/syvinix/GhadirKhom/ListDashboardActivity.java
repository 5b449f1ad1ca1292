package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import ir.syvinix.GhadirKhom.adapter.DashboardAdapter;

/**
 * Main menu « list view mode »
 */
public class ListDashboardActivity extends Activity {
    /**
     * in off/on sound (background music)
     */
    ImageView soundBtn;
    /**
     *  items of main menu
     */
    ListView menuList;
    /**
     * sound_is_enabled customized by user
     */
    SettingsHelper soundPrefs;
    /**
     * database for contents of selected chapter
     */
    TextDatabase dbHelper;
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
     * cursor of database to query about chapters contents
     */
    Cursor bookCursor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.list_dashboard);
        // in off/on sound (background)
        soundBtn = (ImageView) findViewById(R.id.sound_list_dashboard_btn);
        // is sound enable ?
        SettingsHelper settings = new SettingsHelper(this);
        // is sound enable ? if yes get start
        if (settings.isSoundEnabled()) {
            // The player exists only with sound enabled; the lifecycle methods check soundEnabled
            // before using it.
            player = MediaPlayer.create(this, R.raw.sud);
            player.setLooping(true); // Set looping
        } else {
            soundBtn.setVisibility(View.INVISIBLE);
            soundEnabled = false;
        }
        // listener when toggle soundBtn btn
        soundBtn.setOnClickListener(new DashboardSoundToggleListener(this));
        dbHelper = new TextDatabase(getBaseContext());
        // Root id 1 gives the book list, as in the library screen.
        bookCursor = dbHelper.queryByParentId(1);
        // about items of menuList
        soundPrefs = new SettingsHelper(this);
        // The order of these six entries is the order the menu shows them, and the click listener
        // reads positions against it.
        String[] menuItems = new String[6];
        // on creating of menu show content or Library
        boolean isLibrary = soundPrefs.isLibraryEnabled();
        if (isLibrary) {
            // The first entry reads as library or content depending on the saved setting.
            menuItems[0] = getString(R.string.library);    // retrieve is chapters accessible or not
        } else {
            menuItems[0] = getString(R.string.content);
        }
        menuItems[1] = getString(R.string.sound);
        menuItems[2] = getString(R.string.gallery);
        menuItems[3] = getString(R.string.search);
        menuItems[4] = getString(R.string.send_message);
        menuItems[5] = getString(R.string.about);
        // get list of main menu
        menuList = (ListView) findViewById(R.id.list_dashboard);
        // customized adapter for menuList
        DashboardAdapter adapter = new DashboardAdapter(this, menuItems);
        menuList.setAdapter(adapter);
        // listener on clicking an item of menuList
        menuList.setOnItemClickListener(new DashboardMenuClickListener(this));
    }

    /**
     * stop sound if onPause called
     */
    @Override
    public void onPause() {
        super.onPause();
        if (soundEnabled)
            player.pause();
    }
    /**
     * play sound if onResume called
     */
    @Override
    public void onResume() {
        // Once start has thrown, canStart stays false and later resumes only pause the player.
        super.onResume();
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
        // Runs before onResume; a failed start marks the player as not startable.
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
        bookCursor.close();
    }
}
