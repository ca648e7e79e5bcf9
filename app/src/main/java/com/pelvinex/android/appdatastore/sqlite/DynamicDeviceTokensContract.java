package com.pelvinex.android.appdatastore.sqlite;

import android.provider.BaseColumns;

/**
 * Contract class to hold SQL queries and DynamicDeviceTokenParamsEntry
 * constants
 */
public final class DynamicDeviceTokensContract implements BaseColumns {

    /**
     * Simple class name, also used as the table name
     */
    private static final String TAG = DynamicDeviceTokensContract.class.getSimpleName();

    /**
     * Prevent instantiation of Contract class
     */
    private DynamicDeviceTokensContract() {

    }

    /**
     * DynamicDeviceTokenParamsEntry constants
     */
    public static final String TABLE_NAME = TAG;

    /**
     * This string is the column name inside existing databases. Changing it would make queries
     * stop matching rows that are already stored.
     */
    public static final String COLUMN_NAME_CUSTOM_ID = "deviceCloingId";

    public static final String COLUMN_NAME_SERVER_NONCE = "serverNonce";

    public static final String COLUMN_NAME_LLUDHN = "lludhn";

    public static final String COLUMN_NAME_MONOTONIC_COUNTER = "monotonicCounter";

    /**
     * Every write and every read filters on this one key value, so the table holds a single
     * logical entry.
     */
    public static final String VALUE_CUSTOM_IDENTIFIER = "DEVICE_CLONING_PARAMS";

    private static final String TEXT_TYPE = " TEXT";

    private static final String COMMA_SEP = ",";

    /**
     * Table name used by version-1 databases; onUpgrade renames it to TABLE_NAME. TABLE_NAME comes
     * from this class's simple name, so renaming the class would also rename the table and orphan
     * the stored data.
     */
    private static final String OLD_TABLE_NAME = "SqliteDatabaseHelper$DynamicDeviceTokensContract";

    /**
     * SQL query to create all table and their columns
     */
    public static final String SQL_QUERY_CREATE_ENTRIES =

            "CREATE TABLE " + TABLE_NAME +
                    " (" +
                    _ID + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    COLUMN_NAME_CUSTOM_ID + TEXT_TYPE + COMMA_SEP +
                    COLUMN_NAME_SERVER_NONCE + TEXT_TYPE + COMMA_SEP +
                    COLUMN_NAME_LLUDHN + TEXT_TYPE + COMMA_SEP +
                    COLUMN_NAME_MONOTONIC_COUNTER + TEXT_TYPE + " " +
                    ")";

    /**
     * SQL query to change the old table name
     */
    public static final String SQL_QUERY_ALTER_OLD_TABLE_NAME =

            "ALTER TABLE " + OLD_TABLE_NAME + " RENAME TO " + TABLE_NAME;
}
