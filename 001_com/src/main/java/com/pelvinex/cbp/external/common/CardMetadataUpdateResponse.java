package com.pelvinex.cbp.external.common;

/** The server's update of a token's card metadata. */
public class CardMetadataUpdateResponse {
}
