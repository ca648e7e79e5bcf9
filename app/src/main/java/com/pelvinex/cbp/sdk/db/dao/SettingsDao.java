/*
 * Declares the settings reads and writes, which SettingsDaoImpl backs with one database row per
 * name. Several of the Context parameters are not read there.
 */
package com.pelvinex.cbp.sdk.db.dao;

import android.content.Context;

import com.pelvinex.cbp.sdk.facade.data.CVMPriority;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;

/** The SDK's settings: the selected card, the device id, the passcode hash and the limits. */
public interface SettingsDao {
    void initialize(Context context, String sdkName);

    /** The selected card's key; -1 when none is selected. */
    TokenKey getSelectedKey();

    /**
     * An alias that only delegates, so both names return the same key.
     */
    default TokenKey getSelectedCard() {
        return getSelectedKey();
    }

    boolean setSelectedCard(TokenKey tokenKey);

    boolean setMaxTvlRecords(Context context, int maxRecords);

    /** -1 when never set. */
    int getMaxTvlRecords();

    void setCheckStatusPeriod(long seconds);

    /** -1 when never set. */
    long getCheckStatusPeriod();

    byte[] getDeviceIdBytes();

    void setDeviceIdBytes(byte[] deviceIdBytes);

    void setPasscodeHash(Context context, String passcodeHash);

    String getPasscodeHash(Context context);

    boolean setCvmPriorityList(CVMPriority cvmPriority);

    CVMPriority getCvmPriorityList();
}
