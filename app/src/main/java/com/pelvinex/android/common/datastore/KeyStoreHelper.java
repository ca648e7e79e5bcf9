/*
 * Wraps the Android Keystore to sign and verify strings with an RSA private key entry, encrypt and
 * decrypt strings with RSA, create an AES key that needs user authentication, and delete entries.
 * Each alias-taking method passes its suffix through prepareAlias, which stores the prefixed alias
 * in mAlias. signData and verifyData take no alias and use whatever mAlias an earlier call left,
 * so a call such as containsKey must come first. The keystore is loaded on first use and cached.
 * Most failures are logged and end in an empty string, null or false, while signing and verifying
 * pass their checked exceptions to the caller.
 */
package com.pelvinex.android.common.datastore;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

public class KeyStoreHelper {

    private static final String TAG = KeyStoreHelper.class.getSimpleName();

    private static final String KEY_CN = "CN=";
    private static final String KEY_ANDROID_KEYSTORE_BC_WORKAROUND = "AndroidKeyStoreBCWorkaround";
    private static final String KEY_ANDROID_SSL = "AndroidOpenSSL";
    private static final String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
    private static final String TYPE_RSA = "RSA";
    private static final String KEY_PADDING = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE_SHA256_WITH_RSA = "SHA256withRSA";
    /**
     * Every alias stored or read through an alias suffix starts with this prefix; deleteKeys
     * ignores it and removes every alias.
     */
    private static final String VALUE_ALIAS_PREFIX = BuildConstants.EXTERNAL_APP_ID + BuildConstants.VAPPID;
    private static final String VALUE_UTF8 = "UTF-8";

    /**
     * Null until getKeyStore first succeeds in creating an instance; a null value makes the next
     * call try again.
     */
    private KeyStore mKeyStore = null;
    private String mAlias;

    private KeyStore getKeyStore() {
        if (mKeyStore == null) {
            try {
                // The field is assigned before load runs, so if load fails that unloaded instance
                // stays cached and is returned later.
                mKeyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
                // AndroidKeyStore takes no input stream, so load(null) is the call that makes the
                // store usable.
                mKeyStore.load(null);
            } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
                Log.e(TAG, "Error initializing keystore - " + e.getLocalizedMessage());
            }
        }

        return mKeyStore;
    }

    /**
     * Deletes all keys in the keystore.
     */
    public void deleteKeys() {
        if (getKeyStore() == null) {
            Log.e(TAG, "KeyStore was not initialized");
            return;
        }

        try {
            // Deletes every alias in the store, whether or not it carries this helper's prefix; an
            // exception stops the loop and leaves the remaining entries in place.
            for (Enumeration<String> e = getKeyStore().aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                Log.d(TAG, "Alias - " + alias);
                getKeyStore().deleteEntry(alias);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception occured while retrieving aliases from keystore - " + e.getLocalizedMessage());
        }
    }

    /**
     * Sets the current alias from the given suffix; returns false if the suffix is empty.
     */
    private boolean prepareAlias(String aliasSuffix) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected; on rejection
        // mAlias keeps its previous value.
        if (!TextUtils.isEmpty(aliasSuffix)) {
            mAlias = VALUE_ALIAS_PREFIX + aliasSuffix;
            Log.d(TAG, "Valid Alias - " + mAlias);
            return true;
        }
        return false;
    }

    /*
         @parameter
           data - data to be signed
         @return
           signature - signature of the data
     */
    public String signData(final String data) throws
            KeyStoreException,
            UnrecoverableEntryException,
            NoSuchAlgorithmException,
            InvalidKeyException,
            SignatureException,
            IOException,
            CertificateException {

        String result = null;
        // getBytes uses the platform default charset, UTF-8 on Android; verifyData converts its
        // data the same way, so the same text yields the same bytes.
        byte[] datatosign = data.getBytes();

        // Uses the alias left by the last containsKey, deleteKey, encryptString, decryptString or
        // generateKeyForFingerprintAuth call. Passing null as the protection parameter matches how
        // AndroidKeyStore entries are read.
        KeyStore.Entry keyEntry = getKeyStore().getEntry(mAlias, null);
        if (keyEntry == null) {
            Log.w(TAG, "No key found under alias: " + mAlias);
            Log.w(TAG, "Exiting signData()...");
            return result;
        }

        // An AES key from generateKeyForFingerprintAuth is a secret key entry, so signing under
        // that alias ends here with null.
        if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
            Log.w(TAG, "Not an instance of a PrivateKeyEntry");
            Log.w(TAG, "Exiting signData()...");
            return result;
        }

        Signature signature = Signature.getInstance(SIGNATURE_SHA256_WITH_RSA);

        signature.initSign(((KeyStore.PrivateKeyEntry) keyEntry).getPrivateKey());
        signature.update(datatosign);
