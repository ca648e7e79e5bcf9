/*
 * Read-only row and column integers; Java's default of 0 applies until a value is assigned.
 */
package com.pelvinex.android.common.rest.model.cloning;

public class Indices {

    private int row;
    private int column;

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
