package com.pelvinex.android.appdatastore.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * SQLite data base to handle the database operations in a VDCA applications.
 * This one is Singleton pattern
 */
public final class VDCASQLiteHelper extends SQLiteOpenHelper implements IVDCASQLiteHelper {

    /**
     * Constant for exceptions
     */
    private static final String TAG = VDCASQLiteHelper.class.getSimpleName();

    /**
     * SQLite database constants
     */
    private static final String DATABASE_NAME = "DynamicDeviceTokenParamsReader.db";

    /**
     * onUpgrade only handles oldVersion 1. Raising this number needs a matching upgrade branch.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Instance of VDCASQLiteHelper to support singleton pattern, as there should only be one
     * instance of database in a VDCA application
     */
    private static VDCASQLiteHelper mVDCASQLiteHelperInstance;


    /**
     * Method to get the instance of VDCASQLiteHelper class
     *
     * @return mVDCASQLiteHelperInstance
     */
    public static VDCASQLiteHelper getInstance(Context context) {

        // Locking on the class makes the null check and the construction one step, so concurrent
        // callers get one shared instance.
        synchronized (VDCASQLiteHelper.class) {

            if (null == mVDCASQLiteHelperInstance) {

                // Holds the application context rather than the caller's, so the singleton does
                // not keep an Activity alive.
                mVDCASQLiteHelperInstance = new VDCASQLiteHelper(context.getApplicationContext());
            }

            return mVDCASQLiteHelperInstance;
        }
    }

