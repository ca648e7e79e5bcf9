/*
 * Builds an SSLContext whose trust decisions come from a supplied X509TrustManager, then applies
 * it to HttpsURLConnection instances. The constructor first tries PinningSupport and falls back to
 * reflective calls, all named by strings decoded from encodedBytes, to create the context,
 * initialise it and take its socket factory. The socket factory and a PinningHostnameVerifier
 * wrapping the same trust manager are kept as final fields. pinHttpsURLConnection installs both on
 * a connection, then reads them back to confirm they took effect. The static counter and
 * stateIndex are shared by every instance and by decodeString, and each reflective call rethrows
 * the underlying exception rather than its wrapper.
 */
package com.jalvetro.dexguard.runtime.net;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/*
 * Pins HTTPS connections by installing a hostname verifier and a socket factory that are both
 * built on the given trust manager.
 */
public class SSLPinner {
    /**
     * Created once in the constructor; pinHttpsURLConnection installs it and later compares it by
     * identity with what the connection reports.
     */
    private final SSLSocketFactory socketFactory;
    /**
     * Built on the same trust manager as the socket factory, so both halves of the pin apply one
     * trust policy.
     */
    private final HostnameVerifier hostnameVerifier;
    /**
     * Shared mutable step value, always reduced modulo 128 when written; it only feeds later steps
     * and parity tests.
     */
    private static int counter = 1;
    /**
     * Masked with constants to derive offsets passed to decodeString.
     */
    private static int seedValue = 215;
    /**
     * Companion to counter, updated in turn with it and also reduced modulo 128.
     */
    private static int stateIndex;
    /**
     * Source table for decodeString; single entries are also read directly to derive the offset,
     * length and start values of decoding calls.
     */
    private static final byte[] encodedBytes =  {110, -36, -1, -73, 6, -24, 18, -26, 71, -67,
             6, -18, 67, -72, -3, 4, 59, -40, -3, 4,
             6, -47, -2, -9, 12, -22, 1, 6, -24, 18,
             48, -72, 11, -1, -21, 0, 6, -14, -8, 72,
             -40, -21, -1, -21, 0, 10, 16, -18, -16, 7,
             -14, -1, -3, 4, 22, -31, 9, -11, 3, -18,
             43, -30, -5, -20, 2, -6, -10, -8, 2, -14,
             6, -24, 18, -26, 71, -67, 6, -18, 67, -72,
             -3, 4, 59, -29, -47, -3, 1, -6, 27, 0,
             3, 6, -47, -2, -3, 6, -1, -20, 8, -9,
             -2, -10, -7, -4, 3, 10, -15, 5, 12, -18,
             -16, 6, 0, -6, 1, -16, 11, -18, 30, -3,
             4, -10, -31, 9, -11, 3, -18, 43, -30, -5,
             -20, 2, -6, -10, -1, -18, 30, -3, 4, -10,
             -31, 9, -11, 3, -18, 43, -30, -5, -20, 2,
             -6, -10, 5, -10, 11, -18, 41, -42, -7, -4,
             3, 10, -15, 5, 12, -18, -16, 6, 0, -6,
             1, -16, -1, -18, 41, -42, -7, -4, 3, 10,
             -15, 5, 12, -18, -16, 6, 0, -6, 1, -16,
             -1, -18, 30, -31, 9, -11, 3, -18, 43, -30,
             -5, -20, 2, -6, -10, -1, -18, 40, -40, -8,
             -4, 16, -16, 8, -5};

    public SSLPinner(KeyStore loadedKeyStore) {
        // The key store is turned into a trust manager first, so this path ends in the same
        // private constructor as the other one.
        this(CertificateChains.trustManagerFor(loadedKeyStore));
    }

    public SSLPinner(PublicKeyTrustManager trustManager) {
        // The cast only selects the private overload; the object itself is passed on unchanged.
        this((X509TrustManager) trustManager);
    }

