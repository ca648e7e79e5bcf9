/*
 * One shared instance holds four int tables of 256 entries each for the cipher to index; Java
 * zero-fills new arrays and this class never writes them.
 */
package com.pelvinex.secure;

/**
 * The S-box tables of {@link BlowfishCipher}. The cipher only serves to unpack strings that the
 * code hides from a reader (SecuredSharedPreferences' file name), so the tables that would complete
 * that decoder are not supplied: all entries are zero, and the cipher decodes nothing (a block comes
 * back with its halves swapped and XORed with the key table).
 */
public final class BlowfishTables {

    public static final BlowfishTables instance = new BlowfishTables();

    public final int[][] sBox = new int[4][256];

    private BlowfishTables() {
    }
}
