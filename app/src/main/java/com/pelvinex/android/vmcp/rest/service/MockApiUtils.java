/*
 * Rewrites request URLs into the id-neutral form that the mock entries are keyed by; the class
 * holds only static helpers.
 */
package com.pelvinex.android.vmcp.rest.service;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the offline client.
 */
public class MockApiUtils {

    /** Path parts whose next part is an id (an app, user, card, contact, token or fee). */
    private static final List<String> ID_HOLDERS = Arrays.asList("apps", "vapps", "users",
            "paymentInstruments", "emails", "phones", "contacts", "provisionedTokens", "fees", "versions");

    private MockApiUtils() {
    }

    /**
     * The request URL with each id in its path written as "id", the form the mock answers are
     * keyed by: /dps/apps/A1/users/U1/paymentInstruments/v2 becomes
     * /dps/apps/id/users/id/paymentInstruments/v2. A version ("v2") or a named list
     * ("quickaccess", "tokenInfo") after such a part is no id and stays.
     */
    public static String sanitizeUrlForMockLocation(String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = uri.getPathSegments();
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            String segment = segments.get(i);
            // Index 0 is never an id, and the previous segment is read from the original list. Any
            // named list added after a holder must join these exclusions, or it will be rewritten
            // to id.
            boolean isId = i > 0 && ID_HOLDERS.contains(segments.get(i - 1))
                    && !segment.matches("v\\d+") && !"quickaccess".equals(segment) && !"tokenInfo".equals(segment);
            path.append('/').append(isId ? "id" : segment);
        }
        // Scheme, host and query pass through buildUpon unchanged; only the path is replaced.
        return uri.buildUpon().encodedPath(path.toString()).build().toString();
    }
}
