package com.pelvinex.android.vdca.digitalissuance.base;

import com.google.common.base.Strings;

public class StringUtils {
    /**
     * Returns true if a string is null or length 0, else false.
     *
     * @param string The string to evaluate.
     * @return {@link Boolean}
     */
    public static boolean isEmpty(String string) {
        // Whitespace counts as content: " " is not empty.
        return string == null || string.length() == 0;
    }

    /**
     * Joins the non-empty parts together with the provided delimiter;
     * null or empty parts are skipped.
     *
     * @param delimiter Delimiter to append.
     * @param parts     Parts to join.
     * @return {@link String}
     */
    public static String join(CharSequence delimiter, String[] parts) {
        // Example: join(", ", {"a", null, "", "b"}) gives "a, b". If every part is null or empty,
        // the result is "". A null array throws NullPointerException.
        StringBuilder sb = new StringBuilder();
        boolean wasSkipped = true; // use "true" so we never append the first delimiter
        for (String part : parts) {
            if (Strings.isNullOrEmpty(part)) {
                continue;
            } else if (wasSkipped) {
                wasSkipped = false; // do not append on first non-null string part
            } else {
                sb.append(delimiter);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
