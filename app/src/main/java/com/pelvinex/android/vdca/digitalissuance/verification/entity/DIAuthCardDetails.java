/*
 * Serializable holder for a card's pan GUID and card art image string, which the authenticated
 * verification flow saves in DISessionData after a card is added.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.entity;

import java.io.Serializable;

@Deprecated
public class DIAuthCardDetails implements Serializable{
	private String panGuid;
	private String cardArtImage;

	public String getPanGuid() {
		return panGuid;
	}

	public void setPanGuid(String panGuid) {
		this.panGuid = panGuid;
	}

	public String getCardArtImage() {
		return cardArtImage;
	}

	public void setCardArtImage(String cardArtImage) {
		this.cardArtImage = cardArtImage;
	}
}