/*
       Base64 encoding
 */
        result = Base64.encodeToString(signature.sign(), Base64.DEFAULT);
        Log.d(TAG, "result of signed data - " + result);
        return result;
    }

    /*
         @parameters
          data - signature verification is performed on this data
          signature - this is the expected signature value
         @return
          result - whether or not the signature is successfully verified
         */
    public boolean verifyData(final String data,
                              final String signature) throws KeyStoreException,
            CertificateException,
            NoSuchAlgorithmException,
            IOException,
            UnrecoverableEntryException,
            InvalidKeyException,
            SignatureException {

        byte[] dataBytes = data.getBytes();
        byte[] signaturetoverify;

        // A null signature returns false before the keystore is touched, and malformed Base64 is
        // caught below and also yields false.
        if (signature == null) {
            Log.w(TAG, "Invalid signature.");
            Log.w(TAG, "Exiting verifyData()...");
            return false;
        }

        try {
            signaturetoverify = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        KeyStore.Entry keyEntry = getKeyStore().getEntry(mAlias, null);
        if (keyEntry == null) {
            Log.w(TAG, "No key found under alias: " + mAlias);
            Log.w(TAG, "Exiting verifyData()...");
            return false;
        }

        if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
            Log.w(TAG, "Not an instance of a PrivateKeyEntry");
            return false;
        }

        Signature s = Signature.getInstance(SIGNATURE_SHA256_WITH_RSA);
        // Verification uses the certificate of the same private key entry, so only signatures made
        // by signData under the same alias pass.
        s.initVerify(((KeyStore.PrivateKeyEntry) keyEntry).getCertificate());
        s.update(dataBytes);

        // A signature that does not match returns false, while badly encoded signature bytes can
        // raise SignatureException to the caller.
        return s.verify(signaturetoverify);
    }

    /**
     * Checks whether the given alias exists in the keystore
     */
    public boolean containsKey(String aliasSuffix) {
        // Besides checking, this sets mAlias, which makes it a way to select the key for a
        // following signData or verifyData call.
        if (prepareAlias(aliasSuffix)) {
            try {
                boolean result = getKeyStore().containsAlias(mAlias);
                Log.d(TAG, "containsKey() called with: alias = [" + mAlias + "] and result [" + result + "]");
                return result;
            } catch (KeyStoreException e) {
                Log.e(TAG, "Error finding alias - " + mAlias + "\n" + Log.getStackTraceString(e));
            }
        }
        return false;
    }

    /**
     * Deletes the key from keystore using the given alias
     */
    public void deleteKey(String aliasSuffix) {
        if (prepareAlias(aliasSuffix)) {
            try {
                // Errors are logged and not rethrown, so the caller gets no sign of failure.
                getKeyStore().deleteEntry(mAlias);
            } catch (KeyStoreException e) {
                Log.e(TAG, "Error deleting alias - " + mAlias + "\n" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Generates an RSA key pair under the given alias and encrypts the input string with its public key
     *
     * @param alias - Alias suffix of the keystore entry.
     * @return - Base64 encoded string
     */
    public String encryptString(Context context, String alias, String initialText) {
        String encryptedText = "";
        // An empty alias throws instead of returning "", unlike the other failures in this method.
        if (!prepareAlias(alias)) {
            throw new IllegalArgumentException("Alias cannot be null or empty - " + alias);
        }

        // Generate an RSA key pair for the alias, valid for one year
        try {
            // A new key pair is generated under the alias on every call.
            String keyAlias = this.mAlias;
            final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(TYPE_RSA, KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            // The certificate is valid from now until the same moment one year later, for example
            // from a given day to the same day of the next year.
            Calendar start = new GregorianCalendar();
            Date now = start.getTime();
            start.add(Calendar.YEAR, 1);
            Date end = start.getTime();
            Log.d(TAG, "Start Date - " + now.getTime() + " \n End date - " + end.getTime());
            keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
                    .setAlias(keyAlias)
                    .setSubject(new X500Principal(KEY_CN + keyAlias))
                    .setSerialNumber(BigInteger.valueOf(1337))
                    .setStartDate(now)
                    .setEndDate(end)
                    .build());

            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            Log.d(TAG, "Generated Public Key: " + keyPair.getPublic().toString());
        } catch (final Exception e) {
            Log.e(TAG, "Error while creating key for the alias - " + mAlias + " \n" + Log.getStackTraceString(e));
        }

        try {
            // The public key comes from the stored entry's certificate rather than from the
            // generated pair. A missing or non-private-key entry throws here, is caught, and the
            // method returns "".
            RSAPublicKey publicKey = (RSAPublicKey) ((KeyStore.PrivateKeyEntry) getKeyStore()
                    .getEntry(mAlias, null)).getCertificate().getPublicKey();

            Cipher inputCipher = Cipher.getInstance(KEY_PADDING, KEY_ANDROID_KEYSTORE_BC_WORKAROUND);

            // RSA with PKCS#1 v1.5 padding encrypts one block, so the UTF-8 bytes of the input
            // must fit within the key size minus 11 bytes.
            inputCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    output, inputCipher);
            cipherOutputStream.write(initialText.getBytes(VALUE_UTF8));
            // Closing the stream runs the cipher's final step, which produces the encrypted block;
            // the output would stay empty without it.
            cipherOutputStream.close();

            byte[] vals = output.toByteArray();
            encryptedText = Base64.encodeToString(vals, Base64.DEFAULT);
            Log.d(TAG, "Successfully encrypted string");
        } catch (Exception e) {
            Log.e(TAG, "Error encrypting string " + Log.getStackTraceString(e));
        }
        // Returns "" on any failure after the alias check, so callers should treat an empty result
        // as failure.
        return encryptedText;
    }

    /**
     * Decrypts the input string using the given alias
     *
     * @param alias         - Alias suffix of the keystore entry.
     * @param cipherTextStr - Base64 encoded encrypted string.
     * @return Plain text
     */
    public String decryptString(String alias, String cipherTextStr) {
        if (!prepareAlias(alias)) {
            // An empty alias throws; every later failure is caught and returns "".
            throw new IllegalArgumentException("Alias cannot be empty");
        }

        String text = "";

        try {

            // A secret key entry fails this cast, and a missing entry fails at getPrivateKey; both
            // are caught below.
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) getKeyStore()
                    .getEntry(mAlias, null);

            Cipher outputCipher = Cipher.getInstance(KEY_PADDING, KEY_ANDROID_KEYSTORE_BC_WORKAROUND);

            outputCipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.getPrivateKey());

            // Base64.DEFAULT decoding accepts the line-wrapped text that encryptString produces.
            byte[] cipherText = Base64.decode(cipherTextStr, Base64.DEFAULT);

            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(cipherText), outputCipher);
            // Bytes are read one at a time into a boxed list and then copied into an array of the
            // same length.
            ArrayList<Byte> values = new ArrayList<>();
            int nextByte;
            while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            }

            byte[] bytes = new byte[values.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = values.get(i);
            }

            // Decoded as UTF-8 to match the encoding used by encryptString.
            text = new String(bytes, 0, bytes.length, VALUE_UTF8);
            Log.d(TAG, "Final text after decrypting");

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // An empty string stands for both a failure and an empty plaintext, so the two cannot be
        // told apart from the result.
        return text;
    }

    /**
     * Creates an AES Key for authenticating user fingerprint(s).
     * This api will only work for Android Marshmallow devices and above.
     */
    public SecretKey generateKeyForFingerprintAuth(String alias) {
        // Stays null when the alias is empty or generation fails.
        SecretKey key = null;
        if (prepareAlias(alias)) {
            try {

                // Reloads the cached store before a new key is added to it.
                getKeyStore().load(null);
                KeyGenerator keyGenerator
                        = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

                if (keyGenerator != null) {
                    // Set the alias of the entry in Android KeyStore where the key will appear
                    // and the constrains (purposes) in the constructor of the Builder
                    keyGenerator.init(new KeyGenParameterSpec.Builder(mAlias,
                            KeyProperties.PURPOSE_ENCRYPT |
                                    KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            // Require the user to authenticate to authorize use of the key
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(
                                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build());
                    // The generated key is stored under mAlias as a secret key entry, so signData,
                    // verifyData and decryptString under this alias cannot use it. Any cipher
                    // using it must match the CBC mode and PKCS7 padding set above.
                    key = keyGenerator.generateKey();
                }
            } catch (NoSuchAlgorithmException
                    | NoSuchProviderException
                    | InvalidAlgorithmParameterException
                    | CertificateException
                    | IOException e) {
                Log.e(TAG, "Error while creating a secret key for Fingerprint \n\n" + Log.getStackTraceString(e));
            }
        }
        return key;
    }
}
