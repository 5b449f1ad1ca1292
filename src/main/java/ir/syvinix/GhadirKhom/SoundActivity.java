/*
 * Plays audio files one at a time from the app assets or, for source type 1, from the public Music
 * folder. onCreate lists the source, keeps the names with a known media extension and builds a
 * SoundPlayer for the track at trackIndex. The track-change, seek and playback helpers are static
 * and work on the activity's fields. While playing, updateProgress posts a ProgressUpdateRunnable
 * on the handler each second. Pausing the activity stops playback, and destroying it clears
 * pending posts before releasing the player.
 */
package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundActivity extends Activity {

	ImageView playBtn, playIcon;
	private ImageView nextBtn, prevBtn;
	
	//progress bar of the media player
    private SeekBar progressBar;
    
    //progress bar handler 
    private final Handler handler = new Handler();  // handler for UI updates

	/**
	 * A value of 0 lists the asset root and 1 the external Music directory; createPlayer and
	 * listSourceFiles branch on it.
	 */
	int sourceType;
	/**
	 * Names are matched with contains, not as a suffix, so a name only has to include one of
	 * these.
	 */
	private static final String[] MEDIA_EXTENSIONS = {".mp3", ".mid", ".wav", ".ogg", ".mp4", ".amr"};

	SoundPlayer player;
	File   musicDir, picturesDir;
        
	/**
	 * These are parallel lists: titles[i] is fileNames[i] with its last four characters cut.
	 */
	List   fileNames, titles;
	AssetManager am;
        
	/**
	 * Index into fileNames of the current track.
	 */
	int trackIndex;
	boolean shuffle, playing;
	Random rand;

	/**
	 * Returns null if the file cannot be opened or the type is neither 0 nor 1.
	 */
	private SoundPlayer createPlayer(int type) {
		SoundPlayer player = null;

		switch (type) {
		case 0:
			try {
				player = new SoundPlayer(am.openFd((String) fileNames.get(trackIndex)));
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				FileInputStream file = new FileInputStream(new File(musicDir, (String) fileNames.get(trackIndex)));
				player = new SoundPlayer(file.getFD());
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}
		return player;
	}

	// Moves to the previous (0) or next (1) track, or a random one when shuffling
	static void changeTrack(SoundActivity activity, int direction) {
		// Stepping wraps at both ends: with three tracks, previous from 0 gives 2 and next from 2
		// gives 0. Any other direction value leaves the index unchanged before shuffling.
		if (direction == 0) {
			activity.trackIndex--;
			if (activity.trackIndex < 0) activity.trackIndex = activity.fileNames.size() - 1;
		}
		else if (direction == 1) {
			activity.trackIndex++;
			if (activity.trackIndex > activity.fileNames.size() - 1) activity.trackIndex = 0;
		}
		// Shuffle replaces the stepped index with a random one, moved forward with wrap-around
		// until it differs from the index just reached.
		if (activity.shuffle) {
			int next = activity.rand.nextInt(activity.fileNames.size());
			while (next == activity.trackIndex) {
				next++;
				if (next > activity.fileNames.size() - 1) next = 0;
			}
			activity.trackIndex = next;
		}
	}

	// Seeks the player to the seek bar position while playing
	static void seekToProgress(SoundActivity activity, View view) {
		// Seek-bar positions use the player's own units, since the bar's max and progress come
		// from getDuration and getCurrentPosition.
		if (activity.player.isPlaying()) {
			SeekBar bar = (SeekBar) view;
			activity.player.seekTo(bar.getProgress());
		}
	}

	private void collectMediaFiles(String [] files) {
		boolean ext_found = false;

		// A null list from listSourceFiles adds nothing.
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				String f = files[i];

				ext_found = false;
				for (int j = 0; j < MEDIA_EXTENSIONS.length; j++) {
					if (f.contains(MEDIA_EXTENSIONS[j])) {
						ext_found = true;
						break;
					}
				}

				if (ext_found) {
					fileNames.add(files[i]);
					// The title drops the last four characters, so "song.mp3" gives "song".
					titles.add(files[i].substring(0, files[i].length() - 4));
				}
			}
		}
	}

	// Starts playback and progress updates if playing is requested
	static void startPlayback(SoundActivity activity) {
		// Nothing happens unless playing was requested and a player exists. If the player rejects
		// play with an IllegalStateException, it is paused instead.
		if (activity.playing && activity.player != null) {
			try {
				activity.player.play();
				activity.updateProgress();
			}
			catch (IllegalStateException e) {
				activity.player.pause();
			}
		}
	}

	private String [] listSourceFiles() {

		// A failed asset listing falls through to null.
		if (sourceType == 0) {
			try {
				return getAssets().list("");
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else if (sourceType == 1) {
			String state = Environment.getExternalStorageState(); 
			// Read-only media still allows listing.
			if (state.equals(Environment.MEDIA_MOUNTED) ||
					state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				musicDir    = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
				picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				return musicDir.list();
			}
		}

		return null;
	}

	final void reloadPlayer() {
		// The old player is released before a new one is built for trackIndex; with no files, the
		// field is left as it was.
		if (player != null) player.release();
		if (fileNames.size() > 0) player = createPlayer(sourceType);
	}

	public final void updateProgress() {  // update progress bar
		// While playing, the bar is refreshed and another update is posted 1000 ms later. Once
		// playback stops, the player is paused, the play icon is restored and the bar is set to
		// the final position.
		progressBar.setProgress(player.getCurrentPosition());
		if (player.isPlaying()) { // update 1/s while playing
			ProgressUpdateRunnable task = new ProgressUpdateRunnable(this);
			handler.postDelayed(task, 1000);
		}
		else {
			player.pause();
			playBtn.setImageResource(R.drawable.btn_play);
			progressBar.setProgress(player.getCurrentPosition());
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.sound);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        //Declare fonts
    	String font_path = "mitra.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + font_path);
        
        //Sound title 
        TextView sound_title = (TextView)findViewById(R.id.sound_title);
        sound_title.setTypeface(tf);
        sound_title.setText(getString(R.string.sound));
        
        //Declare play button and listener
        playBtn = (ImageView) findViewById(R.id.play_btn);
        nextBtn = (ImageView) findViewById(R.id.next_btn);
        prevBtn = (ImageView) findViewById(R.id.prev_btn);
        progressBar = (SeekBar) findViewById(R.id.change_music_seekbar);
		playIcon = (ImageView) findViewById(R.id.play_btn); 

        //Set play icon
		playBtn = (ImageView) findViewById(R.id.play_btn);

		fileNames = new ArrayList();
		titles    = new ArrayList();

		am = getAssets();
		
		// Starts at the first track, with shuffle off and nothing playing until the play button is
		// used.
		trackIndex = 0;
		shuffle    = false;
		playing    = false;

		rand = new Random();

		sourceType = 0;
		collectMediaFiles(listSourceFiles());
		reloadPlayer();
		// The seek-bar range is the duration of the first track found.
		progressBar.setMax(player.getDuration());
		progressBar.setOnTouchListener(new ProgressTouchListener(this));
        
        //Add listener to play button
        playBtn.setOnClickListener(new PlayButtonListener(this));
        
        //Add listener to next button
        nextBtn.setOnClickListener(new NextTrackListener(this));
        

        //Add listener to previous button
        prevBtn.setOnClickListener(new PrevTrackListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    	// Clearing playing keeps startPlayback from restarting the track by itself.
    	player.pause();
    	playing = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No progress update may reach the released player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
    }

}
