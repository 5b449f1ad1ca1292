/*
 * Plays a list of asset file descriptors through one MediaPlayer and keeps the index of the
 * current track. The navigation methods move that index with wrap-around and call loadTrack, which
 * resets and prepares the player without starting it, so callers follow them with play. When a
 * track finishes, onCompletion picks the next step from the shuffle flag and the repeat mode. An
 * index of -1 marks an empty list, and every method that touches a track checks for it first.
 */
package ir.syvinix.GhadirKhom.sounds;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.Random;

public final class SoundPlayer implements MediaPlayer.OnCompletionListener
{
        private ArrayList<AssetFileDescriptor> tracks;
        private MediaPlayer mediaPlayer;
        //0-stop
        //1-play on to the end of the list
        //2-repeat all
        //3-repeat one
        private int repeatMode=0;
        private boolean shuffle=false;
        private int currentIndex=-1;

        private PlayerListener listener=null;

        /**
         * Builds a player with no tracks and no completion listener; the index stays -1, so play
         * and navigation do nothing.
         */
        public SoundPlayer()
        {
                mediaPlayer=new MediaPlayer();
                tracks=new ArrayList<AssetFileDescriptor>();
        }

        public SoundPlayer(ArrayList<AssetFileDescriptor> trackFiles)
        {
                tracks=trackFiles;
                mediaPlayer=new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
                // A null or empty list leaves the index at -1; otherwise the first track is loaded
                // but not started.
                if ((tracks!=null) &&(tracks.size()>0))
                {
                        currentIndex=0;
                        loadTrack();
                }
                else currentIndex=-1;
        }
        /**
         * Reset must come before a new data source can be set; prepare runs synchronously, and any
         * failure is only logged, leaving the player without a prepared track.
         */
        private void loadTrack()
        {
                try
                {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(tracks.get(currentIndex).getFileDescriptor(), 
                        		tracks.get(currentIndex).getStartOffset(), 
                        		tracks.get(currentIndex).getLength());
                        mediaPlayer.prepare();
                }
                catch(Exception e)
                {
                        e.printStackTrace();
                }

        }
        public final void pause()
        {
                if (mediaPlayer.isPlaying())
                {
                        mediaPlayer.pause();
                }
        }
        public final void selectTrack(int index)
        {
                // Out-of-range indexes are ignored, and so is any call on an empty player.
                if ((currentIndex!=-1) &&
                                (index>=0) && (index<=tracks.size()-1))
                {
                        currentIndex=index;
                        loadTrack();
                }
        }

        public final void setListener(PlayerListener listener)
        {
                this.listener=listener;
        }
        public final void playNext()
        {
                if (currentIndex!=-1)
                {
                        // Wraps around: with three tracks, index 2 moves to 0.
                        if (currentIndex<tracks.size()-1) currentIndex++;
                        else currentIndex=0;

                        loadTrack();
                }
        }

        public final void seekTo(int pos)
        {
                if (currentIndex!=-1)
                mediaPlayer.seekTo(pos);
        }

        public final void playPrevious()
        {
                if (currentIndex!=-1)
                {
                        // Wraps backwards: with three tracks, index 0 moves to 2.
                        if (currentIndex>0) currentIndex--;
                        else currentIndex=tracks.size()-1;

                        loadTrack();
                }
        }
        public final int getPosition()
        {
                return mediaPlayer.getCurrentPosition();
        }
        public final String getPositionText()
        {
                int pos=mediaPlayer.getCurrentPosition()/1000;
                int mins=pos/60;
                // Minutes and remaining seconds, zero padded: 125000 ms gives 125 s, which is 2
                // min and 5 s, shown as "02:05".
                return String.format("%02d:%02d",mins,pos-60*mins);
        }

        public final int getDuration()
        {
                return mediaPlayer.getDuration();
        }
        public final String getDurationText()
        {
                int pos=mediaPlayer.getDuration()/1000;
                int mins=pos/60;
                return String.format("%02d:%02d",mins,pos-60*mins);
        }
        public final boolean isPlaying()
        {
                return mediaPlayer.isPlaying();
        }

        public final void onCompletion(MediaPlayer mp)
        {
                //what to do when a track is over
                if (shuffle) 
                {
                        Random r=new Random();
                        currentIndex=r.nextInt(tracks.size()-1);
                        loadTrack();
                        play();
                }
                else
                {
                        // Mode 0 matches no case, so playback stops after the current track.
                        switch (repeatMode)
                        {
                                case 1: //play the next track unless this was the last one
                                        if (currentIndex<tracks.size()-1)
                                        {
                                                playNext();
                                                play();
                                        }                
                                        break;
                                // With no break, case 2 runs on into case 3: it advances with
                                // wrap-around and then starts, while case 3 on its own restarts
                                // the finished track from the beginning.
                                case 2: playNext();
                                case 3: play();
                                        break;
                        }
                }
        }

        public final void play()
        {
                if (currentIndex!=-1) mediaPlayer.start();
        }

        /**
         * Releases the player and closes the track files; the player is not used after this.
         */
        public final void release()
        {
                mediaPlayer.release();
                // Each descriptor is closed on its own, so one failing close does not leave the
                // others open.
                for (AssetFileDescriptor track : tracks)
                {
                        try
                        {
                                track.close();
                        }
                        catch(Exception e)
                        {
                                e.printStackTrace();
                        }
                }
        }
}
