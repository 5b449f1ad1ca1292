package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.SearchResultAdapter;

import java.util.ArrayList;

/**
 * global search activity
 */
public class SearchActivity extends Activity {
    /**
     * user type his search keywords
     */
    EditText searchEdit;
    /**
     * search btn listener
     */
    ImageView searchBtn;
    /**
     * result list of search results
     */
    ListView resultList;
    /**
     * customized adapter of resultList
     */
    SearchResultAdapter resultAdapter;
    /**
     * books database
     */
    TextDatabase dbHelper;
    /**
     * search goal
     */
    String query;
    /**
     * ids of the pages that contain the search goal, one per matched part
     */
    ArrayList matchingBookIds;
    /**
     * page id of every single match
     */
    ArrayList matchBookIds;
    /**
     * ids of the pages that contain the search goal, one per page
     */
    ArrayList pageMatchBookIds;
    /**
     * show a progress bar to users that search process is active
     */
    ProgressBar progressBar;
    /**
     * start index of matched search goal
     */
    ArrayList matchStarts;
    /**
     * end index of matched search goal
     */
    ArrayList matchEnds;
    /**
     * count of matched search goal
     */
    ArrayList matchCounts;
    /**
     * page index of matched search goal
     */
    ArrayList matchPageIndexes;

    /**
     * Holds the "search_content" and "run_thread" flags, shared between the UI thread and the
     * search thread.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * query in database to find that keywords
     */
    Cursor cursor;
    /**
     * return the Search's pages
     */
    String[] pages;
    /**
     * number of search's results
     */
    TextView itemCountView;
    /**
     * least of showing items
     */
    int range = 50;

    /**
     * search the database for the typed keywords and collect every match;
     * stops early when "run_thread" becomes "false"
     */
    static void search(SearchActivity activity) {
        // Runs on the worker thread. Each check of "run_thread" reads prefs again, so a "false"
        // written by onBackPressed stops the loops at the next book or page.
        activity.query = activity.searchEdit.getText().toString();
        if (activity.prefs.getString("search_content", "true").equals("true")) {
            activity.cursor = activity.dbHelper.queryByContent(SettingsHelper.convertArabicLetters(activity.query));
        } else {
            activity.cursor = activity.dbHelper.queryByTitle(SettingsHelper.convertArabicLetters(activity.query));
        }
        activity.matchStarts = new ArrayList();
        activity.matchEnds = new ArrayList();
        activity.matchCounts = new ArrayList();
        activity.matchPageIndexes = new ArrayList();
        activity.matchingBookIds = new ArrayList();
        activity.matchBookIds = new ArrayList();
        activity.pageMatchBookIds = new ArrayList();
        // Ids are copied out first because the cursor field is replaced by a per-book query in the
        // loop below.
        int[] ids = new int[activity.cursor.getCount()];
        for (int i = 0; i < activity.cursor.getCount(); i++) {
            activity.cursor.moveToPosition(i);
            ids[i] = Integer.parseInt(activity.cursor.getString(0));
        }
        for (int i = 0; i < ids.length && !activity.prefs.getString("run_thread", "true").equals("false"); i++) {
            activity.cursor.close();
            activity.cursor = activity.dbHelper.queryById(ids[i]);
            activity.cursor.moveToFirst();
            // Column 2 holds content and column 1 the title; "%" separates pages, so page is an
            // index within one book.
            activity.pages = (activity.prefs.getString("search_content", "true").equals("true") ? activity.cursor.getString(2)
                    : activity.cursor.getString(1)).split("%");
            boolean found = false;
            for (int page = 0; page < activity.pages.length && !activity.prefs.getString("run_thread", "true").equals("false"); page++) {
                // text after "\r\n[" is not searched
                int cutIndex = activity.pages[page].indexOf("\r\n[");
                // "&" is removed before matching, so match offsets refer to this stripped text and
                // not to the stored page.
                String text = (cutIndex >= 0 ? activity.pages[page].substring(0, cutIndex) : activity.pages[page]).replace("&", "");
                int matchCount = 0;
                int start = 0;
                while (true) {
                    Pair pair = StringUtils.findNormalizedMatch(text, SettingsHelper.convertArabicLetters(activity.query), start);
                    // An empty range (end not past start) means no further match and ends the
                    // loop; the search resumes from the last end, so matches never overlap.
                    if (((Integer) pair.second).intValue() <= ((Integer) pair.first).intValue()) {
                        break;
                    }
                    start = (Integer) pair.second;
                    activity.matchStarts.add(pair.first);
                    activity.matchEnds.add(pair.second);
                    // Each match posts a count update to the UI thread while the lists keep
                    // growing on this thread.
                    activity.runOnUiThread(new UpdateCountRunnable(activity));
                    activity.matchPageIndexes.add(Integer.valueOf(page));
                    activity.matchBookIds.add(Integer.valueOf(Integer.parseInt(activity.cursor.getString(0))));
                    matchCount++;
                }
                // matchingBookIds and matchCounts gain one entry per page with matches, so their
                // indexes line up with each other but not with the per-match lists.
                if (matchCount > 0) {
                    activity.matchingBookIds.add(Integer.valueOf(Integer.parseInt(activity.cursor.getString(0))));
                    activity.matchCounts.add(Integer.valueOf(matchCount));
                    found = true;
                }
            }
            if (found) {
                activity.pageMatchBookIds.add(Integer.valueOf(Integer.parseInt(activity.cursor.getString(0))));
            }
        }
        activity.cursor.close();
    }

    /**
     * start searching in a background thread
     */
    public final void startSearch() {
        // it is on search so disabled search btn and edit text
        searchBtn.setEnabled(false);
        searchEdit.setEnabled(false);
        // show progressBar and items of searching
        progressBar.setVisibility(View.VISIBLE);
        itemCountView.setVisibility(View.VISIBLE);

        // commit writes the flag before the thread starts, so a "false" left by an earlier stop
        // does not end the new search at once.
        prefsEditor = prefs.edit();
        prefsEditor.putString("run_thread", "true");
        prefsEditor.commit();

        new Thread(new SearchRunnable(this)).start();

    }

    /**
     * if user back from search activity disable search mode
     */
    @Override
    public void onBackPressed() {
        // Tells a running search to stop at its next check; the thread is not otherwise
        // interrupted.
        prefsEditor = prefs.edit();
        prefsEditor.putString("run_thread", "false");
        prefsEditor.commit();
        // close activity
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.search);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Each opening resets the search to content mode.
        prefsEditor.putString("search_content", "true");
        prefsEditor.putString("search_title", "false");
        prefsEditor.commit();

        String font_path = "font/" + "BZarBd.ttf";
        Typeface tf_search = Typeface.createFromAsset(getAssets(), font_path);
        // initialization of widgets
        searchEdit = (EditText) findViewById(R.id.search_all_edt);
        searchBtn = (ImageView) findViewById(R.id.search_all_btn);
        progressBar = (ProgressBar) findViewById(R.id.search_progressbar);
        resultList = (ListView) findViewById(R.id.result_searches_list);
        itemCountView = (TextView) findViewById(R.id.items_numbers);
        itemCountView.setTypeface(tf_search);
        // database initialization
        dbHelper = new TextDatabase(getBaseContext());
        // search result list adapter
        resultAdapter = new SearchResultAdapter(this);
        // set adapter to list view
        resultList.setAdapter(resultAdapter);
        // click listener to search btn
        searchBtn.setOnClickListener(new GlobalSearchButtonListener(this));
        // on item click listener
        resultList.setOnItemClickListener(new SearchResultClickListener(this));
    }
}
