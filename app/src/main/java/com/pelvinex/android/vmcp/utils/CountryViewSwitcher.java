/*
 * Maps a two-letter country code to the address-form layout resource for that country. The
 * CountryTag annotation lists the accepted codes so lint can flag other string constants passed to
 * getLayoutResource. At run time, a code outside the switch throws IllegalArgumentException.
 * Several countries share one layout.
 */
package com.pelvinex.android.vmcp.utils;

import androidx.annotation.StringDef;

import com.pelvinex.android.vmcp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CountryViewSwitcher {

    /**
     * Source retention keeps the annotation out of the bytecode, so it is a lint and compile-time
     * aid only and does no check at run time.
     */
    @StringDef(value = {CountryTag.ALBANIA, CountryTag.AUSTRIA, CountryTag.BELGIUM, CountryTag.BOSNIA,
            CountryTag.BRUNEI, CountryTag.CANADA, CountryTag.CHILE, CountryTag.CYPRUS, CountryTag.GERMANY,
            CountryTag.FRANCE, CountryTag.GIBRALTAR, CountryTag.GREECE, CountryTag.ICELAND, CountryTag.IRELAND,
            CountryTag.ITALY, CountryTag.JAPAN, CountryTag.LIECHTENSTEIN, CountryTag.LUXEMBOURG, CountryTag.MALTA,
            CountryTag.MOLDOVA, CountryTag.MONTENEGRO, CountryTag.NORTH_MACEDONIA, CountryTag.ROMANIA,
            CountryTag.SERBIA, CountryTag.SWITZERLAND, CountryTag.UK, CountryTag.VATICAN_CITY,
            CountryTag.POLAND, CountryTag.LEBANON, CountryTag.US, CountryTag.PHILIPPINES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CountryTag {
        // Values are ISO 3166-1 alpha-2 codes, which is why the United Kingdom below is "GB".
        String US = "US";
        String PHILIPPINES = "PH";
        String GERMANY = "DE";
        String AUSTRIA = "AT";
        String GREECE = "GR";
        String CANADA = "CA";
        String IRELAND = "IE";
        String POLAND = "PL";
        String ROMANIA = "RO";
        String CYPRUS = "CY";
        String UK = "GB";
        String LIECHTENSTEIN = "LI";
        String ITALY = "IT";
        String BELGIUM = "BE";
        String ALBANIA = "AL";
        String MALTA = "MT";
        String MONTENEGRO = "ME";
        String FRANCE = "FR";
        String MOLDOVA = "MD";
        String NORTH_MACEDONIA = "MK";
        String ICELAND = "IS";
        String SERBIA = "RS";
        String GIBRALTAR = "GI";
        String CHILE = "CL";
        String LEBANON = "LB";
        String BRUNEI = "BN";
        String JAPAN = "JP";
        String BOSNIA = "BA";
        String LUXEMBOURG = "LU";
        String SWITZERLAND = "CH";
        String VATICAN_CITY = "VA";
    }


    /**
     * Each of the 31 CountryTag values has a case. The switch compares with String.equals, so it
     * is case-sensitive: "DE" returns the German layout while "de" throws. A null argument throws
     * NullPointerException from the switch itself.
     */
    public int getLayoutResource(@CountryTag String country) {
        switch (country) {
            case CountryTag.US:
                return R.layout.layout_address_us;
            // Albania, Montenegro, North Macedonia, Bosnia and Greece all share the Albanian form.
            case CountryTag.ALBANIA:
            case CountryTag.MONTENEGRO:
            case CountryTag.NORTH_MACEDONIA:
            case CountryTag.BOSNIA:
            case CountryTag.GREECE:
                return R.layout.layout_address_al;
            case CountryTag.BRUNEI:
                return R.layout.layout_address_bn;
            case CountryTag.CHILE:
                return R.layout.layout_address_cl;
            case CountryTag.BELGIUM:
                return R.layout.layout_address_be;
            // Austria, France, the Philippines and Germany share the German form.
            case CountryTag.AUSTRIA:
            case CountryTag.FRANCE:
            case CountryTag.PHILIPPINES:
            case CountryTag.GERMANY:
                return R.layout.layout_address_de;
            // Liechtenstein and Switzerland share the Swiss form.
            case CountryTag.LIECHTENSTEIN:
            case CountryTag.SWITZERLAND:
                return R.layout.layout_address_ch;
            case CountryTag.CANADA:
                return R.layout.layout_address_ca;
            case CountryTag.IRELAND:
                return R.layout.layout_address_ie;
            case CountryTag.ICELAND:
                return R.layout.layout_address_is;
            case CountryTag.ITALY:
                return R.layout.layout_address_it;
            case CountryTag.LUXEMBOURG:
                return R.layout.layout_address_lu;
            case CountryTag.CYPRUS:
                return R.layout.layout_address_cy;
            case CountryTag.MALTA:
                return R.layout.layout_address_mt;
            case CountryTag.MOLDOVA:
                return R.layout.layout_address_md;
            case CountryTag.ROMANIA:
                return R.layout.layout_address_ro;
            case CountryTag.SERBIA:
                return R.layout.layout_address_rs;
            // The constant named UK, with value "GB", selects layout_address_uk.
            case CountryTag.UK:
                return R.layout.layout_address_uk;
            case CountryTag.GIBRALTAR:
                return R.layout.layout_address_gi;
            case CountryTag.VATICAN_CITY:
                return R.layout.layout_address_va;
            case CountryTag.LEBANON:
                return R.layout.layout_address_lb;
            case CountryTag.JAPAN:
                return R.layout.layout_address_jp;
            case CountryTag.POLAND:
                return R.layout.layout_address_pl;
            // Any code outside CountryTag, such as "ES", ends here.
            default:
                throw new IllegalArgumentException("Invalid country code: " + country);
        }
    }

}
