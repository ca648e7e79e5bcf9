/*
 * These tests check the allow-list gate for custom feature pages, host extraction from a URL, and
 * the fragment string that carries the payload and token.
 */
package com.pelvinex.android.vdca.customfeature.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Set;

/**
 * A custom feature page loads only from the issuer's allowed domains, and gets its payload in the
 * URL fragment.
 */
public class DynamicFeatureUtilTest {

    private final Set<String> allowed = Collections.singleton("partner.example");

    /**
     * The helper extracts the host first, then tests it against the allowed set; extraction throws
     * on a URL that does not parse.
     */
    private boolean loads(String url) throws URISyntaxException {
        return DynamicFeatureUtil.shouldLoadURL(allowed, DynamicFeatureUtil.getDomainName(url));
    }

    @Test
    public void onlyAnAllowedHostLoads() throws URISyntaxException {
        assertTrue(loads("https://partner.example/offers?id=7"));
        // Matching is exact and case-sensitive: a longer host with the allowed name as a prefix
        // and an upper-case variant both fail.
        assertFalse(loads("https://partner.example.evil.example/offers"));
        assertFalse(loads("https://PARTNER.example/offers"));
        // A mailto URI or an empty string has no host to match.
        assertFalse(loads("mailto:someone@partner.example"));
        assertFalse(loads(""));
    }

    @Test(expected = URISyntaxException.class)
    public void aMalformedUrlIsRejected() throws URISyntaxException {
        loads("https://partner.example/a b");
    }

    @Test
    public void thePayloadAndTokenGoInTheFragment() {
        assertEquals("#payload=p1&authorization=Bearer t", DynamicFeatureUtil.getUrlFragment("p1", "Bearer t"));
    }
}
