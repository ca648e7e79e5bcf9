// Stand-in for the protection SDK's com.jalvetro.dexguard.runtime.net.PublicKeyTrustManager: trusts a
// server chain that the platform trusts and that holds one of the pinned public keys. The pins are
// the keys of the certificates it is built with, read from raw resources or assets of the running
// app, or given directly.
package com.jalvetro.dexguard.runtime.net;

import android.app.ActivityThread;
import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PublicKeyTrustManager implements X509TrustManager {

    private final List<X509Certificate> pinned = new ArrayList<>();
    private final X509TrustManager platform;

    /** Certificates in the app's raw resources, by resource id. */
    public PublicKeyTrustManager(int[] certificates) {
        Application app = requireApp();
        for (int id : certificates) {
            try (InputStream in = app.getResources().openRawResource(id)) {
                pinned.add(read(in));
            } catch (IOException | CertificateException e) {
                throw new IllegalArgumentException("can't read pinned certificate resource " + id, e);
            }
        }
        platform = platformTrustManager();
    }

    /** Certificates in the app's assets, by file name. */
    public PublicKeyTrustManager(String[] assetNames) {
        Application app = requireApp();
        for (String name : assetNames) {
            try (InputStream in = app.getAssets().open(name)) {
                pinned.add(read(in));
            } catch (IOException | CertificateException e) {
                throw new IllegalArgumentException("can't read pinned certificate asset " + name, e);
            }
        }
        platform = platformTrustManager();
    }

    PublicKeyTrustManager(List<X509Certificate> certificates) {
        pinned.addAll(certificates);
        platform = platformTrustManager();
    }

    private static Application requireApp() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new IllegalStateException("no running application to read pinned certificates from");
        }
        return app;
    }

    private static X509Certificate read(InputStream in) throws CertificateException {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager on this platform");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("client certificates are not pinned");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null || chain.length == 0) {
            throw new CertificateException("empty server chain");
        }
        platform.checkServerTrusted(chain, authType);
        for (X509Certificate certificate : chain) {
            PublicKey key = certificate.getPublicKey();
            for (X509Certificate pin : pinned) {
                if (Arrays.equals(key.getEncoded(), pin.getPublicKey().getEncoded())) {
                    return;
                }
            }
        }
        throw new CertificateException("no pinned public key in the server chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return pinned.toArray(new X509Certificate[0]);
    }
}