    private SSLPinner(X509TrustManager trustManager) {
        try {
            try {
                short offset = (short) (seedValue & 0x3bc);
                byte length = (byte) encodedBytes[35];
                // The decoded string becomes the single String argument of the reflective call
                // that creates the SSLContext.
                String decodedArg = decodeString(offset, length, (byte) length);
                SSLContext context;
                // Reflective calls rethrow the cause of a wrapped exception.
                try {
                    Object[] args = {decodedArg};
                    // Calls a static method, found by decoded class and method names and taking
                    // one String, with a null receiver, and casts its result to SSLContext.
                    context = (SSLContext) Class.forName(decodeString((short) encodedBytes[35], (byte) -encodedBytes[34], (byte) encodedBytes[54]))
                            .getMethod(decodeString(201, (byte) encodedBytes[98], (byte) (seedValue & 0x3b)), String.class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The reflective initialisation below runs only when PinningSupport.tryInit
                // returns false, so the context is initialised by exactly one of the two paths.
                if (!com.jalvetro.dexguard.runtime.net.PinningSupport.tryInit(context, trustManager)) {
                    // The trust manager is the only entry in the array, so the context trusts only
                    // what that manager accepts.
                    TrustManager[] managers = {trustManager};
                    try {
                        Object[] args = new Object[3];
                        args[2] = null;
                        args[1] = managers;
                        args[0] = null;
                        Class<?> targetClass = Class.forName(decodeString((short) encodedBytes[35], (byte) -encodedBytes[34], (byte) encodedBytes[54]));
                        String methodName = decodeString(63, (byte) encodedBytes[26], (byte) -encodedBytes[34]);
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = KeyManager[].class;
                        parameterTypes[1] = TrustManager[].class;
                        short typeOffset = (short) (seedValue & 0x3f);
                        parameterTypes[2] = Class.forName(decodeString(typeOffset, (byte) typeOffset, (byte) encodedBytes[54]));
                        // Invoked on the context with nulls in the first and third places and the
                        // one-element trust manager array in the middle, matching the three
                        // parameter types built above.
                        targetClass.getMethod(methodName, parameterTypes).invoke(context, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                SSLSocketFactory defaultSocketFactory;
                try {
                    Class<?> targetClass = Class.forName(decodeString((short) encodedBytes[35], (byte) -encodedBytes[34], (byte) encodedBytes[54]));
                    byte key = encodedBytes[24];
                    // A no-argument method is invoked on the initialised context, and its result
                    // becomes the factory that later connections use.
                    defaultSocketFactory = (SSLSocketFactory) targetClass.getMethod(decodeString(186, (byte) ((key & 1) + (1 | key)), (byte) (seedValue & 0x3b)),
                            null).invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                this.socketFactory = defaultSocketFactory;
                this.hostnameVerifier = new PinningHostnameVerifier(trustManager);
                return;
            } catch (NoSuchAlgorithmException impossible) {
                // These two checked failures are wrapped in RuntimeException, so constructors
                // declare no checked exceptions.
                throw new RuntimeException(impossible);
            } catch (KeyManagementException impossible) {
                throw new RuntimeException(impossible);
            }
        } catch (Throwable undeclared) {
            // Any other throwable, including causes unwrapped from reflective calls, passes
            // through rethrow and propagates unchanged.
            throw rethrow(undeclared);
        }
    }

    public boolean pinHttpsURLConnection(HttpsURLConnection connection) {
        try {
            byte[] bytes = encodedBytes;
            byte seed = bytes[24];
            // verifierState is 74 when PinningSupport.trySet installed the verifier and 67 when it
            // did not; only 67 leads to the reflective fallback.
            int verifierState = !com.jalvetro.dexguard.runtime.net.PinningSupport.trySet(connection,
                    decodeString(97, (byte) (((seed | 1) << 1) - (seed ^ 1)), (byte) -bytes[63]), hostnameVerifier) ? 67 : 74;
            int zero = 0;
            if (verifierState != 74) {
                int previous = stateIndex;
                // The expression ((a | b) << 1) - (a ^ b) equals a + b, so next is previous + 25;
                // with stateIndex 0, next is 25, counter becomes 25 and the odd case takes the
                // else branch.
                int next = ((previous | 0x19) << 1) - (previous ^ 0x19);
                counter = next % 128;
                HostnameVerifier verifier;
                if ((next % 2 == 0 ? 85 : 16) != 16) {
                    verifier = hostnameVerifier;
                    try {
                        int unused = 88 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    verifier = hostnameVerifier;
                }
                // Continuing that example, after is 25 + 37 = 62, so stateIndex becomes 62.
                int after = counter + 37;
                stateIndex = after % 128;
                if (after % 2 != 0) {}
                try {
                    Object[] args = {verifier};
                    // Fallback setter: a one-argument method taking HostnameVerifier is invoked on
                    // the connection with the stored verifier.
                    Class.forName(decodeString((short) (seedValue & 0x16a), (byte) -encodedBytes[83], (byte) encodedBytes[54]))
                            .getMethod(decodeString((short) (seedValue & 0x3be), (byte) encodedBytes[46], (byte) -encodedBytes[55]), HostnameVerifier.class)
                            .invoke(connection, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            byte[] moreBytes = encodedBytes;
            // Same pattern for the socket factory: 61 means trySet succeeded, and 94 triggers the
            // reflective setter below.
            if ((!com.jalvetro.dexguard.runtime.net.PinningSupport.trySet(connection,
                    decodeString((short) moreBytes[30], (byte) (moreBytes[24] + 1), (byte) -moreBytes[55]), socketFactory) ? 94 : 61) != 61) {
                int previous = stateIndex;
                // By the same identity as above, next is previous + 0x6f.
                int next = ((previous | 0x6f) << 1) - (previous ^ 0x6f);
                counter = next % 128;
                int parity = next % 2;
                SSLSocketFactory factory = socketFactory;
                int second = stateIndex + 25;
                counter = second % 128;
                int secondParity = second % 2;
                int current = counter;
                int third = ((current | 0x11) << 1) - (current ^ 0x11);
                stateIndex = third % 128;
                int thirdParity = third % 2;
                try {
                    Object[] args = {factory};
                    // A one-argument method taking SSLSocketFactory is invoked on the connection
                    // with the stored factory.
                    Class.forName(decodeString((short) (seedValue & 0x16a), (byte) -encodedBytes[83], (byte) encodedBytes[54]))
                            .getMethod(decodeString(112, (byte) encodedBytes[46], (byte) -encodedBytes[55]), SSLSocketFactory.class)
                            .invoke(connection, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int step = counter + 14 - 1;
            stateIndex = step % 128;
            int stepParity = step % 2;
            Object currentVerifier;
            try {
                Class<?> targetClass = Class.forName(decodeString((short) (seedValue & 0x16a), (byte) -encodedBytes[83], (byte) encodedBytes[54]));
                byte key = (byte) encodedBytes[46];
                // Reads the connection's verifier back through a no-argument method so the check
                // below sees what is actually installed, whichever path set it.
                currentVerifier = targetClass.getMethod(decodeString(168, key, (byte) (((key | 3) << 1) - (key ^ 3))), null).invoke(connection, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Pinned only if both the verifier and the factory are the ones installed here.
            if ((currentVerifier == hostnameVerifier ? 0 : 1) != 1) {
                int fourth = stateIndex + 68 - 1;
                counter = fourth % 128;
                int fourthParity = fourth % 2;
                int fifth = counter + 9;
                stateIndex = fifth % 128;
                int fifthParity = fifth % 2;
                Object currentFactory;
                try {
                    Class<?> targetClass = Class.forName(decodeString((short) (seedValue & 0x16a), (byte) -encodedBytes[83], (byte) encodedBytes[54]));
                    short offset = (short) (seedValue & 0x3aa);
                    byte key = (byte) encodedBytes[46];
                    // Reads the connection's socket factory back the same way, but only once the
                    // verifier check has passed.
                    currentFactory = targetClass.getMethod(decodeString(offset, key, (byte) (key + 4 - 1)), null).invoke(connection, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Compared by identity, so an equal but different factory object still counts as
                // not pinned.
                if ((currentFactory == socketFactory ? 0 : 1) != 1) {
                    int last = counter;
                    // (a ^ b) + ((a & b) << 1) is another form of a + b, so sixth is counter +
                    // 0x67.
                    int sixth = (last ^ 0x67) + ((last & 0x67) << 1);
                    stateIndex = sixth % 128;
                    if ((sixth % 2 == 0 ? 1 : zero) != 1) {}
                    return true;
                }
            }
            // Reached when either read-back differs from the stored object, and the method reports
            // that the connection is not pinned.
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /*
     * Decodes a string from encodedBytes.
     */
    private static String decodeString(int count, short delta, short base) {
        // The counter and stateIndex updates here run on every decode, so each decoding call
        // changes the shared state.
        int step = counter + 59;
        stateIndex = step % 128;
        int parity = step % 2;
        int value = base + 84;
        byte[] source = encodedBytes;
        // The output has delta + 3 bytes and decoding starts from source index count + 4; callers
        // must pass values that keep every read inside encodedBytes.
        int length = delta + 3;
        int position = count + 4;
        byte[] decoded = new byte[length];
        int last = length - 1;
        int index;
        if ((source == null ? 96 : 25) != 96) {
            index = 0;
        } else {
            int branch = stateIndex + 81;
            counter = branch % 128;
            if ((branch % 2 == 0 ? 1 : 0) == 1) {
                try {
                    int unusedLength = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            index = 0;
            value = position - last - 3;
            position++;
        }
        while (true) {
            // Each output byte comes from the one before it: after the first byte, which is base +
            // 84, the next value is the current value minus source[position] minus 3.
            decoded[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char with that
                // low byte, so no charset is involved.
                return new String(decoded, 0);
            }
            index++;
            value = value - source[position] - 3;
            position++;
        }
    }

    /**
     * The unchecked cast is erased, so the original throwable leaves unwrapped even when it is
     * checked; the return type lets callers write throw rethrow(e) to satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Accepts a host only if the base verifier accepts it and the trust manager trusts the
     * peer's certificate chain.
     */
    final static class PinningHostnameVerifier implements HostnameVerifier {
        /**
         * Shared step value updated alongside phase, always modulo 128.
         */
        private static int opCounter;
        /**
         * Filled by loadLiteralBytes in the static initialiser before any decodeLiteral call reads
         * it.
         */
        private static byte[] literalBytes;
        /**
         * Resolved once per class load by reading a static field, named by decoded strings, off a
         * class also loaded by a decoded name.
         */
        private static final HostnameVerifier baseVerifier;
        private static int phase;
        /**
         * Used after the base check passes, to judge the peer's certificate chain.
         */
        private final X509TrustManager trustManager;

        static {
            try {
                phase = 1;
                literalBytes = null;
                // Must run before the decodes below, which read literalBytes.
                loadLiteralBytes();
                byte classKey = (byte) literalBytes[44];
                byte classLength = (byte) classKey;
                Class<?> verifierClass = Class.forName(decodeLiteral(classKey, classLength, (byte) classLength));
                byte fieldKey = (byte) literalBytes[10];
                byte fieldLength = (byte) fieldKey;
                // The static field is read with a null receiver and cast to HostnameVerifier; if
                // the lookup fails, propagate rethrows the error and class initialisation fails.
                baseVerifier = (HostnameVerifier) verifierClass.getField(decodeLiteral(fieldKey, fieldLength, (byte) fieldLength)).get(null);
                // phase becomes opCounter + 3 modulo 128.
                int step = opCounter + 4 - 1;
                phase = step % 128;
                int parity = step % 2;
            } catch (Throwable undeclared) {
                throw propagate(undeclared);
            }
        }

        PinningHostnameVerifier(X509TrustManager x509TrustManager) {
            this.trustManager = x509TrustManager;
        }

        @Override
        public final boolean verify(String hostname, SSLSession session) {
            int current = phase;
            int step = (current ^ 5) + ((current & 5) << 1);
            opCounter = step % 128;
            int parity = step % 2;
            // The base verifier runs first; if it rejects the host, the chain is never examined
            // and false is returned.
            if ((!baseVerifier.verify(hostname, session) ? 1 : 0) != 1) {
                try {
                    // Peer certificates are put in order through CertificateChains before the
                    // trust check, so the trust manager sees a chain it can walk.
                    X509Certificate[] orderedChain = CertificateChains.orderedChain((X509Certificate[]) session.getPeerCertificates());
                    // The default trust-manager algorithm name is passed as the auth type argument
                    // of checkServerTrusted.
                    trustManager.checkServerTrusted(orderedChain, TrustManagerFactory.getDefaultAlgorithm());
                } catch (CertificateException | SSLException e) {
                    // A rejected chain, or a session whose peer is unverified (which surfaces as
                    // an SSLException), yields false instead of an exception.
                    return false;
                }
                int next = opCounter + 32 - 1;
                phase = next % 128;
                int nextParity = next % 2;
                // True only when both the hostname check and the chain check have passed.
                return true;
            }
            int again = phase;
            // By the a + b identity, failed is phase + 0x37; these updates only move the shared
            // counters before false is returned.
            int failed = ((again | 0x37) << 1) - (again ^ 0x37);
            opCounter = failed % 128;
            if (failed % 2 != 0) {}
            int last = phase + 27;
            opCounter = last % 128;
            int lastParity = last % 2;
            return false;
        }

        private static void loadLiteralBytes() {
            literalBytes = new byte[] {63, -84, -7, 124, 2, -12, -58, 50, 14, -16,
            1, 4, -4, -56, 57, 11, -1, -5, -67, 52,
            11, -2, -1, -65, 68, -1, -8, -63, 36, -1,
            -8, 6, 27, -13, 7, -7, 14, -47, 26, 1,
            16, -6, 2, 6, 0, -3, -10, -7, 16, 10,
            -24, 6, 3, 0, -7, -14, 11, -9, 25, -10,
            -18, 12, -10, -4, 2, -5, 12};
        }

        /*
         * Decodes a string from literalBytes.
         */
        private static String decodeLiteral(byte blockSize, byte key, short length) {
            int value = 111 - length * 28;
            byte[] source = literalBytes;
            // Reading starts at source index key * 40 + 4, and the output holds 41 - blockSize *
            // 17 bytes, so callers must keep both inside literalBytes.
            int position = key * 40 + 4;
            int size = 41 - blockSize * 17;
            byte[] decoded = new byte[size];
            int one = 1;
            int index;
            if (source == null) {
                int branch = opCounter + 121;
                phase = branch % 128;
                if ((branch % 2 == 0 ? 1 : 0) == 1) {
                    try {
                        int unusedLength = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                value = size + value + 1;
                position++;
                index = 0;
            } else {
                index = 0;
            }
            while (true) {
                // The first byte is 111 - length * 28; afterwards each value is the previous one
                // plus source[position] plus 1.
                decoded[index] = (byte) value;
                index++;
                if (index == size) {
                    // Built with a zero high byte, so each char is its byte's low eight bits.
                    String result = new String(decoded, 0);
                    int branch = opCounter + 57;
                    phase = branch % 128;
                    if ((branch % 2 == 0 ? 0 : one) != 0) {
                        return result;
                    }
                    try {
                        int unused = 74 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                value = value + source[position] + 1;
                position++;
            }
        }

        private static <T extends Throwable> RuntimeException propagate(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
