/*
 * Holds one table row as hex strings, parsed cell by cell on demand.
 */
package com.pelvinex.android.common.rest.model.cloning;

public class SBoxRow {
    private String[] sBoxRow;

    public String[] getsBoxRow(){
        return sBoxRow;
    }

    /**
     * Signed parse: "7f" gives 127, "-80" gives -128, and "80" throws NumberFormatException.
     */
    public byte getSBoxRowByteAtIndex(int index) {
        return Byte.parseByte(sBoxRow[index], 16);
    }

}
