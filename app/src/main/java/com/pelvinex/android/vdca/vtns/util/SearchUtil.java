/*
 * Orders search display results by ascending priority, for use as a comparator.
 */
package com.pelvinex.android.vdca.vtns.util;

import com.pelvinex.android.vdca.vtns.search.view.DisplayResult;

public class SearchUtil {

    public static int compareDisplayResults(DisplayResult v1, DisplayResult v2) {
        if (v1.getPriority() < v2.getPriority()) {
            return -1;
        } else if (v1.getPriority() == v2.getPriority()) {
            return 0;
        } else {
            return 1;
        }
    }


}
