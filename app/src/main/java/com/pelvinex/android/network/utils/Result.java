package com.pelvinex.android.network.utils;

import com.pelvinex.android.network.core.error.ApiError;

/**
 * A generic class that holds a value with its error and success state.
 */
public class Result<T> {
    public final T data;
    public final ApiError error;

    /**
     * The factories set at most one of the two fields. success(null) leaves both null.
     */
    private Result(T data, ApiError error) {
        this.data = data;
        this.error = error;
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(data, null);
    }

    public static <T> Result<T> error(ApiError error) {
        return new Result<>(null, error);
    }
}
