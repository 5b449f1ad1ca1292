/*
 * Robolectric tests drive the grid and list dashboards by clicking their buttons and rows, then
 * check the class and extras of the next started activity. The shared ROW_SCREENS table ties grid
 * button i and list row i to the same screen. assertAbout checks the about entry's -1 id and title
 * extras. A @Before hook gives every shadow media player a 3000 ms duration so the dashboards'
 * background player can run, and assertMusic takes one controller through pause, resume and two
 * toggle clicks.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.sounds.SounddActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The screens both dashboards open, in the order of the list dashboard's rows. */
    private static final Class<?>[] ROW_SCREENS = {LibraryActivity.class, SounddActivity.class,
        GalleryActivity.class, SearchActivity.class, SendMessageActivity.class, ShowTextActivity.class};

    @Before
    public void giveMediaADuration() {
        // The provider answers for every source alike, so R.raw.sud gets a 3000 ms duration with
        // no start delay; the hook applies only to this class.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the oldest unread intent from the queue, so each click
        // needs exactly one read, or later checks see a stale intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        // The class name is read from the intent's component, so an implicit intent with no
        // component fails with a NullPointerException rather than an assertion.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertAbout(Activity activity, Intent intent) {
        assertOpened(ShowTextActivity.class, intent);
        // The default of 0 passed to getIntExtra makes a missing id fail instead of passing as -1.
        assertEquals(-1, intent.getIntExtra("id", 0));
        assertEquals(activity.getString(R.string.about), intent.getStringExtra("title"));
    }

    @Test
    public void gridButtonsOpenTheirScreens() {
        GridDashboardActivity grid = Robolectric.setupActivity(GridDashboardActivity.class);
        int[] buttons = {R.id.library_btn, R.id.sound_btn, R.id.gallery_btn, R.id.search_btn,
            R.id.send_message_btn};
        // buttons[i] pairs with ROW_SCREENS[i]. The about button stays out of the loop because its
        // extras need assertAbout.
        for (int i = 0; i < buttons.length; i++) {
            grid.findViewById(buttons[i]).performClick();
            assertOpened(ROW_SCREENS[i], next(grid));
        }
        grid.findViewById(R.id.about_btn).performClick();
        assertAbout(grid, next(grid));
    }

    @Test
    public void listRowsFollowTheCodeOrderAndOpenTheSameScreens() {
        ListDashboardActivity list = Robolectric.setupActivity(ListDashboardActivity.class);
        ListView menu = list.findViewById(R.id.list_dashboard);
        int[] titles = {R.string.library, R.string.sound, R.string.gallery, R.string.search,
            R.string.send_message, R.string.about};
        // Six rows: the five screens, then about at position 5.
        assertEquals(titles.length, menu.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            // getChildAt counts from the first visible row. It equals the adapter position here
            // only because the list is unscrolled and all six rows are laid out.
            TextView row = (TextView) menu.getChildAt(i);
            assertEquals(list.getString(titles[i]), row.getText().toString());
            // performItemClick calls the list's item click listener with the row and its position,
            // as a tap would.
            menu.performItemClick(row, i, 0);
            Intent intent = next(list);
            // Position 5 is the about row, so its extras are checked instead of looking up
            // ROW_SCREENS[5].
            if (i == 5) {
                assertAbout(list, intent);
            } else {
                assertOpened(ROW_SCREENS[i], intent);
            }
        }
    }

    @Test
    public void withTheLibraryFlagOffTheContentsOpenAtNodeOne() {
        GridDashboardActivity grid = Robolectric.setupActivity(GridDashboardActivity.class);
        // The flag is changed after setup and still changes the click, so the dashboard reads
        // values[2] when the button is clicked, not when the activity is created.
        grid.soundPrefs.values[2] = 0;
        grid.findViewById(R.id.library_btn).performClick();
        Intent intent = next(grid);
        assertOpened(FehrestActivity.class, intent);
        // The contents id travels as a String extra, unlike the about screen's int id.
        assertEquals("1", intent.getStringExtra("id"));

        ListDashboardActivity list = Robolectric.setupActivity(ListDashboardActivity.class);
        list.soundPrefs.values[2] = 0;
        ListView menu = list.findViewById(R.id.list_dashboard);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        intent = next(list);
        assertOpened(FehrestActivity.class, intent);
        assertEquals("1", intent.getStringExtra("id"));
    }

    /** R.raw.sud loops while the dashboard is in front, pauses behind, and its toggle swaps it. */
    private static void assertMusic(ActivityController<?> controller, MediaPlayer player, int toggleId) {
        // The source is checked by resource id, which only holds if the player was created from
        // R.raw.sud.
        assertEquals(R.raw.sud, shadowOf(player).getSourceResId());
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // controller.pause() runs onPause, where the player must stop; resume() must start it
        // again.
        controller.pause();
        assertFalse(player.isPlaying());
        controller.resume();
        assertTrue(player.isPlaying());

        ImageView toggle = controller.get().findViewById(toggleId);
        // Each click flips both the playing state and the toggle drawable, so two clicks return to
        // playing with btn_sound_on.
        toggle.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.btn_sound_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backgroundMusicPlaysOnBothDashboards() {
        // buildActivity keeps the controller so assertMusic can drive the lifecycle; setupActivity
        // would return only the activity.
        ActivityController<GridDashboardActivity> grid =
                Robolectric.buildActivity(GridDashboardActivity.class).setup();
        // player is read directly off the activity, so the field has to stay visible to this
        // package.
        assertMusic(grid, grid.get().player, R.id.sound_grid_dashboard_btn);
        ActivityController<ListDashboardActivity> list =
                Robolectric.buildActivity(ListDashboardActivity.class).setup();
        assertMusic(list, list.get().player, R.id.sound_list_dashboard_btn);
    }
}
