package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.FehrestAdapter;

/**
 * Fehrest = contents of the chapter (The chapter that you read)
 */
public class FehrestActivity extends Activity {
    // used for keeping chapter id that we are reading
    int bookId;
    // cursor of database to query about chapters contents
    Cursor cursor;
    // customized adapter
    FehrestAdapter adapter;
    // EditText that use for searching a search keyword in the chapter
    EditText searchEdit;
    // flag that keep search mode active or not
    boolean searchActive = false;
    // title of activity
    TextView titleView;
    // TextDatabase
    TextDatabase dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Portrait only, so the activity is not recreated on rotation and the cursor and adapter
        // built below stay in place.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.show_lists);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The same bold font asset is loaded by every screen; a missing file makes createFromAsset
        // throw and the activity fail to open.
        String font_path = "font/" + "BZarBd.ttf";
        Typeface tf_fehrest = Typeface.createFromAsset(getAssets(), font_path);
        // get book id that we are in the content
        bookId = Integer.parseInt(getIntent().getStringExtra("id"));
        // database initialization
        dbHelper = new TextDatabase(getBaseContext());
        // query about chapter content by his father id (book id)
        cursor = dbHelper.queryByParentId(bookId);
        // about title
        Cursor book_name = dbHelper.queryById(bookId);
        // Assumes the id passed in the "id" extra exists; on an empty cursor getString(1) below
        // throws. The extra must be a decimal string, or parseInt throws.
        book_name.moveToFirst();
        titleView = (TextView) findViewById(R.id.page_title_show_list);
        titleView.setTypeface(tf_fehrest);
        // Column 1 holds the title; RTL and LTR direction marks are turned into spaces so they
        // don't show as gaps or shift the title.
        titleView.setText(book_name.getString(1).trim()
                .replace('\u200f', ' ').replace('\u200e', ' '));
        book_name.close();
        // bind context & cursor to adapter
        ListView fehrest = (ListView) findViewById(R.id.list_show_list);
        // The adapter reads the children of bookId; the search watcher and click listener below
        // work through this activity's fields.
        adapter = new FehrestAdapter(this, cursor);
        fehrest.setAdapter(adapter);
        // type-in listener
        searchEdit = (EditText) findViewById(R.id.search_edt_list);
        searchEdit.addTextChangedListener(new FehrestSearchWatcher(this));
        // when user click on search btn revise adapter to search's result
        ImageView searchBtn = (ImageView) findViewById(R.id.search_show_list_btn);
        searchBtn.setOnClickListener(new FehrestSearchClickListener(this,
                searchBtn));
        // listener on clicking an item of chapter
        fehrest.setOnItemClickListener(new FehrestItemClickListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database itself stays open: every screen shares its one static handle.
        cursor.close();
    }
}
