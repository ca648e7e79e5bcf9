/*
 * Maps app-link path names to the AppFeatures value that belongs to each one, and getFeature turns
 * an incoming link string into its feature. Each constant pairs one distinct uri with a feature,
 * but one feature can serve several uris. For example, NFC_PAYMENTS covers both
 * "setup-pay-in-store" and "pay-in-store", and FEATURE_WITHOUT_BACK_END_CODE covers many screens.
 */
package com.pelvinex.android.common.rest.model.applinking;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;

public enum MapUriToFeature
{
	APP_LINK_ALERTS("alerts", AppFeatures.ALERT_NOTIFICATIONS),
	APP_LINK_ADD_CARD("add-card", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_EDIT_CARD("edit-card", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_TRANSACTION("trx-history", AppFeatures.TRANSACTION_HISTORY),
	APP_LINK_SETUP_PAY_IN_STORE("setup-pay-in-store", AppFeatures.NFC_PAYMENTS),
	APP_LINK_SUSPEND_CARD("suspend-card", AppFeatures.CARD_SUSPEND),
	APP_LINK_REACTIVATE_CARD("reactivate-card", AppFeatures.CARD_RESUME),
	APP_LINK_CARD_CONTROLS("card-controls", AppFeatures.VCTC),
	APP_LINK_LOGIN("login", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_PAY_IN_STORE("pay-in-store", AppFeatures.NFC_PAYMENTS),
	APP_LINK_USER_PROFILE("user-profile", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_DELETE_PROFILE("delete-profile", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_SET_MESSAGE_LANG("set-message-lang", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_QUICK_ACCESS("quick-access", AppFeatures.QUICK_BALANCE),
	APP_LINK_ADD_FUNDS("add-funds", AppFeatures.LOAD_FUNDS),
	APP_LINK_LOAD_CHECKS("load-checks", AppFeatures.REMOTE_DEPOSIT_CAPTURE),
	APP_LINK_VCO("vco", AppFeatures.VISA_CHECKOUT),
	APP_LINK_LOCATOR("locator", AppFeatures.LOCATOR_SERVICE),
	APP_LINK_TERMS_PRIVACY("terms-privacy", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_HELP("help", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_ABOUT("about", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_ATM_CODE("atm-code", AppFeatures.CARDLESS_ATM),
	APP_LINK_QUICK_ALERTS("quick-alerts", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_WHY_PAY_IN_STORE("why-pay-in-store", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_DDA("dda", AppFeatures.DEMAND_DEPOSIT_ACCOUNT),
	APP_LINK_VTNS("travel", AppFeatures.TRAVEL_NOTICES),
	APP_LINK_USE_TOUCH_ID("use-touch-id", AppFeatures.FEATURE_WITHOUT_BACK_END_CODE),
	APP_LINK_LINK_CARD("link-card", AppFeatures.GOOGLE_PAY_PUSH_PROVISION),
	APP_LINK_LOYALTY("loyalty", AppFeatures.REWARDS),
	APP_LINK_CREDIT_PAYMENT_INFO("credit-payment-info", AppFeatures.CARD_PAYMENT);

	/**
	 * These fields are set only by the constructor. The uris must stay distinct, because
	 * getFeature returns the feature of the first match and a later duplicate would never be
	 * reached.
	 */
	private String uri;
	private AppFeatures feature;

	MapUriToFeature(String uri, AppFeatures feature)
	{
		this.uri = uri;
		this.feature = feature;
	}

	/**
	 * Scans values() in declaration order and stops at the first exact, case-sensitive match.
	 * "travel" gives TRAVEL_NOTICES. "Travel", an unknown string or null falls through to
	 * UNSUPPORTED, since equals(null) returns false.
	 */
	public static AppFeatures getFeature(String uri)
	{
		AppFeatures feature = AppFeatures.UNSUPPORTED;
		MapUriToFeature[] values = MapUriToFeature.values();
		for(MapUriToFeature item : values)
		{
			if(item.getUri().equals(uri))
			{
				feature = item.getAppFeature();
				break;
			}
		}
		return feature;
	}

	public final String getUri()
	{
		return uri;
	}

	public final AppFeatures getAppFeature()
	{
		return feature;
	}
}
