/*
 * Routes qualifying WebView requests through a certificate-pinning loader and leaves all others to
 * the default Cordova handling. Each constructor ends by wrapping a PublicKeyTrustManager in one
 * SSLPinner. That pinner and the listener list are passed to PinnedResourceLoader.loadResource
 * whenever a request qualifies. The String-URL overload qualifies a request by matching its URL
 * against a prefix rebuilt from a byte array. On API 21 and later, the WebResourceRequest overload
 * delegates to the nested RequestInterceptor2, which compares the URL scheme against a scheme
 * rebuilt the same way. The static counter and lastIndex fields are rewritten on every call and
 * shared by all instances.
 */
package com.jalvetro.dexguard.runtime.net;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.LinkedList;
import java.util.List;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Replacement for {@link SystemWebViewClient} that performs a custom check
 * for SSL certificates during {@link #shouldInterceptRequest(WebView, WebResourceRequest)}.
 * <p/>
 * This class keeps a list of {@link WrongSSLCertificateListener}s that is handed to every request it loads.
 */
public class SSLPinningSystemWebViewClient extends SystemWebViewClient {

    /**
     * Reduced modulo 128 each time a method runs; the values only feed parity tests that pick
     * between branches, and being static they are shared by every instance of the client.
     */
    private static int lastIndex = 0;
    private static int counter = 1;
    /**
     * Source bytes for the URL prefix used by the String overload; element 7 fixes the output
     * length, the first character and the starting read index, so changing any byte changes the
     * prefix.
     */
    private static final byte[] encodedUrlPrefix = {33, -74, -79, 85, 8, -4, -8, -1};
    /**
     * Handed by reference to every PinnedResourceLoader call, so listeners added or removed later
     * also apply to requests loaded afterwards.
     */
    private final List<WrongSSLCertificateListener> wrongCertListeners = new LinkedList<WrongSSLCertificateListener>();
    /**
     * Built once per client; the same pinner, and so the same pinned keys, serves every
     * intercepted request.
     */
    private SSLPinner sslPinner;

    /**
     * Pins against keys built from the int array, then continues in the trust-manager constructor.
     */
    public SSLPinningSystemWebViewClient(SystemWebViewEngine systemWebViewEngine, int[] certificates) {
        this(systemWebViewEngine, new PublicKeyTrustManager(certificates));
    }

    /**
     * Pins against keys built from the named assets, then continues in the trust-manager
     * constructor.
     */
    public SSLPinningSystemWebViewClient(SystemWebViewEngine systemWebViewEngine, String[] assetNames) {
        this(systemWebViewEngine, new PublicKeyTrustManager(assetNames));
    }

    /**
     * Every other constructor ends here, so the pinner is always set before any request can be
     * intercepted.
     */
    public SSLPinningSystemWebViewClient(SystemWebViewEngine systemWebViewEngine,
                                         PublicKeyTrustManager trustManger) {
        super(systemWebViewEngine);
        sslPinner = new SSLPinner(trustManger);
    }

    /**
     * Appends without checking for duplicates, so a listener added twice appears twice in the list
     * handed to the loader.
     */
    public void addWrongCertificateListener(WrongSSLCertificateListener listener) {
        int step = counter + 67;
        lastIndex = step % 128;
        int parity = step % 2;
        int zero = 0;
        if ((parity != 0 ? 0 : 1) != 0) {
            wrongCertListeners.add(listener);
        } else {
            wrongCertListeners.add(listener);
            try {
                int quotient = 84 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i = lastIndex;
        int next = (i & 3) + (i | 3);
        counter = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * List.remove(Object) drops only the first matching entry, and a listener that was never added
     * is silently ignored.
     */
    public void removeWrongCertificateListener(WrongSSLCertificateListener listener) {
        int step = counter + 41;
        lastIndex = step % 128;
        int parity = step % 2;
        wrongCertListeners.remove(listener);
        int i = counter;
        int next = (i | 35) + (i & 35);
        lastIndex = next % 128;

        if ((next % 2 != 0 ? 60 : 91) != 91) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Loads requests whose url starts with the decoded prefix through the SSL pinner; all other requests are
     * handled by the default implementation.
     *
     * @param view the web view for which the request is for
     * @param url  the url of the request
     * @return the response to the request, possibly <code>null</code>
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The next lines derive every decoding parameter from source[7]: the output length, the
        // first character value and the starting read index into source.
        int step = counter + 51;
        lastIndex = step % 128;
        int parity = step % 2;
        byte[] source = encodedUrlPrefix;
        byte seed = (byte) (source[7] + 1);
        byte seedCopy = (byte) seed;
        int doubled = seedCopy * 2;
        int length = (doubled & 5) + (doubled | 5);
        int negTriple = -((byte) seedCopy * 3);
        int value = (negTriple & 0x68) + (negTriple | 0x68);
        int index = 4 - seed * 4;
        byte[] decoded = new byte[length];
        int delta = length - 1;
        // Decodes the prefix from its byte form.
        decode: {
            int last;
            int pos;
            if ((source == null ? 1 : 0) != 1) {
                last = delta;
                pos = 0;
                decoded[pos] = (byte) value;
                if (pos == last) {
                    break decode;
                }
                delta = source[index];
                pos++;
            } else {
                int c = counter;
                int cStep = (c & 0x27) + (c | 0x27);
                lastIndex = cStep % 128;
                int cParity = cStep % 2;
                last = delta;
                pos = 0;
            }
            // Each pass advances index by exactly one and adds the previously read source byte
            // plus 4 to the running value. It then stores that value's low byte, stopping once
            // position length - 1 has been written.
            while (true) {
                int shifted = (index & 0x1b) + (index | 0x1b);
                index = (shifted & ~0x19) + (shifted | 0xffffffe6);
                value = value + delta + 4;
                int w = lastIndex;
                int wStep = (w ^ 0x45) + ((w & 0x45) << 1);
                counter = wStep % 128;
                if (wStep % 2 == 0) {
                }
                decoded[pos] = (byte) value;
                if (pos == last) {
                    break;
                }
                delta = source[index];
                pos++;
            }
        }
        // The hibyte form of the String constructor turns each byte into one char whose high byte
        // is 0, so the prefix has exactly length characters.
        String prefix = new String(decoded, 0);
        int check = counter;
        int checkStep = (check ^ 0x29) + ((check & 0x29) << 1);
        lastIndex = checkStep % 128;
        if (checkStep % 2 != 0) {
        }
        // Only URLs beginning with the rebuilt prefix are loaded through the pinner; this overload
        // has no request object, so the loader receives null for both the method and the headers.
        if ((url.startsWith(prefix) ? 28 : 68) != 68) {
            int before = counter;
            int beforeStep = ((before | 0x65) << 1) - (before ^ 0x65);
            lastIndex = beforeStep % 128;
            int beforeParity = beforeStep % 2;
            WebResourceResponse response = PinnedResourceLoader.loadResource(Uri.parse(url), null, null, sslPinner,
                    wrongCertListeners);
            int after = counter;
            int afterStep = ((after | 0x3f) << 1) - (after ^ 0x3f);
            lastIndex = afterStep % 128;
            int afterParity = afterStep % 2;
            return response;
        }

        // URLs that do not match get the stock Cordova behaviour.
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Only intercepts on Android API level 21 or later; requests whose scheme matches the decoded scheme are loaded
     * through the SSL pinner, all other requests are handled by the default implementation.
     *
     * @param view    the web view for which the request is for
     * @param request the details about the request
     * @return the response to the request, possibly <code>null</code>
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This overload passes the request's method and headers on to the loader, which the String
        // overload cannot do.
        int step = counter + 86 - 1;
        lastIndex = step % 128;
        int parity = step % 2;
        // WebResourceRequest and its callback exist only from API 21, so older versions never
        // reach the pinned loader through this method.
        int apiCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 11 : 78;
        int zero = 0;
        if (apiCheck != 11) {
            int oldStep = lastIndex + 106 - 1;
            counter = oldStep % 128;
            if ((oldStep % 2 == 0 ? 8 : 55) != 8) {
                return null;
            }
            try {
                int quotient = 73 / 0;
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        int i = lastIndex;
        int next = ((i | 0x51) << 1) - (i ^ 0x51);
        counter = next % 128;
        WebResourceResponse interceptRequestResponse;
        int fallbackStep;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            // A null result means the scheme did not match, and the request falls back to the
            // superclass.
            interceptRequestResponse = RequestInterceptor2.interceptRequest(this, request);
            if ((interceptRequestResponse != null ? 1 : zero) == 0) {
                fallbackStep = counter + 42 - 1;
                lastIndex = fallbackStep % 128;
                int fallbackParity = fallbackStep % 2;
                return super.shouldInterceptRequest(view, request);
            }
        } else {
            // Same call as the other branch; only the null test that follows is written
            // differently.
            interceptRequestResponse = RequestInterceptor2.interceptRequest(this, request);
            int missing;
            try {
                int quotient = 14 / 0;
                missing = interceptRequestResponse == null ? 1 : zero;
            } catch (Throwable th) {
                throw th;
            }
            if (missing == 1) {
                fallbackStep = counter + 42 - 1;
                lastIndex = fallbackStep % 128;
                int fallbackParity = fallbackStep % 2;
                return super.shouldInterceptRequest(view, request);
            }
        }
        int j = lastIndex;
        int last = ((j | 0x75) << 1) - (j ^ 0x75);
        counter = last % 128;
        int lastParity = last % 2;
        // A non-null response from the pinned loader is returned as is, so the WebView uses it in
        // place of its own network load.
        return interceptRequestResponse;
    }


    /**
     * Loads requests whose scheme matches the decoded scheme through the SSL pinner of the given client.
     */
    static final class RequestInterceptor2 {
        private static int lastIndex = 1;
        private static int counter = 0;
        /**
         * Source bytes for the expected URL scheme, decoded on every call rather than cached.
         */
        private static final byte[] encodedPrefix = {4, 10, 41, 118, 8,
                (byte) (-4), (byte) (-8), (byte) (-1)};

        /**
         * Returns null whenever the scheme differs, which tells the caller to fall back. A match
         * forwards the full URL, method and headers to the pinned loader.
         */
        static WebResourceResponse interceptRequest(SSLPinningSystemWebViewClient outerThis, WebResourceRequest request) {
            int i = lastIndex;
            int step = ((i | 0x51) << 1) - (i ^ 0x51);
            counter = step % 128;
            int parity = step % 2;
            String scheme = request.getUrl().getScheme();
            byte[] source = encodedPrefix;
            // Decoding parameters come from source[7] and source[7] + 1: the output length, the
            // starting read index and the first character value.
            byte seed = (byte) source[7];
            byte seedNext = (byte) (seed + 1);
            int triple = seedNext * 3;
            int length = ((triple | 5) << 1) - (triple ^ 5);
            int offset = ((seed | 0xffffffbb) << 1) - (seed ^ 0xffffffbb);
            int index = (offset & 0x49) + (offset | 0x49);
            int value = (byte) seedNext * 4 + 74 - 1 + 32 - 1;
            byte[] decoded = new byte[length];
            int zero = 0;
            int pos;
            if ((source == null ? 0 : 1) != 0) {
                pos = 0;
            } else {
                int fallback = counter + 68 - 1;
                lastIndex = fallback % 128;
                int fallbackParity = fallback % 2;
                pos = 0;
                int j = lastIndex;
                int jStep = ((j | 0x5d) << 1) - (j ^ 0x5d);
                counter = jStep % 128;
                int jParity = jStep % 2;
                value = (length & value) + (value | length) + 4;
            }
            // Decodes the expected scheme from its byte form.
            while (true) {
                // pos advances by one per pass, because the mask arithmetic reduces to pos + 1.
                // The loop therefore stops right after decoded[length - 1] is written.
                index++;
                int shifted = (pos & 0x5c) + (pos | 0x5c);
                int nextPos = ((shifted & ~0x5a) << 1) + (shifted ^ 0xffffffa5);
                decoded[pos] = (byte) value;
                if (nextPos == length) {
                    String expectedScheme = new String(decoded, 0);
                    int k = counter + 110 - 1;
                    lastIndex = k % 128;
                    if (k % 2 == 0) {
                    }
                    int m = counter;
                    int mStep = ((m | 0x71) << 1) - (m ^ 0x71);
                    lastIndex = mStep % 128;
                    int mParity = mStep % 2;
                    // String.equals is case-sensitive, so a scheme that differs from the decoded
                    // one only in letter case is not pinned.
                    if ((scheme.equals(expectedScheme) ? 1 : 0) != 0) {
                        int n = lastIndex + 104 - 1;
                        counter = n % 128;
                        WebResourceResponse response;
                        if ((n % 2 != 0 ? 1 : zero) != 1) {
                            // Uses the same listener list as the String overload, so certificate
                            // failures reach the same listeners whichever overload the WebView
                            // calls.
                            response = PinnedResourceLoader.loadResource(
                                    request.getUrl(),
                                    request.getMethod(),
                                    request.getRequestHeaders(),
                                    outerThis.sslPinner,
                                    outerThis.wrongCertListeners);
                        } else {
                            response = PinnedResourceLoader.loadResource(
                                    request.getUrl(),
                                    request.getMethod(),
                                    request.getRequestHeaders(),
                                    outerThis.sslPinner,
                                    outerThis.wrongCertListeners);
                            try {
                                int nullLength = ((Object[]) null).length;
                            } catch (Throwable th) {
                                throw th;
                            }
                        }
                        return response;
                    }
                    // No match: the null result makes the enclosing method call the superclass.
                    return null;
                }
                byte delta = source[index];
                pos = nextPos;
                int j = lastIndex;
                int jStep = ((j | 0x5d) << 1) - (j ^ 0x5d);
                counter = jStep % 128;
                int jParity = jStep % 2;
                // Same step as the outer decoder: the running value grows by the previous source
                // byte plus 4 before its low byte is stored.
                value = (value & delta) + (delta | value) + 4;
            }
        }

    }
}
