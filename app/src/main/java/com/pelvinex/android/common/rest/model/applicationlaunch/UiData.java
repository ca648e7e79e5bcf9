/*
 * Carries a single redirect_uri value built from the app's package name. It turns that value into
 * a Parcelable, or through Gson into the ui_data JSON that TrustRequestBuilder embeds.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.utils.Log;

public class UiData implements Parcelable
{
	private static final String TAG = UiData.class.getSimpleName();

	@SerializedName("redirect_uri")
	private String redirectUri;

	private UiData(UiDataBuilder builder)
	{
		this.redirectUri = builder.redirectUri;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.redirectUri);
	}

	protected UiData(Parcel in)
	{
		this.redirectUri = in.readString();
	}

	public static final Parcelable.Creator<UiData> CREATOR = new Parcelable.Creator<UiData>()
	{
		@Override
		public UiData createFromParcel(Parcel source)
		{
			return new UiData(source);
		}

		@Override
		public UiData[] newArray(int size)
		{
			return new UiData[size];
		}
	};

	public static class UiDataBuilder
	{
		private static final String REDIRECT_URI = CommonModuleManager.getContext().getPackageName() + "://oauth2redirect";
		private final String redirectUri = REDIRECT_URI;

		public UiDataBuilder() {}

		public UiData build()
		{
			return new UiData(this);
		}

		public String buildAsJsonString()
		{
			UiData uiData = new UiData(this);
			Gson gson = new GsonBuilder().create();

			// Gson skips static fields by default, so TAG is left out and the result is
			// {"redirect_uri":"..."} under the @SerializedName key.
			String json = gson.toJson(uiData, UiData.class);

			Log.v(TAG, "constructJsonString:============" + json);

			return json;
		}
	}

}
