package ir.syvinix.GhadirKhom;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ir.syvinix.GhadirKhom.adapter.LibraryAdapter;

import java.io.IOException;
import java.io.InputStream;

/**
 * full list of chapter that database saved
 */
public class LibraryActivity extends Activity {
    /**
     * list view that
     */
    ListView listView;
    /**
     * customized adapter of listView
     */
    LibraryAdapter listAdapter;
    /**
     * books cursor for get book cover image id
     */
    Cursor bookCursor;
    /**
     *  gridView
     */
    LinearLayout gridView;
    /**
     * books database
     */
    TextDatabase dbHelper;
    /**
     * list mode flag
     */
    boolean listMode = true;
    /**
     * toggle btn between list and shelf mode
     */
    ImageButton stateButton;

    /**
     * load the cover image of the given book from assets, or the splash
     * image if it can't be opened
     */
    private void setCoverImage(ImageView bookCover, int index) {
        // Cover files are named by 1-based position, e.g. index 3 reads
        // "coverimage/cover_image_3.png".
        try {
            InputStream coverStream = getAssets().open(
                    "coverimage/cover_image_"
                            + String.valueOf(index) + ".png");
            bookCover.setImageDrawable(Drawable.createFromStream(coverStream, null));
            coverStream.close();
        } catch (IOException ioe) {
            // A missing or unreadable cover shows the splash image instead of leaving the slot
            // empty.
            bookCover.setImageResource(R.drawable.splash);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // about screen settings (orientation & etc)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.library);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // customized font
        String font_path = "font/" + "BZarBd.ttf";
        Typeface tf_library = Typeface.createFromAsset(getAssets(), font_path);
        // initializing database
        dbHelper = new TextDatabase(getBaseContext());
        // initializing cursor to iterate database
        bookCursor = dbHelper.queryByParentId(1);
        bookCursor.moveToFirst();
        TextView title = (TextView) findViewById(R.id.title_library);
        title.setTypeface(tf_library);
        Cursor book_detail = dbHelper.queryById(1);
        // Assumes row 1 exists; on an empty cursor getString(1) throws.
        book_detail.moveToFirst();
        title.setText(book_detail.getString(1).trim()
                .replace('\u200f', ' ').replace('\u200e', ' '));
        book_detail.close();
        // initializing view widget
        stateButton = (ImageButton) findViewById(R.id.change_state_library_btn);
        listView = (ListView) findViewById(R.id.list_library);
        gridView = (LinearLayout) findViewById(R.id.grid_library);
        // (listMode = true) => on first opening of activity set list mode as
        // default
        // (listMode = false) => on first opening of activity set shelf mode
        // as default
        if (listMode) {
            stateButton.setImageResource(R.drawable.btn_shelf_state);
            showList();
            listMode = false;
        } else {
            stateButton.setImageResource(R.drawable.btn_list_state);
            showGrid();
            listMode = true;
        }
        // set click listener to change list and shelf mode
        stateButton.setOnClickListener(new LibraryStateListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The database itself stays open: every screen shares its one static handle.
        bookCursor.close();
    }

    /**
     *  this method called when we want to create a shelf mode « grid view »
     */
    @SuppressWarnings("deprecation")
    public final void showGrid() {
        // set listView invisible and gridView visible
        gridView.setVisibility(View.VISIBLE);
        // Both views occupy the same space, so one is always made invisible while the other is
        // shown.
        listView.setVisibility(View.INVISIBLE);
        // book cover buttons
        ImageView bookCover_1 = (ImageView) findViewById(R.id.book_cover_1_btn);
        ImageView bookCover_2 = (ImageView) findViewById(R.id.book_cover_2_btn);
        ImageView bookCover_3 = (ImageView) findViewById(R.id.book_cover_3_btn);
        ImageView bookCover_4 = (ImageView) findViewById(R.id.book_cover_4_btn);
        ImageView bookCover_5 = (ImageView) findViewById(R.id.book_cover_5_btn);
        ImageView bookCover_6 = (ImageView) findViewById(R.id.book_cover_6_btn);
        // Covers are shown only for 2 to 6 books; any other count leaves every slot at its layout
        // visibility with no image set.
        int count = bookCursor.getCount();
        switch (count) {
            case 2:
                bookCover_1.setVisibility(View.VISIBLE);
                bookCover_2.setVisibility(View.VISIBLE);
                setCoverImage(bookCover_1, 1);
                setCoverImage(bookCover_2, 2);
                break;
            case 3:
                bookCover_1.setVisibility(View.VISIBLE);
                bookCover_2.setVisibility(View.VISIBLE);
                bookCover_3.setVisibility(View.VISIBLE);
                setCoverImage(bookCover_1, 1);
                setCoverImage(bookCover_2, 2);
                setCoverImage(bookCover_3, 3);
                break;
            case 4:
                bookCover_1.setVisibility(View.VISIBLE);
                bookCover_2.setVisibility(View.VISIBLE);
                bookCover_3.setVisibility(View.VISIBLE);
                bookCover_4.setVisibility(View.VISIBLE);
                setCoverImage(bookCover_1, 1);
                setCoverImage(bookCover_2, 2);
                setCoverImage(bookCover_3, 3);
                setCoverImage(bookCover_4, 4);
                break;
            case 5:
                bookCover_1.setVisibility(View.VISIBLE);
                bookCover_2.setVisibility(View.VISIBLE);
                bookCover_3.setVisibility(View.VISIBLE);
                bookCover_4.setVisibility(View.VISIBLE);
                bookCover_5.setVisibility(View.VISIBLE);
                setCoverImage(bookCover_1, 1);
                setCoverImage(bookCover_2, 2);
                setCoverImage(bookCover_3, 3);
                setCoverImage(bookCover_4, 4);
                setCoverImage(bookCover_5, 5);
                break;
            case 6:
                bookCover_1.setVisibility(View.VISIBLE);
                bookCover_2.setVisibility(View.VISIBLE);
                bookCover_3.setVisibility(View.VISIBLE);
                bookCover_4.setVisibility(View.VISIBLE);
                bookCover_5.setVisibility(View.VISIBLE);
                bookCover_6.setVisibility(View.VISIBLE);
                setCoverImage(bookCover_1, 1);
                setCoverImage(bookCover_2, 2);
                setCoverImage(bookCover_3, 3);
                setCoverImage(bookCover_4, 4);
                setCoverImage(bookCover_5, 5);
                setCoverImage(bookCover_6, 6);
                break;
            default:
                break;
        }
        // Listeners are attached to all six slots whatever the count, including slots left without
        // a cover.
        bookCover_1.setOnClickListener(new BookCover1ClickListener(this));
        bookCover_2.setOnClickListener(new BookCover2ClickListener(this));
        bookCover_3.setOnClickListener(new LibraryShortcut2Listener(this));
        bookCover_4.setOnClickListener(new LibraryShortcut3Listener(this));
        bookCover_5.setOnClickListener(new LibraryShortcut4Listener(this));
        bookCover_6.setOnClickListener(new LibraryShortcut5Listener(this));
    }

    /**
     *  this method called when we want to create a list mode
     */
    public final void showList() {
        // set list view visible and grid view invisible
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.INVISIBLE);
        // A new adapter is built on each switch to list mode, sharing the same bookCursor.
        listAdapter = new LibraryAdapter(this, bookCursor);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new LibraryItemClickListener(this));
    }
}
