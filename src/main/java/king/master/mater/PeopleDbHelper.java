/*
 * Keeps a single SQLite table of names, each row with an autoincrement ID, in a database file also
 * called people_table. addName adds rows, nameExists checks for them, and deleteName removes them
 * by name. getAllPeople reads them back as a raw cursor, with the ID in column 0 and the name in
 * column 1. Raising the version drops the table and rebuilds it empty.
 */
package king.master.mater;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PeopleDbHelper extends SQLiteOpenHelper {

    public PeopleDbHelper(Context context) {
        super(context, PEOPLE_TABLE, null, DATABASE_VERSION);
    }

    private static final int DATABASE_VERSION = 1;
    private static final String PEOPLE_TABLE = "people_table";
    private static final String CREATE_PEOPLE_TABLE = "CREATE TABLE " + PEOPLE_TABLE +
            " (ID INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT" +
            ")";
    private static final String DROP_PEOPLE_TABLE = "DROP TABLE IF EXISTS " + PEOPLE_TABLE;


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PEOPLE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_PEOPLE_TABLE);
        onCreate(db);

    }

    /**
     * The caller owns the returned cursor and has to close it; columns come back in table order,
     * ID then name.
     */
    public Cursor getAllPeople() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + PEOPLE_TABLE;
        return db.rawQuery(query, null);

    }

    /**
     * Adds data to SQL Database
     */
    public boolean addName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        Log.d("DatabaseHelper", "addData: Adding " + name + " to " + PEOPLE_TABLE);
        // Nothing checks for duplicates, so the same name can be stored twice. insert reports
        // failure as -1, which becomes false.
        long id = db.insert(PEOPLE_TABLE, null, contentValues);

        return id != -1;
    }

    public boolean nameExists(String name) {
        // if null
        if (name == null) {
            // A null name is reported as absent without opening the database.
            return false;

        }
        // get the database
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + PEOPLE_TABLE + " WHERE " +
                "name" + " =?", new String[]{name});
        boolean exists = false;
        // Any matching row makes exists true; the loop only walks the rest of the cursor for the
        // log line.
        if (cursor.moveToFirst()) {
            int counter = 0;
            while (cursor.moveToNext()) {
                counter++;
            }
            Log.d("DatabaseHelper", String.format("%d records found", counter));
            exists = true;
        }
        cursor.close();
        // This closes the database, so the next call reopens it through getWritableDatabase.
        db.close();
        return exists;
    }

    /**
     * Delete from the database
     */
    public void deleteName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM " + PEOPLE_TABLE + " WHERE " +
                "name" + " = ?";
        Log.d("DatabaseHelper", "deleteName: query: " + query);
        Log.d("DatabaseHelper", "deleteName: Deleting " + name + " from database.");
        // Every row whose name equals the argument is removed, so duplicates go together. The name
        // is bound as a parameter rather than joined into the SQL.
        db.execSQL(query, new Object[]{name});
    }


}
