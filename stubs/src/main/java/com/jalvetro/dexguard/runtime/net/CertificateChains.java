// Stand-in for the protection SDK's certificate helpers (com.jalvetro.dexguard.runtime.net): pins the
// certificates of a key store and puts a server's chain in order, each certificate followed by its
// issuer.
package com.jalvetro.dexguard.runtime.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class CertificateChains {

    private CertificateChains() {
    }

    static PublicKeyTrustManager trustManagerFor(KeyStore keyStore) {
        List<X509Certificate> certificates = new ArrayList<>();
        try {
            for (String alias : Collections.list(keyStore.aliases())) {
                Certificate certificate = keyStore.getCertificate(alias);
                if (certificate instanceof X509Certificate) {
                    certificates.add((X509Certificate) certificate);
                }
            }
        } catch (KeyStoreException e) {
            throw new IllegalArgumentException("key store not loaded", e);
        }
        return new PublicKeyTrustManager(certificates);
    }

    /**
     * Starts at the certificate that issued none of the others (the server's own) and follows each
     * issuer; certificates outside that path are dropped.
     */
    static X509Certificate[] orderedChain(X509Certificate[] chain) {
        List<X509Certificate> left = new ArrayList<>();
        Collections.addAll(left, chain);
        X509Certificate leaf = null;
        for (X509Certificate candidate : left) {
            boolean issuesAnother = false;
            for (X509Certificate other : left) {
                if (other != candidate && other.getIssuerX500Principal().equals(candidate.getSubjectX500Principal())) {
                    issuesAnother = true;
                    break;
                }
            }
            if (!issuesAnother) {
                leaf = candidate;
                break;
            }
        }
        if (leaf == null) {
            return chain;
        }
        List<X509Certificate> ordered = new ArrayList<>();
        X509Certificate current = leaf;
        while (current != null) {
            ordered.add(current);
            left.remove(current);
            X509Certificate issuer = null;
            for (X509Certificate other : left) {
                if (other.getSubjectX500Principal().equals(current.getIssuerX500Principal())) {
                    issuer = other;
                    break;
                }
            }
            current = issuer;
        }
        return ordered.toArray(new X509Certificate[0]);
    }
}
