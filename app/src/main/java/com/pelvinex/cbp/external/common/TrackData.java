package com.pelvinex.cbp.external.common;

/** A token's magnetic-stripe track data, as the crypto provider is asked to check it. */
public class TrackData {
}
