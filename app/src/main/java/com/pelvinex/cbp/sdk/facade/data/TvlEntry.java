/*
 * Immutable pairing of an ATC with its log text, kept as given, with neither value checked.
 */
package com.pelvinex.cbp.sdk.facade.data;

/** One entry of a token's transaction verification log: its ATC and the logged text. */
public class TvlEntry {
    private final int atc;
    private final String tvlLogString;

    public TvlEntry(int atc, String tvlLogString) {
        this.atc = atc;
        this.tvlLogString = tvlLogString;
    }

    public int getAtc() {
        return atc;
    }

    public String getTvlLogString() {
        return tvlLogString;
    }
}
