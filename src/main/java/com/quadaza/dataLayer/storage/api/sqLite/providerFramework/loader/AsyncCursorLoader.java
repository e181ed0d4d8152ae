/*
 * Runs one query on a worker thread and hands the result back through a callback. On start it asks
 * the callback for a Loader built for the id and passes that Loader to SqlUtils.run. It then calls
 * done with the same id and the resulting cursor. Both callback methods run on this worker thread,
 * not on the thread that started it.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader;

import android.database.AbstractCursor;
import android.database.Cursor;

import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.utils.SqlUtils;
import com.quadaza.ui.fragment.utils.Logs;

public class AsyncCursorLoader extends Thread {

    private final Enum id;
    private final ICursorLoaderCallback callback;

    public AsyncCursorLoader(Enum id, ICursorLoaderCallback callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With a null callback no query runs; the thread only logs and ends.
        if (callback != null) {
            Logs.e("callback = " + callback + ";");
            Logs.e("AsyncCursorLoader.id = " + id + ";");
            // create is called on this worker thread, so whatever it touches must allow access
            // from a background thread.
            Cursor cursor = SqlUtils.run(callback.create(id));
            if(cursor != null) {
                // The cursor is moved to the first row before delivery so done can read that row
                // at once. On an empty result moveToFirst returns false, and that result is
                // ignored here.
                cursor.moveToFirst();
                callback.done(id, cursor);
                // The cursor is closed as soon as done returns, so done must copy what it needs
                // and must not keep the cursor.
                cursor.close();
            } else {
                // A null result is replaced by a cursor with no columns and zero rows, so done
                // always gets a non-null cursor. This replacement is never closed.
                cursor =  new AbstractCursor() {

                    @Override
                    public int getCount() {
                        return 0;
                    }

                    @Override
                    public String[] getColumnNames() {
                        return new String[0];
                    }

                    @Override
                    public String getString(int column) {
                        return null;
                    }

                    @Override
                    public short getShort(int column) {
                        return 0;
                    }

                    @Override
                    public int getInt(int column) {
                        return 0;
                    }

                    @Override
                    public long getLong(int column) {
                        return 0;
                    }

                    @Override
                    public float getFloat(int column) {
                        return 0;
                    }

                    @Override
                    public double getDouble(int column) {
                        return 0;
                    }

                    @Override
                    public boolean isNull(int column) {
                        return false;
                    }

                };
                callback.done(id, cursor);
            }
            // In the non-null branch this logs a cursor that has already been closed.
            Logs.e("result = " + cursor + ";");
        } else {
            Logs.e("callback = " + callback + ";");
        }
    }

}
