// Stand-in for the protection SDK's com.jalvetro.dexguard.runtime.net.WrongSSLCertificateListener: hears
// of a pinned load whose server showed a certificate that the pins don't allow.
package com.jalvetro.dexguard.runtime.net;

import android.net.Uri;

public interface WrongSSLCertificateListener {
    void onWrongSSLCertificate(Uri url);
}