    /**
     * VDCASQLiteHelper constructor
     */
    private VDCASQLiteHelper(final Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    /**
     * Create table in the database
     *
     * @param db SQLite database
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {

        // Fresh installs create the table under the current name, so no rename is ever needed for
        // them.
        db.execSQL(DynamicDeviceTokensContract.SQL_QUERY_CREATE_ENTRIES);
    }

    /**
     * Handle when the database upgraded
     *
     * @param db         SQLite database
     * @param oldVersion int database old version
     * @param newVersion int database new version
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

        if (oldVersion == 1) {

            try {

                // A failing rename is ignored. The upgrade still finishes and the database is
                // recorded as version 2.
                db.execSQL(DynamicDeviceTokensContract.SQL_QUERY_ALTER_OLD_TABLE_NAME);

            } catch (SQLException exception) {
                // ignored
            }
        }
    }

    /**
     * Method to read the saved entry from the database
     */
    @Override
    public synchronized DynamicDeviceIdParams readEntry() {

        // Stays null when no row matches the fixed key or when reading throws.
        DynamicDeviceIdParams dynamicDeviceIdParams = null;

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();

        String[] projection = {
                DynamicDeviceTokensContract.COLUMN_NAME_LLUDHN,
                DynamicDeviceTokensContract.COLUMN_NAME_MONOTONIC_COUNTER,
                DynamicDeviceTokensContract.COLUMN_NAME_SERVER_NONCE
        };

        String whereClause = DynamicDeviceTokensContract.COLUMN_NAME_CUSTOM_ID + " = ? ";

        String[] whereArgs = {DynamicDeviceTokensContract.VALUE_CUSTOM_IDENTIFIER};

        final Cursor cursor = sqLiteDatabase.query(
                // The table to query
                DynamicDeviceTokensContract.TABLE_NAME,
                // The array of columns to return (pass null to get all)
                projection,
                // The columns for the WHERE. clause
                whereClause,
                // The values for the WHERE. clause
                whereArgs,
                // don't group the rows
                null,
                // don't filter by row groups
                null,
                // The sort order
                null
        );

        try {

            // Only the first matching row is read; any further rows with the same key are ignored.
            if (cursor.moveToFirst()) {

                dynamicDeviceIdParams = new DynamicDeviceIdParams();

                dynamicDeviceIdParams.setLludhn(cursor.getString(
                        cursor.getColumnIndex(
                                DynamicDeviceTokensContract.COLUMN_NAME_LLUDHN)));

                dynamicDeviceIdParams.setMonotonicCounter(cursor.getString(
                        cursor.getColumnIndex(
                                DynamicDeviceTokensContract.COLUMN_NAME_MONOTONIC_COUNTER)));

                dynamicDeviceIdParams.setServerNonce(cursor.getString(
                        cursor.getColumnIndex(
                                DynamicDeviceTokensContract.COLUMN_NAME_SERVER_NONCE)));
            }

        } catch (final Exception e) {

            // The stack trace string is built and then discarded. The caller gets null, or a
            // partly filled object if a later column failed.
            Log.getStackTraceString(e);

        } finally {

            if (null != cursor) {

                if (!cursor.isClosed()) {

                    cursor.close();
                }
            }

            // Every operation closes the database when it ends; the next get...Database call opens
            // it again.
            if (null != sqLiteDatabase) {

                if (sqLiteDatabase.isOpen()) {

                    sqLiteDatabase.close();
                }
            }
        }

        return dynamicDeviceIdParams;
    }

    /**
     * Method to add new entry if it does not exist, update the entry if already exists
     *
     * @param dynamicDeviceIdParams entity object holds dynamic id params
     */
    @Override
    public synchronized void addOrUpdateEntry(final DynamicDeviceIdParams dynamicDeviceIdParams) {

        // Opened outside the try, so a failure to open reaches the caller instead of being
        // swallowed.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        ContentValues values = new ContentValues();

        // The key goes into the values so an inserted row can be found by readEntry. An update
        // rewrites it with the same value.
        values.put(
                DynamicDeviceTokensContract.COLUMN_NAME_CUSTOM_ID,
                DynamicDeviceTokensContract.VALUE_CUSTOM_IDENTIFIER);

        values.put(
                DynamicDeviceTokensContract.COLUMN_NAME_LLUDHN,
                dynamicDeviceIdParams.getLludhn());

        values.put(
                DynamicDeviceTokensContract.COLUMN_NAME_MONOTONIC_COUNTER,
                dynamicDeviceIdParams.getMonotonicCounter());

        values.put(
                DynamicDeviceTokensContract.COLUMN_NAME_SERVER_NONCE,
                dynamicDeviceIdParams.getServerNonce());

        try {

            // The update and the possible insert commit or roll back together.
            sqLiteDatabase.beginTransactionNonExclusive();

            // try to update the row
            int rowAffected = sqLiteDatabase.update(
                    DynamicDeviceTokensContract.TABLE_NAME,
                    values,
                    DynamicDeviceTokensContract.COLUMN_NAME_CUSTOM_ID + " = ? ",
                    new String[]{DynamicDeviceTokensContract.VALUE_CUSTOM_IDENTIFIER});

            // Only exactly one updated row counts as an update. Zero rows, or more than one, fall
            // through to an insert.
            if (rowAffected == 1) {

                sqLiteDatabase.setTransactionSuccessful();

            } else {

                // Insert the new row,
                long newRowId = sqLiteDatabase.insertOrThrow(
                        DynamicDeviceTokensContract.TABLE_NAME,
                        null,
                        values);

                // insertOrThrow reports failure by throwing SQLException. The catch below then
                // leaves the transaction unmarked, so it rolls back.
                if ((int) newRowId != -1) {

                    sqLiteDatabase.setTransactionSuccessful();
                }
            }

        } catch (SQLException exception) {

            Log.getStackTraceString(exception);

        } catch (Exception exception) {

            Log.getStackTraceString(exception);

        } finally {

            // Commits only if setTransactionSuccessful ran; otherwise everything since
            // beginTransactionNonExclusive is rolled back.
            sqLiteDatabase.endTransaction();

            if (null != sqLiteDatabase) {

                if (sqLiteDatabase.isOpen()) {

                    sqLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Delete all the saved entry in the database
     */
    @Override
    public synchronized void deleteAllEntries() {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        try {
            sqLiteDatabase.beginTransactionNonExclusive();

            // A null where clause removes every row, not just the fixed-key entry.
            sqLiteDatabase.delete(
                    DynamicDeviceTokensContract.TABLE_NAME,
                    null,
                    null
            );

            // Counted inside the same transaction. The delete is committed only when the table is
            // confirmed empty.
            long entries = DatabaseUtils.queryNumEntries(sqLiteDatabase, DynamicDeviceTokensContract.TABLE_NAME);

            if (entries == 0) {

                sqLiteDatabase.setTransactionSuccessful();
            }

        } catch (SQLException exception) {

            Log.getStackTraceString(exception);

        } finally {
            // Rolls back the delete if the count check did not mark the transaction successful.
            sqLiteDatabase.endTransaction();

            if (null != sqLiteDatabase) {

                if (sqLiteDatabase.isOpen()) {

                    sqLiteDatabase.close();
                }
            }
        }
    }

    /**
     * Method to close the database gracefully
     */
    @Override
    public void closeDataBaseConnection() {

        // Closes the shared instance's database. The instance itself stays, and later calls reopen
        // the database.
        mVDCASQLiteHelperInstance.close();
    }
}
