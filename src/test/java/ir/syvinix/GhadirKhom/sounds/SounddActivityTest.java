/*
 * Tests SounddActivity with each of the three asset tracks given a distinct shadow duration, so
 * the shown duration tells which track is current. One test covers the track list, the play/pause
 * toggle and icon, seeking by touch, and next/previous with wrap-around. The other checks that
 * tearing the screen down leaves no callback pending, ends the media player and closes every track
 * descriptor. Text reads idle the main looper first so periodic updates have run.
 */
package ir.syvinix.GhadirKhom.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SounddActivityTest {

    /** Track n (1 to 3) lasts n minutes and n seconds, so its duration tells which one plays. */
    @Before
    public void giveEachTrackItsDuration() throws Exception {
        // The data-source key is built from a descriptor's start offset alone. That way a
        // descriptor the activity opens for a track matches the key registered below for the same
        // offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        for (int n = 1; n <= 3; n++) {
            AssetFileDescriptor track = RuntimeEnvironment.getApplication().getAssets()
                    .openFd("sounds/track_" + n + ".ogg");
            // n * 61000 ms gives 01:01, 02:02 and 03:03 for tracks 1, 2 and 3.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("at " + track.getStartOffset()),
                    new ShadowMediaPlayer.MediaInfo(n * 61000, 0));
        }
    }

    /**
     * Idles 100 ms first so any update the activity has posted reaches the view before its text is
     * read.
     */
    private static String text(SounddActivity player, int id) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the play button's drawable was created from, which is how the play
     * and pause icons are told apart.
     */
    private static int icon(SounddActivity player) {
        return shadowOf(((ImageButton) player.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tracksPlayPauseMoveAndSeek() {
        SounddActivity player = Robolectric.setupActivity(SounddActivity.class);
        ListView list = player.findViewById(R.id.lvSongs);
        String[] titles = {"آوای نخست", "آوای دوم", "آوای سوم"};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
        }

        // Clicking row 1 starts the second track. Its title is toasted, the pause icon shows, and
        // its 122000 ms duration appears as 02:02.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals(titles[1], ShadowToast.getTextOfLatestToast());
        assertTrue(player.player.isPlaying());
        assertEquals(R.drawable.btn_pause, icon(player));
        assertEquals("02:02", text(player, R.id.tvSongDuration));
        // Two seconds of looper time with the track playing is expected to move the shown position
        // to 00:02.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals("00:02", text(player, R.id.tvSongPosition));

        player.findViewById(R.id.play_btn).performClick();
        assertFalse(player.player.isPlaying());
        assertEquals(R.drawable.btn_play, icon(player));
        player.findViewById(R.id.play_btn).performClick();
        assertTrue(player.player.isPlaying());
        assertEquals(R.drawable.btn_pause, icon(player));

        SeekBar seek = player.findViewById(R.id.change_music_seekbar);
        long t = SystemClock.uptimeMillis();
        // This is the x of the middle of the track, between the left and right paddings. A tap
        // there sets the bar to half. Half of the 122 s track is 61 s, expected as 01:01.
        float middle = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 2f;
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, middle, 5, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, middle, 5, 0));
        assertEquals("01:01", text(player, R.id.tvSongPosition));

        // Next moves from track 2 to track 3 (03:03). Next again wraps to track 1 (01:01), and
        // previous wraps back to track 3. The pause icon at the end shows playback carried on
        // through the switches.
        player.findViewById(R.id.next_btn).performClick();
        assertEquals("03:03", text(player, R.id.tvSongDuration));
        player.findViewById(R.id.next_btn).performClick();
        assertEquals("01:01", text(player, R.id.tvSongDuration));
        player.findViewById(R.id.prev_btn).performClick();
        assertEquals("03:03", text(player, R.id.tvSongDuration));
        assertEquals(R.drawable.btn_pause, icon(player));
    }

    @Test
    public void leavingTheScreenStopsTheClockAndReleasesThePlayerAndTracks() {
        ActivityController<SounddActivity> screen = Robolectric.buildActivity(SounddActivity.class).setup();
        SounddActivity activity = screen.get();
        SoundPlayer sound = activity.player;
        // After the full pause, stop and destroy sequence, the handler must hold no pending run of
        // the activity as a Runnable. The media player must be in END, its released state, and
        // every track descriptor must be invalid.
        screen.pause().stop().destroy();
        assertFalse(activity.handler.hasCallbacks(activity));
        // These private fields are read by reflection, so renaming mediaPlayer or tracks in
        // SoundPlayer breaks this test at run time, not at compile time.
        MediaPlayer media = ReflectionHelpers.getField(sound, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        List<AssetFileDescriptor> tracks = ReflectionHelpers.getField(sound, "tracks");
        for (AssetFileDescriptor track : tracks) {
            assertFalse(track.getFileDescriptor().valid());
        }
    }
}
