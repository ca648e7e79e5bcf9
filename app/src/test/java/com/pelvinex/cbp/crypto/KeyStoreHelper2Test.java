/*
 * Exercises KeyStoreHelper2 in two roles: storing the dar and sdar key bytes as separate files
 * through the Context, and turning a native-layer exception message into a typed SDK exception.
 * Each key file is written, read back by KeyType2 and deleted on its own. translateException reads
 * a "text:number" message, picks the exception class from the text and the code from the number.
 * For the unusable-mode message it also deletes both key files.
 */
package com.pelvinex.cbp.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.pelvinex.cbp.sdk.crypto.KeyType2;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;
import com.pelvinex.cbp.sdk.facade.exception.InvalidVersionException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;
import com.pelvinex.cbp.sdk.facade.exception.VisaPaymentSDKException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyStoreHelper2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storageKeysRoundTripThroughTheirFiles() {
        byte[] dar = {1, 2, 3, 4};
        byte[] sdar = {9, 8, 7};
        KeyStoreHelper2.writeDarBytes(context, dar);
        KeyStoreHelper2.writeSdarBytes(context, sdar);

        // keyFileExists takes the file name as a string, while readKeyFile takes the KeyType2
        // constant.
        assertTrue(KeyStoreHelper2.keyFileExists(context, "dar"));
        assertArrayEquals(dar, KeyStoreHelper2.readKeyFile(context, KeyType2.DAR));
        assertArrayEquals(sdar, KeyStoreHelper2.readKeyFile(context, KeyType2.SDAR));

        KeyStoreHelper2.deleteDarFile(context);
        assertFalse(KeyStoreHelper2.keyFileExists(context, "dar"));
        // A missing file reads as null rather than throwing, and deleting dar leaves sdar intact.
        assertNull(KeyStoreHelper2.readKeyFile(context, KeyType2.DAR));
        assertArrayEquals(sdar, KeyStoreHelper2.readKeyFile(context, KeyType2.SDAR));
    }

    @Test
    public void nativeErrorsMapToSdkExceptions() {
        VisaPaymentSDKException version = translate("version mismatch:1250");
        assertTrue(version instanceof InvalidVersionException);
        // The number after the colon, 1250, becomes the error code of the CbpError.
        assertEquals(1250, version.getCbpError().getErrorCode());

        VisaPaymentSDKException crypto = translate("cipher failed:7");
        assertTrue(crypto instanceof CryptoException);
        // For a cipher failure, the number is kept as the native error code instead.
        assertEquals(7, ((CryptoException) crypto).getNativeErrorCode());

        VisaPaymentSDKException unparsable = translate("cipher failed:x");
        // When the part after the colon is not a number, the result is still typed
        // CRYPTO_EXCEPTION.
        assertEquals(SDKErrorType.CRYPTO_EXCEPTION, unparsable.getErrorType());
    }

    @Test
    public void unusableSdkWipesTheStoredKeys() {
        KeyStoreHelper2.writeDarBytes(context, new byte[]{1});
        KeyStoreHelper2.writeSdarBytes(context, new byte[]{2});

        // This message carries no code. Translating it yields a RootDetectException and also
        // removes both key files written above.
        assertTrue(translate("SDK is in Unusable Mode.") instanceof RootDetectException);

        assertFalse(KeyStoreHelper2.keyFileExists(context, "dar"));
        assertFalse(KeyStoreHelper2.keyFileExists(context, "sdar"));
    }

    /**
     * translateException is expected to throw every time, so returning normally fails the test.
     * The return after fail cannot be reached, since fail throws, but the method must still return
     * a value.
     */
    private VisaPaymentSDKException translate(String message) {
        try {
            KeyStoreHelper2.translateException(context, new Exception(message));
            fail("no exception for " + message);
            return null;
        } catch (VisaPaymentSDKException e) {
            return e;
        }
    }
}
