/*
 * Describes one linked app entry and ships it between components as a Parcelable. An entry holds a
 * link, a bundle id, a platform type, a name, a description, an icon and a sort order kept as
 * text. Two derived views turn the raw strings into usable values. getSortOrder parses the order
 * into an int that LinkedAppDetailComparator sorts on, and getLinkPlatform maps the type text onto
 * the LinkedAppType enum. Both return a fixed fallback on bad input instead of throwing.
 */
package com.pelvinex.android.common.rest.model.applinking;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.common.utils.Log;

public class LinkedAppDetail implements Parcelable
{
	private String guid;
	private String appLink;
	private String bundleAppId;
	private String appLinkType;
	private String appLinkName;
	private String appLinkDesc;
	private String appLinkIcon;
	private String appSortOrder;

	/**
	 * Reads the eight strings in the same order writeToParcel writes them. Changing one side
	 * without the other shifts every field that follows.
	 */
	protected LinkedAppDetail(Parcel in)
	{
		guid = in.readString();
		appLink = in.readString();
		bundleAppId = in.readString();
		appLinkType = in.readString();
		appLinkName = in.readString();
		appLinkDesc = in.readString();
		appLinkIcon = in.readString();
		appSortOrder = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(guid);
		dest.writeString(appLink);
		dest.writeString(bundleAppId);
		dest.writeString(appLinkType);
		dest.writeString(appLinkName);
		dest.writeString(appLinkDesc);
		dest.writeString(appLinkIcon);
		dest.writeString(appSortOrder);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<LinkedAppDetail> CREATOR = new Creator<LinkedAppDetail>()
	{
		@Override
		public LinkedAppDetail createFromParcel(Parcel in)
		{
			return new LinkedAppDetail(in);
		}

		@Override
		public LinkedAppDetail[] newArray(int size)
		{
			return new LinkedAppDetail[size];
		}
	};


	public String getAppLink()
	{
		return appLink;
	}

	public void setAppLink(String appLink)
	{
		this.appLink = appLink;
	}

	public String getBundleAppId()
	{
		return bundleAppId;
	}

	public void setBundleAppId(String bundleAppId)
	{
		this.bundleAppId = bundleAppId;
	}

	public String getAppLinkType()
	{
		return appLinkType;
	}

	public void setAppLinkType(String appLinkType)
	{
		this.appLinkType = appLinkType;
	}

	public String getAppLinkName()
	{
		return appLinkName;
	}

	public void setAppLinkName(String appLinkName)
	{
		this.appLinkName = appLinkName;
	}

	public String getAppLinkDesc()
	{
		return appLinkDesc;
	}

	public void setAppLinkDesc(String appLinkDesc)
	{
		this.appLinkDesc = appLinkDesc;
	}

	public String getAppLinkIcon()
	{
		return appLinkIcon;
	}

	public void setAppLinkIcon(String appLinkIcon)
	{
		this.appLinkIcon = appLinkIcon;
	}

	public String getAppSortOrder()
	{
		return appSortOrder;
	}

	public void setAppSortOrder(String appSortOrder)
	{
		this.appSortOrder = appSortOrder;
	}

	public String getGuid()
	{
		return this.guid;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public int getSortOrder()
	{
		int sortOrder = 0;
		try
		{
			// "3" gives 3. "abc", "" or a null order each make parseInt throw
			// NumberFormatException, and the fallback of Integer.MAX_VALUE sorts such entries to
			// the end.
			sortOrder = Integer.parseInt(this.getAppSortOrder());
		}
		catch(NumberFormatException e)
		{
			Log.e("NumberFormatException", "NumberFormatException \n" + Log.getStackTraceString(e));
			sortOrder = Integer.MAX_VALUE;
		}
		return sortOrder;
	}

	public LinkedAppDetail.LinkedAppType getLinkPlatform()
	{
		LinkedAppDetail.LinkedAppType linkType = LinkedAppDetail.LinkedAppType.WEB;
		// A missing type falls back to WEB like an unknown one
		if(getAppLinkType() == null)
		{
			return linkType;
		}
		try
		{
			// Matching is exact and case-sensitive. "ANDROID" gives ANDROID, while "android" or
			// "Android" throws and leaves the result as WEB.
			linkType = LinkedAppDetail.LinkedAppType.valueOf(getAppLinkType());
		}
		catch(IllegalArgumentException exc)
		{
			Log.e("IllegalArgException", "IllegalArgumentException while trying to get link type:\n" + Log.getStackTraceString(exc));
		}
		return linkType;
	}

	public enum LinkedAppType
	{
		ANDROID,
		IOS,
		WEB
	}
}
