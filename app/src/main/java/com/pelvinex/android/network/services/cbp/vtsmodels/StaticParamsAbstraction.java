/*
 * Groups the static card parameters that StaticParams inherits: plain strings for country,
 * cardholder, issuer, kernel and PDOL values, plus nested objects for the MSD, track 2, qVSDC and
 * Mst data. The class is abstract but declares no abstract methods. Its only purpose is to give
 * subclasses these fields and their plain getters and setters, and it adds no checks or defaults,
 * so every field starts as null.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

public abstract class StaticParamsAbstraction {
	/**
	 * The setter names its parameter with a lowercase f but writes this same field, so the JSON
	 * key under Gson's default naming is countrycode5F55.
	 */
	private String countrycode5F55;
	private MsdData msdData;
	private String cardHolderNameVCPCS;
	private String issuerIdentificationNumber;
	/**
	 * Track2DataDec and Track2DataNotDec are separate objects. Either, both or neither may be set,
	 * and nothing in this class links one to the other.
	 */
	private Track2DataDec track2DataDec;
	private Track2DataNotDec track2DataNotDec;
	private QVSDCData qVSDCData;
	private String kernelIdentifier;
	private String pdol;
	private Mst mst;

	public String getKernelIdentifier() {
		return kernelIdentifier;
	}
	public void setKernelIdentifier(String kernelIdentifier) {
		this.kernelIdentifier = kernelIdentifier;
	}
	public String getCardHolderNameVCPCS() {
		return cardHolderNameVCPCS;
	}
	public void setCardHolderNameVCPCS(String cardHolderNameVCPCS) {
		this.cardHolderNameVCPCS = cardHolderNameVCPCS;
	}
	public String getPdol() {
		return pdol;
	}
	public void setPdol(String pdol) {
		this.pdol = pdol;
	}
	public String getCountrycode5F55() {
		return countrycode5F55;
	}
	public void setCountrycode5F55(String countrycode5f55) {
		this.countrycode5F55 = countrycode5f55;
	}
	public String getIssuerIdentificationNumber() {
		return issuerIdentificationNumber;
	}
	public void setIssuerIdentificationNumber(String issuerIdentificationNumber) {
		this.issuerIdentificationNumber = issuerIdentificationNumber;
	}
	public MsdData getMsdData() {
		return msdData;
	}
	public void setMsdData(MsdData msdData) {
		this.msdData = msdData;
	}
	public Track2DataDec getTrack2DataDec() {
		return track2DataDec;
	}
	public void setTrack2DataDec(Track2DataDec track2DataDec) {
		this.track2DataDec = track2DataDec;
	}
	public Track2DataNotDec getTrack2DataNotDec() {
		return track2DataNotDec;
	}
	public void setTrack2DataNotDec(Track2DataNotDec track2DataNotDec) {
		this.track2DataNotDec = track2DataNotDec;
	}
	public QVSDCData getQVSDCData() {
		return qVSDCData;
	}
	public void setQVSDCData(QVSDCData qVSDCData) {
		this.qVSDCData = qVSDCData;
	}
	public Mst getMst() {
		return mst;
	}
	public void setMst(Mst mst) {
		this.mst = mst;
	}
}
