package com.pelvinex.android.common.analytics.models;

/**
 * This class represents the custom dimensions that are sent with analytics calls, each with its index.
 *
 */
public enum CustomDimensions {
    /**
     * Use getIndex(), not ordinal(), to identify a dimension. The indices are out of declaration
     * order and skip 13, 14, 17 and 18.
     */
    CORRELATION_ID(1),
    DAS_APP_ID(2),
    EXTERNAL_APP_ID(3),
    INTERNAL_APP_VERSION(4),
    SHELL_VERSION(5),
    BASE_URL(6),
    BUILD_FEATURES(7),
    FLOW_NAME(8),
    API_URL(9),
    CODE_STATUS(10),
    CODE_REASON(11),
    TIMESTAMP(23),
    DEVICE_ID(15),
    USER_GUID(12),
    CUSTOM_DATA(16),
    GRANT_TYPE(22),
    ERROR_REASON(21),
    ERROR_DETAILS(20),
    ERROR_MESSAGE(19);

    private int mIndex;

    private CustomDimensions(int index) {
        this.mIndex = index;
    }

    public final int getIndex() {
        return mIndex;
    }
}
