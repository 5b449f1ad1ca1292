package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertAbout(Activity activity, Intent intent) {
        assertOpened(ShowTextActivity.class, intent);
        assertEquals(-1, intent.getIntExtra("id", 0));
        assertEquals(activity.getString(R.string.about), intent.getStringExtra("title"));
    }

    @Test
    public void gridButtonsOpenTheirScreens() {
        GridDashboardActivity grid = Robolectric.setupActivity(GridDashboardActivity.class);
        int[] buttons = {R.id.library_btn, R.id.sound_btn, R.id.gallery_btn, R.id.search_btn,
            R.id.send_message_btn};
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
        assertEquals(titles.length, menu.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            TextView row = (TextView) menu.getChildAt(i);
            assertEquals(list.getString(titles[i]), row.getText().toString());
            menu.performItemClick(row, i, 0);
            Intent intent = next(list);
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
        grid.soundPrefs.values[2] = 0;
        grid.findViewById(R.id.library_btn).performClick();
        Intent intent = next(grid);
        assertOpened(FehrestActivity.class, intent);
        assertEquals("1", intent.getStringExtra("id"));

        ListDashboardActivity list = Robolectric.setupActivity(ListDashboardActivity.class);
        list.soundPrefs.values[2] = 0;
        ListView menu = list.findViewById(R.id.list_dashboard);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        intent = next(list);
        assertOpened(FehrestActivity.class, intent);
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void backgroundMusicLoopsInFrontPausesBehindAndToggles() {
        ActivityController<GridDashboardActivity> controller =
                Robolectric.buildActivity(GridDashboardActivity.class).setup();
        GridDashboardActivity grid = controller.get();
        ShadowMediaPlayer music = shadowOf(grid.player);
        assertEquals(R.raw.sud, music.getSourceResId());
        assertTrue(grid.player.isLooping());
        assertTrue(grid.player.isPlaying());

        controller.pause();
        assertFalse(grid.player.isPlaying());
        controller.resume();
        assertTrue(grid.player.isPlaying());

        ImageView toggle = grid.findViewById(R.id.sound_grid_dashboard_btn);
        toggle.performClick();
        assertFalse(grid.player.isPlaying());
        assertEquals(R.drawable.btn_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(grid.player.isPlaying());
        assertEquals(R.drawable.btn_sound_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listDashboardMusicPausesBehindAndToggles() {
        ActivityController<ListDashboardActivity> controller =
                Robolectric.buildActivity(ListDashboardActivity.class).setup();
        ListDashboardActivity list = controller.get();
        assertEquals(R.raw.sud, shadowOf(list.player).getSourceResId());
        assertTrue(list.player.isPlaying());
        controller.pause();
        assertFalse(list.player.isPlaying());
        controller.resume();

        ImageView toggle = list.findViewById(R.id.sound_list_dashboard_btn);
        toggle.performClick();
        assertFalse(list.player.isPlaying());
        assertEquals(R.drawable.btn_sound_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertTrue(list.player.isPlaying());
        assertEquals(R.drawable.btn_sound_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }
}
