/*
 * Supplies TLS sockets that are limited to TLSv1.2 and to a fixed list of cipher suites. The
 * constructor builds an SSLContext and keeps its socket factory. Every createSocket overload
 * delegates to that factory and passes the result through configureSocket. The cipher list is
 * static, so all instances share it: the first SSL socket configured trims the list to the suites
 * that socket has enabled, and a static flag records that. Later sockets reuse the trimmed list
 * without checking it again.
 */
package com.pelvinex.android.vmcp.rest.security;

import com.pelvinex.android.common.utils.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class VmcpTLSSocketFactory extends SSLSocketFactory {
    private static final String TLS_V_1_2 = "TLSv1.2";

    private SSLSocketFactory mSSLSocketFactory;
    /**
     * Static but mutable: filterCipherSuites shrinks it in place, so after the first socket its
     * contents depend on which suites that device enabled.
     */
    private static ArrayList<String> VISA_WHITE_LISTED_CIPHER_SUITE_LIST = new ArrayList<>();
    private static boolean isCiphersFiltered;
    private static final String TAG = "VmcpTLSSocketFactory";

    static {
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_RSA_WITH_AES_128_CBC_SHA");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_RSA_WITH_AES_128_CBC_SHA256");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA");
        VISA_WHITE_LISTED_CIPHER_SUITE_LIST.add("TLS_RSA_WITH_AES_128_GCM_SHA256");
    }

    /**
     * Both branches initialize the context with no key managers. The true branch passes the trust
     * managers from createTrustAllManagers and a new SecureRandom. The false branch passes nulls,
     * so SSLContext falls back to the installed provider defaults. On GeneralSecurityException
     * only an error is logged and the delegate factory is not assigned.
     */
    public VmcpTLSSocketFactory(boolean shouldTrustAllCert) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            Log.v(TAG, "VmcpTLSSocketFactory initialized ::" + sslContext.getProtocol());
            TrustManager[] trustManagers;

            if (shouldTrustAllCert) {
                trustManagers = createTrustAllManagers();
                sslContext.init(null, trustManagers, new SecureRandom());
                Log.v(TAG, "VmcpTLSSocketFactory " +
                        "using default trust managers ::" + sslContext.getProtocol());

            } else {
                sslContext.init(null, null, null);
                Log.v(TAG, "VmcpTLSSocketFactory " +
                        "enforcing certificate trusting" + sslContext.getProtocol());
            }
            mSSLSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException securityException) {
            Log.e(TAG, "Failed to create security exception "
                    + securityException.getMessage());
        }
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the platform's default trust
     * store. Returns null if the factory cannot be created or initialized.
     */
    private TrustManager[] createTrustAllManagers() {
        // Use the platform's default trust managers to validate certificate chains
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            return trustManagerFactory.getTrustManagers();
        } catch (GeneralSecurityException securityException) {
            Log.e(TAG, "Failed to load default trust managers "
                    + securityException.getMessage());
            return null;
        }

    }

    /**
     * Reports the delegate's default suites, not the filtered list that configureSocket actually
     * enables on each socket.
     */
    @Override
    public String[] getDefaultCipherSuites() {
        return mSSLSocketFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return mSSLSocketFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return configureSocket(mSSLSocketFactory.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress,
                               int localPort) throws IOException {
        return configureSocket(mSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * A null socket, or one that is not an SSLSocket, is returned untouched. Filtering has to run
     * before setEnabledCipherSuites, because SSLSocket throws IllegalArgumentException for suite
     * names it does not support.
     */
    private Socket configureSocket(Socket socket) {
        if (socket != null && socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            //Filter the cipher suites set before setting them in ssl socket.
            filterCipherSuites(sslSocket);
            // Replaces whatever protocols the delegate enabled, so the handshake can only use
            // TLSv1.2.
            sslSocket.setEnabledProtocols(new String[]{TLS_V_1_2});
            // Enables exactly the filtered list. For example, if the first socket had only 5 of
            // the listed names enabled, every later socket gets just those 5.
            sslSocket.setEnabledCipherSuites(VISA_WHITE_LISTED_CIPHER_SUITE_LIST.toArray(new String[VISA_WHITE_LISTED_CIPHER_SUITE_LIST.size()]));
        }

        return socket;
    }

    /**
     * Method to filter cipher suite.
     */
    private void filterCipherSuites(SSLSocket sslSocket) {
        //filter only once.
        if (!isCiphersFiltered) {
            // The first socket's enabled suites are the reference set. retainAll drops each listed
            // name that is not among them, and the flag stops this from running again.
            String[] deviceCipherSuite = sslSocket.getEnabledCipherSuites();
            List<String> deviceCipherSuiteList = new ArrayList<String>(Arrays.asList(deviceCipherSuite));
            VISA_WHITE_LISTED_CIPHER_SUITE_LIST.retainAll(deviceCipherSuiteList);
            isCiphersFiltered = true;
        }
    }

}
