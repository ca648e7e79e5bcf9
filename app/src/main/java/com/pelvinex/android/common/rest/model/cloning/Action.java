/*
 * Contract for one in-place edit of a byte table at two cell positions, returning the table.
 */
package com.pelvinex.android.common.rest.model.cloning;

public interface Action {
    byte[][] perform(byte[][] sBox, Indices base1, Indices base2);
}
