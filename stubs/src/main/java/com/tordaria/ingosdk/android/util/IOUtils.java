// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.util.IOUtils: closes streams
// without throwing.
package com.tordaria.ingosdk.android.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtils {

    private IOUtils() {
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
