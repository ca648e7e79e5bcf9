/*
 * Opens, creates and deletes the SDK's SQLite database through one static SQLiteOpenHelper that
 * every DaoFactory instance shares, so all factories reach the same open connection. getDatabase
 * creates the helper lazily, and the schema is built on first open. reset closes the helper and
 * deletes the file, so the next getDatabase builds empty tables again.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvinex.cbp.sdk.crypto.CryptoService;

/**
 * The SDK's database: one SQLite file shared by its DAOs, so that a transaction begun through one
 * DAO covers the writes of the others. reset() deletes it with everything the SDK stored.
 */
public class DaoFactory {
    private static final String DATABASE_NAME = "cbp_sdk.db";
    /**
     * At version 1 onUpgrade never runs. Raising the version would call the empty onUpgrade and
     * keep the old tables unchanged.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Static and guarded by the class lock rather than the instance lock, because all instances
     * share it.
     */
    private static Helper helper;

    private final Context context;

    private DaoFactory(Context context) {
        // Keeps the application context when there is one, so the helper does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * cryptoService is not used, and each call returns a new factory.
     */
    public static DaoFactory create(Context context, CryptoService cryptoService) {
        return new DaoFactory(context);
    }

    public synchronized SQLiteDatabase getDatabase() {
        synchronized (DaoFactory.class) {
            if (helper == null) {
                helper = new Helper(context);
            }
            // Opens the database, and on first use creates it, while holding the class lock.
            return helper.getWritableDatabase();
        }
    }

    /**
     * The helper is closed before the file is deleted, so no open helper refers to a removed file.
     * The delete runs even when no helper was open.
     */
    public synchronized void reset() {
        synchronized (DaoFactory.class) {
            if (helper != null) {
                helper.close();
                helper = null;
            }
            context.deleteDatabase(DATABASE_NAME);
        }
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each row's id is the value carried by a TokenKey.
            db.execSQL("CREATE TABLE tokens (id INTEGER PRIMARY KEY AUTOINCREMENT, provisioned_token_id TEXT,"
                    + " card_name TEXT, status TEXT, token_type TEXT, token_info TEXT, dyn_params BLOB,"
                    + " key_a BLOB, key_b BLOB, key_c BLOB, keys_key BLOB, oda_expiration INTEGER,"
                    + " card_metadata TEXT)");
            db.execSQL("CREATE TABLE tvl (id INTEGER PRIMARY KEY AUTOINCREMENT, token_id INTEGER, atc INTEGER,"
                    + " entry TEXT)");
            db.execSQL("CREATE TABLE settings (name TEXT PRIMARY KEY, value BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
