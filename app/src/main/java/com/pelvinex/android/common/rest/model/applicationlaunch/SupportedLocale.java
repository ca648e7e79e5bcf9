/*
 * Wraps a locale id string such as "en_US" plus a default flag. It derives the language, the
 * country and a display name from that id, and it can be parcelled and sorted. Sorting uses only
 * the country part, so a sorted list is ordered by country code, ignoring case.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.WordUtils;

import java.util.Locale;

public class SupportedLocale implements Parcelable, Comparable<SupportedLocale>
{
	private String locale;

	private String defaultLocale;

	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	public void setDefaultLocale(String defaultLocale)
	{
		this.defaultLocale = defaultLocale;
	}

	public Locale getLocale()
	{
		return LocaleUtils.createLocaleFromLocaleString(getLocaleId());
	}

	public boolean isDefaultLocale()
	{
		// Only the exact string "Y" counts as default. The String constructor sets "Y", so those
		// instances report true until setDefaultLocale changes it.
		return this.defaultLocale.equals("Y");
	}

	public String getLocaleId()
	{
		return this.locale;
	}

	// Language Identifier (en)
	public String getLanguageId()
	{
		return getLocaleId().split("_")[0];
	}

	// Country Identifier (e.g. GB)
	public String getCountryId()
	{
		// For "en_GB" this returns "GB". An id without an underscore, such as "en", splits into a
		// one-element array, and this index throws ArrayIndexOutOfBoundsException.
		return getLocaleId().split("_")[1];
	}

	public String getDisplayLanguage()
	{
		return WordUtils.capitalizeString(getLocale().getDisplayLanguage(getLocale()));
	}

	public SupportedLocale(String locale)
	{
		this.locale = locale;
		this.defaultLocale = "Y";
	}

	@Override
	public String toString()
	{
		return this.locale;
	}

	public static final Parcelable.Creator<SupportedLocale> CREATOR
			= new Parcelable.Creator<SupportedLocale>()
	{
		public SupportedLocale createFromParcel(Parcel in)
		{
			return new SupportedLocale(in);
		}

		public SupportedLocale[] newArray(int size)
		{
			return new SupportedLocale[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.locale);
		dest.writeString(this.defaultLocale);
	}

	protected SupportedLocale(Parcel in)
	{
		this.locale = in.readString();
		this.defaultLocale = in.readString();
	}

	@Override
	public int compareTo(SupportedLocale another)
	{
		// Two locales that share a country, such as "en_US" and "es_US", compare as 0.
		return getCountryId().toLowerCase().compareTo(another.getCountryId().toLowerCase());
	}
}
