package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable pair of a request string and an authentication request endpoint.
 */
public class TrustResponse implements Parcelable
{
	private String request;
	private String authentication_request_endpoint;

	public String getAuthentication_request_endpoint()
	{
		return authentication_request_endpoint;
	}

	public String getRequest()
	{
		return request;
	}

	public TrustResponse(String request, String authentication_request_endpoint)
	{
		this.request = request;
		this.authentication_request_endpoint = authentication_request_endpoint;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The class must have a parameterized constructor that accepts a Parcel object with the data to be restored
	 * (unmarshalled) and assigns it to the properties of the object.
	 */
	private TrustResponse(Parcel in)
	{
		// Must read in the same order writeToParcel writes: the request first, then the endpoint.
		request = in.readString();
		authentication_request_endpoint = in.readString();
	}

	/**
	 * Object must have a static field called CREATOR of a type
	 * that implements the Parcelable.Creator interface.
	 */
	public static final Parcelable.Creator<TrustResponse> CREATOR
			= new Parcelable.Creator<TrustResponse>()
	{
		public TrustResponse createFromParcel(Parcel in)
		{
			return new TrustResponse(in);
		}

		public TrustResponse[] newArray(int size)
		{
			return new TrustResponse[size];
		}
	};

	/**
	 * Writing the object data to a Parcel (i.e., marshalled)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This order pairs with the private Parcel constructor, so changing one side means
		// changing both.
		dest.writeString(request);
		dest.writeString(authentication_request_endpoint);
	}
}
