/*
 * Loads per-country field format rules from the public service and answers lookups against them.
 * loadFieldValidations fetches asynchronously and stores the result. Until a success arrives, or
 * after a failure, getFormatForField returns null for every name. The static helpers read one
 * FieldFormat: whether its required flag is exactly MANDATORY, and the Android regex held in its
 * Base64-encoded JSON validation data.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.fieldValidation.CustomValidationData;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormat;
import com.pelvinex.android.common.rest.model.fieldValidation.FieldFormats;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.Util;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class FieldValidationManager {
    private static final String REQUIRED_STRING = "MANDATORY";
    private static final String TAG = FieldValidationManager.class.getSimpleName();
    /**
     * Null until the first successful load. Each later success replaces it.
     */
    private FieldFormats fieldFormats;

    public void loadFieldValidations() {
        Log.d(TAG, "Loading Field Validations");
        // The country code is read from the issuer config at the moment of the call.
        String countryCode = VmcpAppData.getInstance().getIssuerConfig().getCountryCode();
        API.publicService.getFieldFormats(countryCode, new ApiCallback<FieldFormats>() {
            @Override
            public void success(FieldFormats fieldFormats, Response response) {
                super.success(fieldFormats, response);
                FieldValidationManager.this.fieldFormats = fieldFormats;
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                // Failure is only logged, and any formats loaded earlier are kept.
                Log.d(TAG, "Failed to get field validations", retrofitError);
            }
        });
    }

    public FieldFormat getFormatForField(String fieldName) {
        if (fieldFormats == null) {
            return null;
        }

        // Matches case-insensitively and returns the first match. fieldName is dereferenced here,
        // so it must not be null once formats are loaded.
        for (FieldFormat format : fieldFormats.getFieldFormats()) {
            if (fieldName.equalsIgnoreCase(format.getFieldName())) {
                return format;
            }
        }
        return null;
    }

    // customValidationData is a base 64 string with a JSON object inside
    // it contains a regex to validate a field
    public static String getValidationPattern(FieldFormat fieldFormat) {
        // A null or empty validation string means the field has no pattern.
        if (TextUtils.isEmpty(fieldFormat.getCustomValidationData())) {
            return null;
        }

        String decoded = Util.decodeToBase64String(fieldFormat.getCustomValidationData());
        Log.d(TAG, "Decoded validation: " + decoded);

        Gson gson = new Gson();
        CustomValidationData customValidationData;
        try {
            // Malformed JSON is logged and gives a null pattern instead of an exception.
            customValidationData = gson.fromJson(decoded, CustomValidationData.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Unable to deserialize customValidationData", e);
            return null;
        }

        return customValidationData.android;
    }

    public static boolean getIsFieldRequired(FieldFormat fieldFormat) {
        // The comparison is case-sensitive and handles null, so "mandatory" in lower case or a
        // null value both mean not required.
        return TextUtils.equals(fieldFormat.getRequired(), REQUIRED_STRING);
    }
}
