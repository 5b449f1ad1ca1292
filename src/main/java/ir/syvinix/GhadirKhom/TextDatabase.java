/*
 * Opens a SQLite database kept in the app's databases folder and runs queries against its
 * TreeNodeItem table. The constructor tries to open the file and, when that fails, copies the
 * bundled asset "font/yekan.ttf" into that folder and opens the copy. The open handle lives in the
 * static m_oDB, so the static query methods work only after some instance has been constructed.
 * Each query returns a Cursor, or null if SQLite throws.
 */
package ir.syvinix.GhadirKhom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TextDatabase {

    private final Context m_context;
    public static SQLiteDatabase m_oDB;
    private static String databasePath;
    private static String fontData = "yekan.ttf"; 
		
    public TextDatabase(final Context context) {
        m_context = context;
        // The path is built from the data directory and package name, ending in /databases/. It is
        // stored statically and reset on every construction.
        databasePath = Environment.getDataDirectory() + "/data/" + context.getPackageName() + "/databases/";
        try {
            if (this.openDatabase()) {
                try {
                	final File ndir = new File(databasePath);
                	// mkdir creates only the last folder, so the parent must already exist.
                	if(!ndir.exists()){
                		ndir.mkdir();
                	}
                	this.copyFontFile();
                	this.openDatabase();    
                }
                catch (final IOException myError) {
                    // A failed copy becomes an Error, which the catch of Exception below does not
                    // swallow; other exceptions are ignored.
                    throw new Error("ErrorCopyingDataBase");
                }
            }
        }
        catch (final Exception ex) {
        }
    }
    
    // Copies the bundled database asset into the databases folder
    private void copyFontFile() throws IOException {
    	// The asset is streamed in 1024-byte chunks, overwriting any existing file of the same
    	// name.
    	final InputStream m_oDBInput = this.m_context.getAssets().open("font/" + fontData);
    	final String outFileName = databasePath + fontData;
    	final OutputStream m_oDBOutput = new FileOutputStream(outFileName);
    	final byte[] buffer = new byte[1024];
    	int length;
    	while ((length = m_oDBInput.read(buffer)) > 0) {
    		m_oDBOutput.write(buffer, 0, length);
    	}
    	m_oDBOutput.flush();
    	m_oDBOutput.close();
    	m_oDBInput.close();
    }
    
    // Returns true if the database could not be opened
    private static boolean openDatabase() {
    	// Opening without a create flag fails when the file is missing, which is what triggers the
    	// copy. The result depends on m_oDB, which keeps a handle from any earlier successful
    	// open.
    	try {
    		m_oDB = SQLiteDatabase.openDatabase(databasePath + fontData, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    	}
    	catch (SQLiteException sqle) {
    	}
    	return m_oDB == null;
    }
	/**
	 * 
	 * @param contentSearch : contentSearch for find phrase 
	 * @return Cursor of items whose content contains the phrase
	 */
    public static Cursor queryByContent(final String contentSearch) {
        Cursor cursor = null;
        try {
            final String sql = "SELECT * FROM TreeNodeItem WHERE Content LIKE ?";
            // The phrase is bound as a parameter and wrapped in %, so any % or _ inside it also
            // acts as a LIKE wildcard.
            cursor = m_oDB.rawQuery(sql, new String[] {"%" + contentSearch + "%"});
        }
        catch (SQLiteException sqle) {
            cursor = null;
        }
        return cursor;
    }
    /**
     * 
     * @param id address of wanted item 
     * @return Cursor of item 
     */
    public static Cursor queryById(final int id) {
        Cursor cursor = null;
        try {
            // The id is an int, so only digits or a minus sign enter the SQL text.
            final String sql = "SELECT * FROM TreeNodeItem WHERE _id='" + String.valueOf(id) + "'";
            cursor = m_oDB.rawQuery(sql, (String[])null);
        }
        catch (SQLiteException e) {
            cursor = null;
        }
        return cursor;
    }
    /**
     * 
     * @param title : Title for find phrase 
     * @return Cursor of items with content whose title contains the phrase
     */
    public static Cursor queryByTitle(final String title) {
        Cursor cursor = null;
        try {
            // Rows without content are left out.
            final String sql = "SELECT * FROM TreeNodeItem WHERE Title LIKE ? AND Content IS NOT NULL";
            cursor = m_oDB.rawQuery(sql, new String[] {"%" + title + "%"});
        }
        catch (SQLiteException sqle) {
            cursor = null;
        }
        return cursor;
    }
    /**
     * 
     * @param parentId : used to find tree of items in the content 
     * @return Cursor of the child items
     */
    public static Cursor queryByParentId(final int parentId) {
        Cursor cursor = null;
        try {
            // Matches rows whose ParentId equals the given id, that is, the direct children.
            final String sql = "SELECT * FROM TreeNodeItem WHERE ParentId='" + parentId + "'";
            cursor = m_oDB.rawQuery(sql, (String[])null);
        }
        catch (SQLiteException e) {
            cursor = null;
        }
        return cursor;
    }
	public static Cursor queryByFieldAndParent(final String query_str, String field_name, final int parentId) {
		Cursor cursor = null;
		
		String sql = null;
		try {
			// field_name is placed into the SQL as is and must name a column of TreeNodeItem; only
			// the phrase is bound.
			sql = 
					"SELECT * FROM TreeNodeItem WHERE " + field_name + " LIKE ?" +
            " AND ParentId='" + parentId + "'";
			cursor = m_oDB.rawQuery(sql, new String[] {"%" + query_str + "%"});
		}
		catch (SQLiteException sqle) {
			cursor = null;
		}
		return cursor;
	}
  
}
