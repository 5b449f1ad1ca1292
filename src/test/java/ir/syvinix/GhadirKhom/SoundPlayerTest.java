/*
 * Checks that a SoundPlayer built from an asset track can be played again after the track has
 * ended, and can be resumed after a pause. Robolectric's shadow player stands in for the device
 * player, and each track lasts one second. The shadow throws on any call its current state
 * forbids, so the test fails if play() makes an invalid call on an ended or paused player.
 */
package ir.syvinix.GhadirKhom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void aSoundThatHasEndedPlaysAgainAndResumesAfterAPause() throws Exception {
        // Every data source reports 1000 ms of duration and no preparation delay, so the track is
        // ready at once and ends after one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        SoundPlayer sound = new SoundPlayer(RuntimeEnvironment.getApplication().getAssets().openFd("sounds/track_1.ogg"));
        // As on a phone, a call in a state that does not allow it throws.
        shadowOf(sound.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        sound.play();
        // Two seconds of main-looper time run past the one-second track, so the player has reached
        // its completed state.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(sound.isPlaying());
        sound.play();
        assertTrue(sound.isPlaying());
        sound.pause();
        sound.play();
        assertTrue(sound.isPlaying());
    }
}
