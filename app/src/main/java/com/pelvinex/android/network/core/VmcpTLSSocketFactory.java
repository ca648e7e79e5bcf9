package com.pelvinex.android.network.core;

import com.pelvinex.android.common.utils.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Helper class to provide a TLS 1.2 compatible SSLSocketFactory.
 * <p/>
 * Every SSL socket created by this factory is restricted to the TLS 1.2 protocol and to the
 * recommended cipher suite list, filtered by the cipher suites the device has enabled.
 */
public class VmcpTLSSocketFactory extends SSLSocketFactory {

    /**
     * TAG of this class
     */
    private static final String TAG = "VmcpTLSSocketFactory";

    /**
     * The SSLSocketFactory reference
     */
    private SSLSocketFactory mSSLSocketFactory;
    /**
     * The constant TLS_V_1_2 as TLSv1.2
     */
    private static final String TLS_V_1_2 = "TLSv1.2";


    /**
     * Shared by every instance and trimmed in place by filterCipherSuites, so after the first SSL
     * socket it holds only the suites that socket had enabled.
     */
    private static ArrayList<String> VISA_WHITE_LISTED_CIPHER_SUITE_LIST = new ArrayList<String>();

    /**
     * Set after the first trim and never reset, so the whitelist is filtered at most once per
     * process.
     */
    private static boolean isCiphersFiltered;

    /**
     * Static block to add the cipher suite list
     */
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
     * Initializes the SSLContext and loads the SSL socket factory
     *
     * @param isTrustManagerBypassed retained for compatibility; server certificates are always
     *                               validated by the platform default trust managers
     */
    public VmcpTLSSocketFactory(boolean isTrustManagerBypassed) {
        // On GeneralSecurityException the error is only logged and the constructor still returns,
        // with mSSLSocketFactory left null.
        try {
            //Get the SSLContext instance based on TLS
            SSLContext sslContext = SSLContext.getInstance("TLS");

            Log.v(TAG, "VmcpTLSSocketFactory initialized ::" + sslContext.getProtocol());

            //Use the platform default trust managers to validate server certificates
            sslContext.init(null, null, new java.security.SecureRandom());
            Log.v(TAG, "VmcpTLSSocketFactory enforcing certificate trusting" + sslContext.getProtocol());

            mSSLSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            Log.e(TAG, "Failed to create security exception " + e.getMessage());
        }
    }

    /**
     * This method returns default cipher suite
     *
     * @return default cipher suit which is currently enabled
     */
    @Override
    public String[] getDefaultCipherSuites() {
        // Reports the underlying factory's defaults, not the whitelist; sockets made here are
        // narrowed separately by configureSocket.
        return mSSLSocketFactory.getDefaultCipherSuites();
    }

    /**
     * This method returns supported cipher suite
     *
     * @return supported cipher suite which is supported by device
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return mSSLSocketFactory.getSupportedCipherSuites();
    }

    /**
     * Method for creating a socket based on the provided parameters.
     * This will need to prepare the socket with proper TLS protocol and cipher suite as per the VMCP and for any custom need.
     *
     * @param socket  accept the existing socket for adding the custom changes
     * @param host    hostname to connect
     * @param port    host port
     * @param autoClose auto close the connection based on the autocloseable parameter
     * @return configured socket based on the TLS protocol and VMCP cipher suite
     * @throws IOException if socket creation is failed
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the SSL
        // socket also closes the one passed in.
        return configureSocket(mSSLSocketFactory.createSocket(socket, host, port, autoClose));
    }

    /**
     * Method for creating a socket based on the provided parameters.
     * This will need to prepare the socket with proper TLS protocol and cipher suite as per the VMCP and for any custom need.
     *
     * @param host the host to connect
     * @param port the host port
     * @return configured socket based on the TLS protocol and VMCP cipher suite
     * @throws IOException                  if socket creation is failed
     * @throws UnknownHostException if the host cannot be resolved
     */
    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port));
    }

    /**
     * Method for creating a socket based on the provided parameters.
     * This will need to prepare the socket with proper TLS protocol and cipher suite as per the VMCP and for any custom need.
     *
     * @param host         the host to connect
     * @param port         the host port
     * @param localAddress the local address
     * @param localPort    the local port
     * @return configured socket based on the TLS protocol and VMCP cipher suite
     * @throws IOException                  if socket creation is failed
     * @throws UnknownHostException if the host cannot be resolved
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port, localAddress, localPort));
    }

    /**
     * Method for creating a socket based on the provided parameters.
     * This will need to prepare the socket with proper TLS protocol and cipher suite as per the VMCP and for any custom need.
     *
     * @param host the host to connect
     * @param port the host port
     * @return configured socket based on the TLS protocol and VMCP cipher suite
     * @throws IOException if socket creation is failed
     */
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return configureSocket(mSSLSocketFactory.createSocket(host, port));
    }

    /**
     * Method for creating a socket based on the provided parameters.
     * This will need to prepare the socket with proper TLS protocol and cipher suite as per the VMCP and for any custom need.
     *
     * @param address      the host to connect
     * @param port         the host port
     * @param localAddress the local address to create socket using this IP
     * @param localPort    the local port
     * @return configured socket based on the TLS protocol and VMCP cipher suite
     * @throws IOException if socket creation is failed
     */
    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return configureSocket(mSSLSocketFactory.createSocket(address, port, localAddress, localPort));
    }

    /**
     * If the given socket is an SSLSocket, restricts it to TLSv1.2 and to the whitelisted cipher suites.
     * Any other socket is returned unchanged.
     *
     * @param socket - socket that created outside the factory
     * @return configured socket based on the factory configuration
     */
    private static Socket configureSocket(Socket socket) {

        if (socket != null && socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;

            // Must run before setEnabledCipherSuites. After that call, getEnabledCipherSuites
            // would return the whitelist itself and the trim would remove nothing. Passing a suite
            // the socket does not support makes setEnabledCipherSuites throw
            // IllegalArgumentException.
            filterCipherSuites(sslSocket);

            // Replaces the enabled protocols with TLSv1.2 alone, so a server that cannot negotiate
            // TLSv1.2 fails the handshake.
            sslSocket.setEnabledProtocols(new String[]{TLS_V_1_2});

            AbstractCollection<String> cipherSuites = VISA_WHITE_LISTED_CIPHER_SUITE_LIST;
            // The whitelist order is passed unchanged. If the trim left it empty, the socket ends
            // up with no enabled suites.
            sslSocket.setEnabledCipherSuites(cipherSuites.toArray(new String[cipherSuites.size()]));
        }

        return socket;
    }

    /**
     * Once, keeps only the whitelisted cipher suites that the socket has enabled.
     */
    private static void filterCipherSuites(SSLSocket socket) {
        if (!isCiphersFiltered) {
            // Taken from this first socket only; later sockets reuse the result even if their
            // enabled list differs.
            String[] enabledCiphers = socket.getEnabledCipherSuites();

            ArrayList<String> deviceSupportedCipherList = new ArrayList<String>(Arrays.asList(enabledCiphers));

            // Keeps whitelist order and drops names the socket lacks; duplicates that are enabled
            // stay.
            VISA_WHITE_LISTED_CIPHER_SUITE_LIST.retainAll(deviceSupportedCipherList);

            isCiphersFiltered = true;
        }
    }
}
