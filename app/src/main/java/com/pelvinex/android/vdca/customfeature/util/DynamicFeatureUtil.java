/*
 * Static helpers for deciding whether a URL may load: take a URL's host, test it against an
 * allowed-domain set, and build the payload fragment for the URL.
 */
package com.pelvinex.android.vdca.customfeature.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;

public class DynamicFeatureUtil {

    public static String getDomainName(String url) throws URISyntaxException {
        // Null or empty input returns this empty string, while non-empty malformed input throws
        // URISyntaxException.
        String domain = "";
        if (url != null && !url.isEmpty()) {
            URI uri = new URI(url);
            domain = uri.getHost();
        }
        return domain;
    }

    public static boolean shouldLoadURL(Set<String> containsAllowedDomains, String domain) {
        return containsAllowedDomains.contains(domain);
    }

    public static String getUrlFragment(String payload, String authorization) {
        // Values are joined without encoding, e.g. payload "p" and authorization "a" give
        // "#payload=p&authorization=a".
        return "#payload=" + payload + "&authorization=" + authorization;
    }
}
