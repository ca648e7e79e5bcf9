/*
 * Maps each custom feature icon name to its drawable resource in the common module, so an icon
 * name held as text can be turned into a drawable id. Lookup is a case-insensitive linear scan
 * over the eight constants that returns null when nothing matches.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

import com.pelvinex.android.common.R;

public enum CustomFeatureIconReference {

    IC_CUSTOM_FEATURE_ICON_REFERENCE_1("ic_customfeatureiconreferenceid_1", R.drawable.ic_customfeatureiconreferenceid_1),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_2("ic_customfeatureiconreferenceid_2", R.drawable.ic_customfeatureiconreferenceid_2),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_3("ic_customfeatureiconreferenceid_3", R.drawable.ic_customfeatureiconreferenceid_3),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_4("ic_customfeatureiconreferenceid_4", R.drawable.ic_customfeatureiconreferenceid_4),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_5("ic_customfeatureiconreferenceid_5", R.drawable.ic_customfeatureiconreferenceid_5),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_6("ic_customfeatureiconreferenceid_6", R.drawable.ic_customfeatureiconreferenceid_6),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_7("ic_customfeatureiconreferenceid_7", R.drawable.ic_customfeatureiconreferenceid_7),
    IC_CUSTOM_FEATURE_ICON_REFERENCE_8("ic_customfeatureiconreferenceid_8", R.drawable.ic_customfeatureiconreferenceid_8);

    private String iconReferenceName;
    private int resId;

    /**
     * Each constant passes its name and drawable id here once at class load, and neither field is
     * reassigned afterwards.
     */
    CustomFeatureIconReference(String iconReferenceName, int resId)
    {
        this.iconReferenceName = iconReferenceName;
        this.resId = resId;
    }

    public String getReferenceCode()
    {
        return iconReferenceName;
    }

    public int getResId()
    {
        return resId;
    }



    /**
     * Uses equalsIgnoreCase, so "IC_CUSTOMFEATUREICONREFERENCEID_3" finds the third constant; a
     * null or unknown name falls through the loop and returns null, so callers must check the
     * result before calling getResId.
     */
    public static CustomFeatureIconReference getIconReferenceByName(String iconReferenceName)
    {
        for (CustomFeatureIconReference customFeatureIconReference : CustomFeatureIconReference.values())
        {
            if (customFeatureIconReference.getReferenceCode().equalsIgnoreCase(iconReferenceName))
                return customFeatureIconReference;
        }
        return null;
    }
}
