/*
 * ContentProvider that maps a URI to a table by stripping every slash from its encoded path.
 * Query, update and delete go through a SelectionComposer built for that table, and insert goes
 * straight to insertOrThrow. Queries may carry group, limit and raw SQL as the URI query
 * parameters defined in QuadaZaProviderConsts. Each write notifies observers of the request URI.
 * applyBatch runs a whole batch in one transaction, and switches to plain INSERT statements when
 * the first operation targets ActivityContractInitAps.
 */
package com.quadaza.dataLayer.storage.api.sqLite.providerFramework;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public abstract class QuadaZaProvider extends ContentProvider {

    /** Logging TAG */
    private static final String TAG = "QuadaZaProvider";
    /**
     * These three fragments frame the INSERT built by insertIntoActivityContractInitAps; the
     * target table is always ActivityContract, whatever URIs the operations carry.
     */
    private String endInsertRequest = " );";
    private String middleInsertRequest = ") values (";
    private String startInsertRequest = "insert into ActivityContract (";


    /**
     * Must be assigned before any request arrives: every method dereferences it, and applyBatch
     * also locks on it.
     */
    protected SQLiteOpenHelper openHelper;
    private static char[] buffer = new char[500];

    public abstract boolean onCreate();

    @Override
    public ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The helper first, then the connection, in the order GetMetrics takes them: insert() asks the helper
        // for the database again inside this transaction.
        synchronized (openHelper) {
            final SQLiteDatabase db = openHelper.getWritableDatabase();

            db.beginTransaction();
            try {
                final int size = operations.size();
                final ContentProviderResult[] results = new ContentProviderResult[size];
                // Only the first operation's URI is checked. When it matches, every operation
                // takes the bulk path and the returned results array holds only nulls.
                if (size > 0 && operations.get(0).getUri().toString().contains("ActivityContractInitAps")) {
                    insertIntoActivityContractInitAps(operations, db, size);

                }else {
                    for (int i = 0; i < size; i++) {
                        // The shared results array lets a later operation back-reference values
                        // from an earlier one by index.
                        results[i] = operations.get(i).apply(this, results, i);
                    }
                }
                // Marked successful only if every operation completed; an exception skips this
                // line, and endTransaction then rolls the whole batch back.
                db.setTransactionSuccessful();
                return results;
            } finally {
                db.endTransaction();
            }
        }
    }


    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        Log.v(TAG, "delete(uri=" + uri + ")");

        final SQLiteDatabase db = openHelper.getWritableDatabase();
        // Returns the composer's row count; observers are notified even when nothing was deleted.
        final int retVal = buildSimpleComposer(uri)//
                .where(selection, selectionArgs)//
                .delete(db);
        getContext().getContentResolver().notifyChange(uri, null);
        return retVal;
    }

    @Override
    public String getType(final Uri uri) {
        // Always the directory MIME type, even for a URI naming one row; the last part is the
        // table name from createMatch.
        return "vnd.android.cursor.dir/vnd." + QuadaZaContract.getPackage() +"."+ createMatch (uri);
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {

        // A null ContentValues is rejected outright rather than inserting a row of defaults.
        if (values == null) {
            throw new UnsupportedOperationException("values is null");
        }

            final SQLiteDatabase db = openHelper.getWritableDatabase();


            // insertOrThrow raises SQLException on failure, so no notification is sent. On success
            // the request URI is returned unchanged, not a URI carrying the new row id.
            db.insertOrThrow(createMatch(uri), null, values);

        getContext().getContentResolver().notifyChange(uri, null);
        return uri;
    }


    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
                        final String[] selectionArgs, final String sortOrder) {
        final SelectionComposer builder = buildSimpleComposer(uri)//
                .where(selection, selectionArgs);
        if (builder == null) {
            return null;
        }
        // Group and limit come from URI parameters and sort order from the argument. A KEY_RAW
        // parameter forwards a full SQL statement such as those built by the contract classes.
        return builder
                .query(openHelper.getReadableDatabase(), projection, uri.getQueryParameter(QuadaZaProviderConsts.KEY_GROUP),
                        sortOrder, uri.getQueryParameter(QuadaZaProviderConsts.KEY_LIMIT), uri.getQueryParameter(QuadaZaProviderConsts.KEY_RAW));
    }


    @Override
    public int update(final Uri uri, final ContentValues values, final String selection,
                      final String[] selectionArgs) {
        // values is dereferenced here for logging, so a null ContentValues throws before any
        // database work.
        Log.v(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");

        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int retVal = buildSimpleComposer(uri)//
                .where(selection, selectionArgs)//
                .update(db, values);
        getContext().getContentResolver().notifyChange(uri, null);

        return retVal;
    }


    /**
     * Bulk insert into ActivityContract with plain INSERT statements; the first operation is skipped.
     */
    private void insertIntoActivityContractInitAps(final ArrayList<ContentProviderOperation> operations,
                                                   final SQLiteDatabase db, final int size){
        Date startTime = new Date();

        for (int i = 1; i < size; i++) {
            final StringBuilder request = new StringBuilder();

            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();

            ContentProviderOperation contentProviderOperation = operations.get(i);
            // No earlier results are passed, so the values come only from the operation itself.
            ContentValues contentValues = contentProviderOperation.resolveValueBackReferences(null, i);
            for (Map.Entry<String, Object> stringObjectEntry : contentValues.valueSet()) {
                keys.add(stringObjectEntry.getKey());
                values.add(stringObjectEntry.getValue());
            }


            request.append(startInsertRequest);
            // Example: keys A and B produce "insert into ActivityContract (A,B) values (?,? );".
            // An operation with no values makes keys.get(-1) throw, which rolls back the caller's
            // transaction.
            for (int j = 0; j < keys.size() - 1; j++) {
                request.append(keys.get(j));
                request.append(",");
            }
            request.append(keys.get(keys.size() - 1));
            request.append(middleInsertRequest);

            for (int j = 0; j < values.size() - 1; j++) {
                request.append("?");
                request.append(",");
            }
            request.append("?");
            request.append(endInsertRequest);


            // Values are bound as arguments in key order rather than written into the SQL text.
            db.execSQL(request.toString(), values.toArray());
        }

        Date endTime = new Date();
        // Integer seconds, so any run shorter than one second logs 0.
        long time = (endTime.getTime() - startTime.getTime())/1000;

        Log.d(TAG, "applyBatch: " + (size > 0?operations.get(0).getUri().toString() : "") + " time= " + time);

    }


    private static SelectionComposer buildSimpleComposer(final Uri uri) {
        final SelectionComposer composer = new SelectionComposer();
        composer.table(createMatch(uri));

        return composer;
    }


    private static String createMatch(final Uri uri) {
        // Uses the encoded path, so percent escapes are kept. Example: "/WeightValuesContract"
        // becomes "WeightValuesContract", and "/a/b" becomes "ab".
        return uri.getEncodedPath().replace("/","");
    }
}
