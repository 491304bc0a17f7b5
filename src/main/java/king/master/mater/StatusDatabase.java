package king.master.mater;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide access to the bundled status database; openDatabase must run before either query
 * method.
 */
public class StatusDatabase {

    private SQLiteDatabase database;
    private SQLiteOpenHelper dbHelper;

    /**
     * constructor
     */
    private StatusDatabase(Context context) {
        dbHelper = new HindiStatusDbHelper(context);
    }
    private static StatusDatabase instance;

    /**
     * singleton instance
     */
    public static StatusDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatusDatabase(context);
        }
        return instance;
    }

    /**
     * Get all statuses and their index by category id
     * @return ArrayList of statuses having _id and text
     */
    public List<ItemInfo> getItemsByCategory(int categoryId) {
        List<ItemInfo> itemsList = new ArrayList<>();
        // read by category_id
        Cursor cursor = database.rawQuery("SELECT * FROM hindi_status WHERE " +
                "cat_id" + " LIKE " + categoryId
                , null);
        // An empty result leaves the cursor after the last row, so the loop body never runs and an
        // empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ItemInfo item = new ItemInfo(cursor.getInt(0),
                    cursor.getString(1));
            itemsList.add(item);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return itemsList;
    }


    /**
     * method to open database
     */
    public void openDatabase() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Get the texts of all statuses by category id
     * @return ArrayList of status texts
     */
    public List<StatusText> getTextsByCategory(int categoryId) {
        List<StatusText> textList = new ArrayList<>();
        // read by category_id
        Cursor cursor = database.rawQuery("SELECT * FROM hindi_status WHERE " +
                        "cat_id" + " LIKE " + categoryId
                , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
              // Only column 1 is read; the number stays 0 for every entry.
              StatusText text = new StatusText(0, "");
              text.setText(cursor.getString(1));
        textList.add(text);
               cursor.moveToNext();
        }
         // make sure to close the cursor
        cursor.close();
        return textList;
    }
    /**
     * method to close database
     */
    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }
}
