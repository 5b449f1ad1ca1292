/*
 * Screen that lists the bundled sound tracks, plays them and shows progress. onCreate reads pairs
 * of title and file name from an asset list, opens each file as an asset descriptor, hands the
 * descriptors to a SoundPlayer and shows the titles through SongListAdapter. The activity is also
 * a Runnable posted to its handler, which refreshes the time labels and the seek bar every 100 ms
 * while music plays. Buttons and list clicks drive the player and swap the play button's icon.
 */
package ir.syvinix.GhadirKhom.sounds;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.syvinix.GhadirKhom.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SounddActivity extends Activity implements
        AdapterView.OnItemClickListener,  SeekBar.OnSeekBarChangeListener, PlayerListener, Runnable {

        SoundPlayer player;
        ArrayList<String> files,titles;
        /**
         * Created together with the activity, so everything it posts runs on the thread that owns
         * the views.
         */
        Handler handler=new Handler();
        Typeface titleTypeface, bodyTypeface;
        
        @Override
        public void onPause() {
                super.onPause();
                // Playback pauses when the screen leaves the foreground and does not resume by
                // itself.
                player.pause();
        }

        @Override
        public void onResume() {
                super.onResume();
        }

        @Override
        protected void onDestroy() {
                super.onDestroy();
                // Ends the update loop and frees the player with its track files.
                handler.removeCallbacks(this);
                player.release();
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                // Only the user's own drags seek; progress set by run is ignored, so the update
                // loop never seeks within its own track. Dragging to 90 seeks to 90000 ms.
                if (fromUser)
                {
                        player.seekTo(progress*1000);
                }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
                
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
                
        }
        public void next(View v)
        {
                player.playNext();
                player.play();
                ((ImageButton)findViewById(R.id.play_btn)).setImageResource(R.drawable.btn_pause);
        }
        public void prev(View v)
        {
                player.playPrevious();
                player.play();
                ((ImageButton)findViewById(R.id.play_btn)).setImageResource(R.drawable.btn_pause);
        }

        public void play(View v)
        {
                // Toggles playback and sets the pressed button's icon to the action the next press
                // will take.
                if (player.isPlaying())
                {
                        player.pause();
                        ((ImageButton)v).setImageResource(R.drawable.btn_play);
                }
                else
                {
                player.play();
                ((ImageButton)v).setImageResource(R.drawable.btn_pause);
                }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
        	Toast.makeText(this, titles.get(position), Toast.LENGTH_LONG).show();
                // List positions match track indexes because onCreate removed the titles whose
                // files failed to open.
                player.selectTrack(position);
                player.play();
                ((ImageButton)findViewById(R.id.play_btn)).setImageResource(R.drawable.btn_pause);        
        }

        @Override
		protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		        setContentView(R.layout.sound);
		        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		        titleTypeface = Typeface.createFromAsset(
						this.getAssets(), "font/" + "BZarBd.ttf");
				bodyTypeface = Typeface.createFromAsset(
						this.getAssets(), "font/" + "BNazanin.ttf");
		        TextView txtTitle = (TextView)findViewById(R.id.sound_title);
		        txtTitle.setTypeface(titleTypeface);
		        txtTitle.setText(getString(R.string.sound));
		        titles = new ArrayList<String>();
		        files = new ArrayList<String>();
		        InputStream istrm = null;
		        try {
					istrm = getAssets().open("sounds/"+"listitem.imi");
				} catch (Exception e) {
					e.printStackTrace();
				}
		        // the list holds alternating title and file name lines
		        BufferedReader input = new BufferedReader(new InputStreamReader(istrm));
		        String title="";
		        String file="";
		        // Lines are read in pairs until reading a file name returns null; a title read
		        // with no file name after it is still added to titles.
		        while ((file)!=null)
		        {
		                try {
			                title = input.readLine();
			                if (title != null) 
						        titles.add(title);
							file = input.readLine();
			                if (file != null) 
				                files.add(file);
						} catch (IOException e) {
							e.printStackTrace();
							break;
						}
		        }
		        try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
		        
				final SongListAdapter adapter = new SongListAdapter(this);
				ListView songList = (ListView) findViewById(R.id.lvSongs); 
				songList.setAdapter(adapter);
				// Adding item click listener
				songList.setOnItemClickListener(this);
		        ArrayList<AssetFileDescriptor> tlist = new ArrayList<AssetFileDescriptor>();
		        for (String item : files)
		        {
    				try {
						// A file that cannot be opened is left out with its title, so later
						// titles keep their own tracks.
						tlist.add(getAssets().openFd("sounds/"+item));
					} catch (IOException e) {
						e.printStackTrace();
						// Worked example: with files a, b, c and b failing, tlist holds one entry
						// at that point, so titles.remove(1) drops b's title.
						titles.remove(tlist.size());
					}
		        }
		        // The first track is loaded but not started; playback waits for a button or list
		        // click.
		        player = new SoundPlayer(tlist);
		        player.setListener(this);

		        SeekBar seekbar=(SeekBar)findViewById(R.id.change_music_seekbar);
		        seekbar.setOnSeekBarChangeListener(this);

		        // Starts the update loop, which posts itself again until onDestroy removes it.
		        handler.post(this);
		}

		@Override
		public void run() {
		
		        //set the duration and position text
		        if (player.isPlaying())
		        {
		                // The seek bar's max and progress are set in whole seconds, which
		                // onProgressChanged multiplies by 1000 to get milliseconds for the player.
		                TextView
		                        durationTextView=(TextView)findViewById(R.id.tvSongDuration),
		                        positionTextView=(TextView)findViewById(R.id.tvSongPosition);
		                durationTextView.setTypeface(bodyTypeface);
		                positionTextView.setTypeface(bodyTypeface);
		                durationTextView.setText(player.getDurationText());
		                positionTextView.setText(player.getPositionText());
		                ((SeekBar)findViewById(R.id.change_music_seekbar)).setMax(player.getDuration()/1000);
		                ((SeekBar)findViewById(R.id.change_music_seekbar)).setProgress(player.getPosition()/1000);
		        }        
		        // Posts again even while nothing plays, so the display picks up as soon as
		        // playback starts.
		        handler.postDelayed(this,100);
		}



}
