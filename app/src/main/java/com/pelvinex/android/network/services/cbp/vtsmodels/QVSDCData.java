/*
 * Wraps a single QVSDCWithoutODA block, returned as held, or null if absent.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

/** A token's quick VSDC (contactless EMV) parameters. */
public class QVSDCData {
	private QVSDCWithoutODA qVSDCWithoutODA;

	public QVSDCWithoutODA getQVSDCWithoutODA() {
		return qVSDCWithoutODA;
	}
}
