/*
 * toString applies no encoding, so key and value appear exactly as given. compareTo orders by key
 * alone using String's case-sensitive order, so "B" sorts before "a".
 */
package com.pelvinex.android.common.utils;

/**
 * One key=value pair of a form-url-encoded body, ordered by its key.
 */
public class FormUrlEncodedData implements Comparable<FormUrlEncodedData> {

    private final String key;
    private final String value;

    public FormUrlEncodedData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }

    @Override
    public int compareTo(FormUrlEncodedData other) {
        return key.compareTo(other.key);
    }
}
