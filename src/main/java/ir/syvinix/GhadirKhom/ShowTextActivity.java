/*
 * Shows one page of a stored text, or a bundled raw text, as a scrolling list of lines with
 * reading controls. onCreate picks the source from the "id" extra: a non-negative id loads a
 * database row, splits its content into pages on '%' and splits the chosen page into lines, while
 * a negative id skips the database and uses raw-resource lines. When a "startIndex" extra is
 * given, it scrolls to and highlights the line holding the searched word. Background, orientation
 * and font size persist in the default shared preferences, which the static dialog helpers and
 * listener classes update through this activity's fields.
 */
package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.TextAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ShowTextActivity extends Activity {
	TextDatabase m_oTable;
	Cursor m_oCursor;
	/**
	 * Row id from the "id" extra. A negative value selects the raw text; zero still reads the row
	 * but takes the title from the intent.
	 */
	int      m_iID;
	ListView m_oPageList;
	/**
	 * Content of the row split on '%', one entry per page; m_iPageNum is a 1-based index into it.
	 */
	String[] m_sPage;
	int      m_iPageCount, m_iStartIndex, m_iPageNum;
	TextView   m_oTitle;
	TextAdapter adapter;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Raw lines read by loadAboutLines, later copied into m_sLines.
	 */
	ArrayList            about_file_content = new ArrayList();
	/**
	 * Lines of the page shown, handed to TextAdapter.
	 */
	String[] m_sLines;
	EditText    searchEdit;
	boolean searchActive=false;
	String searchQuery="";
	SeekBar text_size_seek_bar;
	boolean scroll=true;
	int aboutId;
	ImageView change_background_btn,share_btn,change_font_btn,CloseSearchBtn;
	ImageView textBackgroundImage;
	String[] spareLines;
	ImageButton change_rotate_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// A stored value of 1 means portrait and anything else means landscape; rotateScreen
		// writes 1 or 0.
		int screenOrientation = prefs.getInt("screen_orientation", 1);
		if(screenOrientation==1) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.show_text);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//Initialize..........................................................
		textBackgroundImage = (ImageView) findViewById(R.id.text_background);
		// The stored value is a drawable resource id, defaulting to the first background.
		int textBackground = prefs.getInt("text_background", R.drawable.text_background_1);
		textBackgroundImage.setImageResource(textBackground);

		String font = "BZarBd.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), "font/" + font);
		Intent i = getIntent();
		m_iID  = i.getIntExtra("id", 1);
		// A value of -1 means the page was not opened from a search result.
		m_iStartIndex = i.getIntExtra("startIndex", -1);
		m_iPageNum = i.getIntExtra("pageNumber", 1);
		m_oTitle = (TextView)findViewById(R.id.page_title_show_text);
		m_oTitle.setTypeface(tf);
		m_oPageList = (ListView)findViewById(R.id.list_show_text);
		change_background_btn = (ImageView) findViewById(R.id.change_background_btn);
		change_rotate_btn = (ImageButton) findViewById(R.id.change_rotate_btn);
		share_btn = (ImageView) findViewById(R.id.share_btn);
		change_font_btn=(ImageView)findViewById(R.id.change_font_btn);
		if (m_iID >= 0) {
			m_oTable = new TextDatabase(this.getBaseContext());
			m_oCursor = m_oTable.queryById(m_iID);
			// Column 2 holds the content and column 1 the title; the row for the id is expected to
			// exist.
			m_oCursor.moveToFirst();
			m_sPage = m_oCursor.getString(2).split("%");
			m_iPageCount = m_sPage.length;
			// The page number must lie within 1..m_iPageCount. Lines are split on either LF or
			// CRLF.
			m_sLines  = m_sPage[m_iPageNum - 1].split("\\r?\\n");
		}
		else {
			i = getIntent();
			// The raw text is only loaded when the "about" extra is absent (-1); otherwise the
			// list stays empty and the page shows no lines.
			aboutId = i.getIntExtra("about", -1);
			if(aboutId==-1) loadAboutLines();
			m_sLines = new String[about_file_content.size()];
			for (int i0 = 0; i0<about_file_content.size(); i0++) m_sLines[i0] = (String) about_file_content.get(i0);
			// The raw text is not paged, so the count is fixed at one.
			m_iPageCount = 1;
		}
		if (m_iID > 0) {
			// The right-to-left and left-to-right marks U+200F and U+200E become spaces in the
			// title.
			m_oTitle.setText(m_oCursor.getString(1).replace('\u200F', ' ').replace('\u200E', ' '));
		}
		else {
			m_oTitle.setText(getIntent().getStringExtra("title"));
		}
			adapter = new TextAdapter(this, m_sLines);
		m_oPageList.setAdapter(adapter);
		
		
		
		//if search called take the page here
		if(m_iStartIndex >= 0 && searchQuery.equals("")) {
			int length = 0;
			for (int j = 0; j < m_sLines.length; j++) {
				length += m_sLines[j].length();
				if (length >= m_iStartIndex) {
					adapter.setQuery(getIntent().getStringExtra("searchedWord"), j);
					m_oPageList.setSelection(j);
					break;
				}
				m_iStartIndex-=2;
			}
		}
		//Initialize.........................................................
		searchEdit = (EditText)findViewById(R.id.search_edt);
		// Typing, the search button and the close button each act through listener classes that
		// hold this activity. Both buttons share one InputMethodManager.
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		ImageView search_show_text_btn = (ImageView) findViewById(R.id.search_show_text_btn);
		final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		search_show_text_btn.setOnClickListener(new SearchButtonListener(this, imm));
		
		//Add listener to search close button
		CloseSearchBtn = (ImageView) findViewById(R.id.close_show_text_btn);
		CloseSearchBtn.setOnClickListener(new CloseSearchListener(this, imm));
		
		//Add listener to change background button
		change_background_btn.setOnClickListener(new ChangeBackgroundListener(this));
		
		// Add listener to rotate button
		change_rotate_btn.setOnClickListener(new RotateScreenListener(this));

		//Add listener to change font button
		change_font_btn.setOnClickListener(new ChangeFontListener(this));

		//Add listener to Share button

		share_btn.setOnClickListener(new ShareListener(this));


		// Font size seek bar
		text_size_seek_bar = (SeekBar)findViewById(R.id.change_size_seekbar);
		// The bar spans the maximum minus the minimum font size in pixels, and its progress is the
		// stored size minus the minimum. With a minimum of 14 and a maximum of 44 the range is 30;
		// with no stored size the default is 14 + 30/3 = 24, giving progress 10. The stored
		// "font_size" string must parse as an integer.
		text_size_seek_bar.setMax((int)(getResources().getDimension(R.dimen.font_size_max) - getResources().getDimension(R.dimen.font_size_min)));
		text_size_seek_bar.setProgress(Integer.parseInt(prefs.getString
				("font_size", String.valueOf((int)((getResources().getDimension(R.dimen.font_size_max) - 
								 getResources().getDimension(R.dimen.font_size_min)) / 3.0F + 
						getResources().getDimension(R.dimen.font_size_min))))) 
				- (int)getResources().getDimension(R.dimen.font_size_min));
		// Size changes arrive through a touch listener, not a seek-bar change listener.
		text_size_seek_bar.setOnTouchListener(new FontSizeTouchListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The about page opens no cursor.
		if (m_oCursor != null) m_oCursor.close();
	}
	/**
	 * Reads the raw text line by line. On an I/O error the list stays as filled so far, or empty if
	 * the resource failed to open.
	 */
	private void loadAboutLines() {
		try {                
			InputStream is = getResources().openRawResource(R.raw.aidll);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String NextLine; 
			// A fresh list drops anything read earlier.
			about_file_content = new ArrayList();
			while ((NextLine = reader.readLine()) != null) {
				about_file_content.add(NextLine);                      
			}
			is.close();
			reader.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Shows the dialog for choosing the text background
	static void showBackgroundDialog(ShowTextActivity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.change_background);
		ImageView background1 = (ImageView) dialog.findViewById(R.id.text_background_number_1);
		ImageView background2 = (ImageView) dialog.findViewById(R.id.text_background_number_2);
		ImageView background3 = (ImageView) dialog.findViewById(R.id.text_background_number_3);
		ImageView background4 = (ImageView) dialog.findViewById(R.id.text_background_number_4);
		background1.setOnClickListener(new SetBackground1Listener(activity));
		background2.setOnClickListener(new SetBackground2Listener(activity));
		background3.setOnClickListener(new SetBackground3Listener(activity));
		background4.setOnClickListener(new SetBackground4Listener(activity));
		dialog.show();
		// Touching outside the dialog closes it.
		dialog.setCanceledOnTouchOutside(true);
	}

	// Toggles between portrait and landscape and remembers the choice
	static void rotateScreen(ShowTextActivity activity) {
		// The saved value (1 for portrait, 0 for landscape) is what onCreate reads on the next
		// start. The button icon is set to the orientation a further tap would request.
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			activity.prefsEditor = activity.prefs.edit();
			activity.prefsEditor.putInt("screen_orientation", 1);
			activity.prefsEditor.commit();
			activity.change_rotate_btn.setImageResource(R.drawable.btn_landscape);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			activity.prefsEditor = activity.prefs.edit();
			activity.prefsEditor.putInt("screen_orientation", 0);
			activity.prefsEditor.commit();
			activity.change_rotate_btn.setImageResource(R.drawable.btn_portrait);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
	}

	// Shows the dialog for choosing the text font
	static void showFontDialog(ShowTextActivity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.change_font);
		Typeface.createFromAsset(activity.getAssets(), "font/" + "BZarBd.ttf");
		// Each label is drawn in the typeface it offers, as a preview, and gets its own listener
		// class.
		TextView royaFace = (TextView) dialog.findViewById(R.id.mitra_face);
		TextView nazaninFace = (TextView) dialog.findViewById(R.id.bnazanin_face);
		TextView yagutFace = (TextView) dialog.findViewById(R.id.bzar_face);
		TextView yekanFace = (TextView) dialog.findViewById(R.id.bzarbd_face);
		royaFace.setText(activity.getString(R.string.roya));
		nazaninFace.setText(activity.getString(R.string.bnazanin));
		yagutFace.setText(activity.getString(R.string.yagut));
		yekanFace.setText(activity.getString(R.string.yekan));
		royaFace.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/BRoya.ttf"));
		nazaninFace.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/BNazanin.ttf"));
		yagutFace.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/BYagut.ttf"));
		yekanFace.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/BYekan.ttf"));
		royaFace.setOnClickListener(new SetRoyaFontListener(activity));
		nazaninFace.setOnClickListener(new SetBnazaninFontListener(activity));
		yagutFace.setOnClickListener(new SetYagutFontListener(activity));
		yekanFace.setOnClickListener(new SetYekanFontListener(activity));
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
	}
}
