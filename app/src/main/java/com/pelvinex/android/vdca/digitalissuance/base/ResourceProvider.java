/*
 * Gives non-UI classes access to localized strings and colors.
 */
package com.pelvinex.android.vdca.digitalissuance.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.dependencyinjection.ApplicationContext;

import javax.inject.Inject;

/**
 * Class responsible to manage the access to the application (Android) resources like strings, colors, etc.
 *
 */

public class ResourceProvider {

    private Context mContext;

    @Inject
    public ResourceProvider(@ApplicationContext Context context) {
        this.mContext = context;
    }

    /**
     * Strings come from LocaleUtils, not from the stored context. Only getColor uses the
     * application context.
     */
    public String getString(int key) {
        return LocaleUtils.getLocalizedString(key);
    }

    /**
     * The single parameter is passed through to fill the localized format string.
     */
    public String getString(int key, String param) {
        return LocaleUtils.getLocalizedString(key, param);
    }

    public int getColor(int key) {
        return ContextCompat.getColor(mContext, key);
    }
}
