package ir.syvinix.GhadirKhom;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Creates sound player object.
 */

public final class SoundPlayer implements MediaPlayer.OnCompletionListener {

    /** Whether the player has been prepared to play the file. */
    boolean prepared = false;

    /** The mediaplayer object. */
    MediaPlayer player = new MediaPlayer();

/**
 * Sound player constructor.
 *
 * @param soundFile
 *            the sound file to be played.
 */
public SoundPlayer(AssetFileDescriptor soundFile) {
    try {
        // The offset and length are needed because an asset descriptor can point into a larger
        // packed file.
        player.setDataSource(soundFile.getFileDescriptor(),
                soundFile.getStartOffset(), soundFile.getLength());
        player.prepare();
        prepared = true;
        player.setOnCompletionListener(this);
    } catch (Exception e) {
        // Any load or prepare failure becomes an unchecked exception, so construction never yields
        // an unprepared player.
        throw new RuntimeException("Couldn't load music, uh oh!");
    }
}

/**
 * Constructor accepts file descriptor as parameter.
 *
 * @param fd
 *            The file descriptor.
 */
public SoundPlayer(FileDescriptor fd) {
    try {
        player.setDataSource(fd);
        player.prepare();
        prepared = true;
        player.setOnCompletionListener(this);
    } catch (Exception e) {
        throw new RuntimeException("Couldn't load music, uh oh!");
    }
}

/**
 * Pause playback.
 */
public final void pause() {	player.pause(); }

/**
 * Seek to a specific playback location.
 *
 * @param progress
 *            the millisecond to seek to.
 */
public final void seekTo(int progress) { player.seekTo(progress); }

/**
 * Is the sound file playing on.
 *
 * @return the playback state.
 */
public final boolean isPlaying() { return player.isPlaying(); }

/**
 * Get the duration of the file.
 *
 * @return the duration of the file.
 */
public final int getDuration() { return player.getDuration(); }

/**
 * Gets the current playback location.
 *
 * @return the current position in file.
 */
public final int getCurrentPosition() { return player.getCurrentPosition(); }

/**
 * Properly release the sound player resources.
 */
public final void release() {
    // prepared is cleared only when stopping; a paused player keeps it set.
    if (player.isPlaying()) {
        player.stop();
        synchronized (this) {
            prepared = false;
        }
    }
    player.release();
}

@Override
public final void onCompletion(MediaPlayer mediaPlayer) {
    synchronized (this) {
        // After completion the player needs a fresh prepare before the next start in play.
        prepared = false;
    }
}

/**
 * Play, or restart playback.
 */
public final void play() {
    if (player.isPlaying())
        return;
    try {
        // If the sound has been stopped before
        // player needs to be prepared.
        synchronized (this) {
            // The check and start share the lock so completion cannot clear the flag in between.
            if (!prepared) {
                // A completed player takes prepare only once stopped.
                player.stop();
                player.prepare();
                prepared = true;
            }

            player.start();
        }
    } catch (IllegalStateException e) {
        // The caller learns that nothing plays.
        e.printStackTrace();
        throw e;
    } catch (IOException e) {
        e.printStackTrace();
        throw new IllegalStateException(e);
    }
}
}
