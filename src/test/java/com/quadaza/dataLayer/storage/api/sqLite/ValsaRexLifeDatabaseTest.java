/*
 * Creates a database file that carries nothing but user version 2, then opens it through
 * ValsaRexLifeDatabase at version 34, so the helper's upgrade path has to run from 2. The result
 * must report version 34, have a user table with a nickname column, and hold 14 statistics
 * category rows.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's database file opened from an older version. */
@RunWith(StartApp.DeviceRunner.class)
public class ValsaRexLifeDatabaseTest {

    @Test
    public void databaseOfVersion2OpensWithTheCurrentSchema() {
        Context context = RuntimeEnvironment.getApplication();
        // Creates an empty file in the app's database directory; setVersion writes SQLite's
        // user_version, and closing releases the file so the helper can open it.
        SQLiteDatabase old = context.openOrCreateDatabase("v2.db", Context.MODE_PRIVATE, null);
        old.setVersion(2);
        old.close();

        // The stored version 2 is below the requested 34, so opening the database for writing
        // triggers the helper's upgrade instead of its create.
        SQLiteDatabase db = new ValsaRexLifeDatabase(context, 34, "v2.db").getWritableDatabase();

        assertEquals(34, db.getVersion());
        Cursor user = db.rawQuery("SELECT * FROM " + UserContract.PATH, null);
        assertTrue(user.getColumnIndex(UserContract.Contract.NICK_NAME.name()) >= 0);
        user.close();
        Cursor categories = db.rawQuery("SELECT * FROM " + StatisticsCategoriesContract.PATH, null);
        // Nothing inserted these rows, so all 14 must come from the upgrade itself.
        assertEquals(14, categories.getCount());
        categories.close();
    }
}
