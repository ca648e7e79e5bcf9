/*
 * Maps each backend feature code string to an enum constant. A lookup table is built once when the
 * enum class loads, so get costs a map lookup instead of a scan of values(). Constants built with
 * the no-argument constructor keep a null code. Unknown codes resolve to UNSUPPORTED.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import androidx.collection.SimpleArrayMap;

/**
 *  Representing quick-to-lookup Application Features based on values coming from backend
 */
public enum AppFeatures {
	ALERT_LOW_BALANCE(
			"LOW_BAL_ALERT"), ALERT_NOTIFICATIONS(
					"VALERTS"), BALANCE_INQUIRY(
							"BAL_INQ"), CARD_NUMBER(
									"CVV2"), CARD_OWNER_VERFICATION(
											"CRD_OWNR_VFN_PHN"), CARD_PAYMENT(
													"CARD_PAYMENT"), CARD_RESUME(
															"CRD_RSME"), CARD_STATUS(
																	"STATUS"), CARD_SUSPEND(
																			"CRD_SPND"), CARDLESS_ATM(
																					"AAC"), DEMAND_DEPOSIT_ACCOUNT(
																							"DDA"), DIGITAL_ISSUANCE(
																									"DIGITAL_ISSUANCE"), GOOGLE_PAY_PUSH_PROVISION(
																											"GOOGLE_PAY_PUSH_PROVISION"), LOAD_FUNDS(
																													"LD_ULD_FUNDS"), LOCATOR_SERVICE(
																															"LCTR"), NFC_PAYMENTS(
																																	"HCE_PYMT"), OTP_AUTH(
																																			"OTP_AUTH"), PERSON_TO_MERCHANT(
																																					"PERSON_TO_MERCHANT"), PERSON_TO_PERSON(
																																							"PERSON_TO_PERSON"), QUICK_BALANCE(
																																									"QUICK_BAL"), RECEIVE_PAYMENT(
																																											"RECEIVE_PAYMENT"), REMOTE_DEPOSIT_CAPTURE(
																																													"RDC"), REWARDS(
																																															"REWARDS"), SINGLE_IDENTITY_MANAGEMENT(
																																																	"SIM"), SMS_BALANCE(
																																																			"SMS_BAL"), SMS_FREE_APP(
																																																					"SMS_FREE_APP"), TRANSACTION_HISTORY(
																																																							"TXN_HIST"), TRANSFER_FUNDS(
																																																									"LNK_AC_TRANS"), TRAVEL_NOTICES(
																																																											"VTNS"), UNLOAD_FUNDS(
																																																													"UNLOADFUNDS"), VCTC(
																																																															"VCTC"), VCTC_FIS(
																																																																	"VCTC_FIS"), VISA_CHECKOUT(
																																																																			"VCO"), FEATURE_WITHOUT_BACK_END_CODE, SAMSUNG_PAY_PUSH_PROVISION(
																																																																					"SAMSUNG_PAY_PUSH_PROVISION"), UNSUPPORTED;

	/**
	 * The code the backend uses for this feature. It is null for FEATURE_WITHOUT_BACK_END_CODE and
	 * UNSUPPORTED.
	 */
	private String backendCode;

	private AppFeatures(
			String value)
	{
		backendCode = value;
	}

	// Features without a backend code keep a null code
	private AppFeatures()
	{
	}

	/**
	 * Keyed by backend code. It is filled in the static block below, which runs after every enum
	 * constant has been built, so values() is complete there.
	 */
	private static final SimpleArrayMap<String, AppFeatures> featuresLookupTable = new SimpleArrayMap<>();

	// Filling the lookup table on class loading
	static {
		// Both null-code constants go under the null key. UNSUPPORTED is declared later, so its
		// put replaces the earlier entry and get(null) yields UNSUPPORTED. A duplicated backend
		// code would likewise keep only the later constant.
		for(AppFeatures f : AppFeatures.values()) {
			featuresLookupTable.put(f.getFeatureCode(), f);
		}
	}

	/*
	 * Getter for the feature's code
	 */
	public final String getFeatureCode()
	{
		return backendCode;
	}

	/*
	 * Returning a feature instance based on its backend code. Will return "UNSUPPORTED" if not found
	 */
	public static AppFeatures get(String code)
	{
		// Example: get("BAL_INQ") returns BALANCE_INQUIRY, while get("XYZ") finds no entry and
		// falls through to UNSUPPORTED below.
		AppFeatures feature = featuresLookupTable.get(code);
		if(feature == null) {
			return UNSUPPORTED;
		} else {
			return feature;
		}
	}

}
