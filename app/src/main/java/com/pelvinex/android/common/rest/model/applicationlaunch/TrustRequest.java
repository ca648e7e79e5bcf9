/*
 * Assembles the body of a trust request from a builder: locales, a login hint, an optional secure
 * id token, an access token and a ui_data value produced by UiData. The builder is filled through
 * its setters and then turned into either a Parcelable TrustRequest with build() or a hand-built
 * JSON string with buildAsJsonString(). Both paths go through the same constructor, so the
 * encoding and the optional-field rules apply to each. The @SerializedName keys give the JSON
 * names when Gson handles the object.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

public class TrustRequest implements Parcelable
{
	private static final String TAG = TrustRequest.class.getSimpleName();

	@SerializedName("ui_locales")
	private String[] uiLocales;

	@SerializedName("login_hint")
	private String loginHint;

	@SerializedName("id_token_hint")
	private String idTokenHint;

	@SerializedName("ext_local_amr_values")
	private String[] extLocalAmrValues;

	@SerializedName("ui_data")
	private String uiData;

	@SerializedName("access_token")
	private String accessToken;

	public TrustRequest(TrustRequestBuilder builder)
	{
		// The builder's ui_data JSON text goes through Utility.encodeToBase64String here. Every
		// TrustRequest, and the string from buildAsJsonString, therefore carries that converted
		// form and not the raw JSON.
		this.uiData = Utility.encodeToBase64String(builder.uiData);
		this.uiLocales = builder.uiLocales;
		this.loginHint = builder.loginHint;
		this.accessToken = builder.accessToken;

		// A null or empty token leaves idTokenHint null, so buildAsJsonString leaves out the
		// id_token_hint key.
		if(!TextUtils.isEmpty(builder.secureIdToken))
		{
			this.idTokenHint = builder.secureIdToken;
		}

		if(builder.extLocalAmrValues != null && builder.extLocalAmrValues.length > 0)
		{
			this.extLocalAmrValues = builder.extLocalAmrValues;
		}
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order must match the Parcel constructor exactly. Either string array may be null,
		// and writeStringArray and createStringArray carry that null through.
		dest.writeStringArray(this.uiLocales);
		dest.writeString(this.loginHint);
		dest.writeString(this.idTokenHint);
		dest.writeStringArray(this.extLocalAmrValues);
		dest.writeString(this.uiData);
		dest.writeString(this.accessToken);
	}

	protected TrustRequest(Parcel in)
	{
		this.uiLocales = in.createStringArray();
		this.loginHint = in.readString();
		this.idTokenHint = in.readString();
		this.extLocalAmrValues = in.createStringArray();
		this.uiData = in.readString();
		this.accessToken = in.readString();
	}

	public static final Parcelable.Creator<TrustRequest> CREATOR = new Parcelable.Creator<TrustRequest>()
	{
		@Override
		public TrustRequest createFromParcel(Parcel source)
		{
			return new TrustRequest(source);
		}

		@Override
		public TrustRequest[] newArray(int size)
		{
			return new TrustRequest[size];
		}
	};

	public static class TrustRequestBuilder
	{
		public static final String ENGLISH_US = "en_US";
		public static final String ENGLISH_GB = "en_GB";
		private static final String LOCAL_AMR_FINGERPRINT = "urn:ext:openidconnect:amr:local:os:fingerprint";

		/**
		 * The builder has no setter for this field, so every request built here carries these two
		 * locales.
		 */
		private String[] uiLocales = new String[] {ENGLISH_US, ENGLISH_GB};
		private String loginHint;
		private String secureIdToken;
		private String accessToken;
		private String uiData;
		private String[] extLocalAmrValues;

		public TrustRequestBuilder()
		{
			this.uiData = new UiData.UiDataBuilder().buildAsJsonString();
		}

		public TrustRequestBuilder setLoginHint(String loginHint)
		{
			this.loginHint = loginHint;
			return this;
		}

		public TrustRequestBuilder setSecureIdToken(String secureIdToken)
		{
			this.secureIdToken = secureIdToken;
			// Supplying a secure id token also tags the request with the local fingerprint AMR
			// value. The constructor copies this array only when it is non-null and non-empty.
			this.extLocalAmrValues = new String[] {LOCAL_AMR_FINGERPRINT};
			return this;
		}

		public TrustRequestBuilder setAccessToken(String accessToken)
		{
			this.accessToken = accessToken;
			return this;
		}

		public TrustRequest build()
		{
			return new TrustRequest(this);
		}

		public String buildAsJsonString()
		{
			TrustRequest trustRequest = new TrustRequest(this);
			// Only id_token_hint, access_token and ui_data are written here. uiLocales, loginHint
			// and extLocalAmrValues never appear in this string.
			StringBuffer sb = new StringBuffer();
			sb.append("{");
			if(!TextUtils.isEmpty(trustRequest.idTokenHint))
			{
				sb.append("\"id_token_hint\":");
				sb.append("\"" + trustRequest.idTokenHint + "\"");
				sb.append(",");
			}

			if(!TextUtils.isEmpty(trustRequest.accessToken))
			{
				sb.append("\"access_token\":");
				sb.append("\"" + trustRequest.accessToken + "\"");
				sb.append(",");
			}

			if(!TextUtils.isEmpty(trustRequest.uiData))
			{
				sb.append("\"ui_data\":");
				sb.append("\"" + trustRequest.uiData + "\"");
			}

			sb.append("}");

			// The JSON carries tokens, so only its length is logged
			Log.v(TAG, "constructJsonStringFromProperties Trust Request :============" + sb.length());

			return sb.toString();
		}
	}

}
