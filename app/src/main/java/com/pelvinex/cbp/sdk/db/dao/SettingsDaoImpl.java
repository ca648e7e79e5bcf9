/*
 * Keeps each setting as one row of the settings table under a fixed name, with the value stored as
 * bytes. Numbers and text go in as UTF-8 strings, the CVM list as Gson JSON, and the device id as
 * raw bytes. read and write are the only database access; every other method converts values to
 * and from them. Its own DaoFactory reaches the same database as the other DAOs.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.pelvinex.cbp.sdk.crypto.CryptoService;
import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

import java.nio.charset.StandardCharsets;

/** The settings as name and value rows of the SDK's database. */
public class SettingsDaoImpl implements SettingsDao {
    private final DaoFactory daoFactory;

    public SettingsDaoImpl(Context context, CryptoService cryptoService) {
        daoFactory = DaoFactory.create(context, cryptoService);
    }

    private SQLiteDatabase db() {
        return daoFactory.getDatabase();
    }

    private byte[] read(String name) {
        try (Cursor cursor = db().rawQuery("SELECT value FROM settings WHERE name = ?", new String[]{name})) {
            // A missing row and a row holding SQL NULL both read as null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getBlob(0) : null;
        }
    }

    private boolean write(String name, byte[] value) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("value", value);
        // CONFLICT_REPLACE turns the insert into an upsert on the name key, so setting a value
        // twice keeps only the second. A failed insert returns -1, which is reported as false.
        return db().insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    private String readText(String name) {
        byte[] value = read(name);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    private boolean writeText(String name, String value) {
        // A null value throws NullPointerException here, so a text setting cannot be cleared to
        // null.
        return write(name, value.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void initialize(Context context, String sdkName) {
        // context is not used.
        writeText("sdk_name", sdkName);
    }

    @Override
    public TokenKey getSelectedKey() {
        String selected = readText("selected_token");
        // Any stored text that is not a decimal long makes parseLong throw.
        return new TokenKey(selected == null ? -1L : Long.parseLong(selected));
    }

    @Override
    public boolean setSelectedCard(TokenKey tokenKey) {
        // The id is stored as decimal text, so token 7 is stored as "7".
        return writeText("selected_token", String.valueOf(tokenKey.getTokenId()));
    }

    @Override
    public boolean setMaxTvlRecords(Context context, int maxRecords) {
        // context is not used, and zero or negative values are stored as given.
        return writeText("max_tvl_records", String.valueOf(maxRecords));
    }

    @Override
    public int getMaxTvlRecords() {
        String max = readText("max_tvl_records");
        return max == null ? -1 : Integer.parseInt(max);
    }

    @Override
    public void setCheckStatusPeriod(long seconds) {
        // The write result is dropped, unlike in setMaxTvlRecords.
        writeText("check_status_period", String.valueOf(seconds));
    }

    @Override
    public long getCheckStatusPeriod() {
        String period = readText("check_status_period");
        return period == null ? -1L : Long.parseLong(period);
    }

    @Override
    public byte[] getDeviceIdBytes() {
        return read("device_id");
    }

    @Override
    public void setDeviceIdBytes(byte[] deviceIdBytes) {
        // A null id stores SQL NULL, which getDeviceIdBytes then reads back as null.
        write("device_id", deviceIdBytes);
    }

    @Override
    public void setPasscodeHash(Context context, String passcodeHash) {
        // context is not used, and a null hash throws in writeText.
        writeText("passcode_hash", passcodeHash);
    }

    @Override
    public String getPasscodeHash(Context context) {
        return readText("passcode_hash");
    }

    @Override
    public boolean setCvmPriorityList(CVMPriority cvmPriority) {
        // The JSON follows Gson's field names for CVMPriority, so after a field is renamed that
        // field is left unset when an older stored value is read.
        return writeText("cvm_priority", new Gson().toJson(cvmPriority));
    }

    @Override
    public CVMPriority getCvmPriorityList() {
        String json = readText("cvm_priority");
        return json == null ? null : new Gson().fromJson(json, CVMPriority.class);
    }
}
