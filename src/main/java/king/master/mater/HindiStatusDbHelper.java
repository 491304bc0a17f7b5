/*
 * Gives access to hindi_status.db, database version 1, which SQLiteAssetHelper supplies from the
 * app's assets.
 */
package king.master.mater;

import android.content.Context;

public class HindiStatusDbHelper extends com.readystatesoftware.sqliteasset.SQLiteAssetHelper {
    public HindiStatusDbHelper(Context context) {
        super(context, "hindi_status.db", null, 1);
    }

}
