/*
 * Encrypts and decrypts strings with a symmetric secret key that is kept in an app-private file,
 * wrapped by an asymmetric key pair held in a platform key store. The constructor picks a key
 * store by trying three provider names in turn. encryptKey and encryptValue route to
 * encryptWithKeyStore, and decryptKey and decryptValue route to decryptWithKeyStore; each of these
 * calls getOrCreateSecretKey every time. getOrCreateSecretKey reads the wrapped key through
 * Storage and unwraps it with the private key, or, when the file is missing, generates a new
 * 256-bit key, creates the key pair if needed and writes the wrapped key. Literal strings are
 * rebuilt at run time by decryptString from a static table and key, while the static counters
 * flowSeed and flowState change on most calls.
 */
package com.pelvinex.android.appdatastore.adapters;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Encrypts keys and values with a secret key that is stored on internal storage,
 * itself protected by a key pair held in the Android key store.
 */
public class KeyStoreEncryptionAdapter implements EncryptionAdapter {

    private static final String TAG;

    private static final String AES_ALGORITHM = "AES/ECB/PKCS5Padding";

    private static final String RSA_ALGORITHM = "RSA/ECB/PKCS1Padding";

    private static final String KEYSTORE_PROVIDER_1 = "AndroidKeyStore";

    private static final String KEYSTORE_PROVIDER_2 = "AndroidKeyStoreBCWorkaround";

    private static final String KEYSTORE_PROVIDER_3 = "AndroidOpenSSL";

    private static final String SKS_KEY_FILENAME = "SKS_KEY_FILE";

    private static final String SHARED_PREFERENCES_ALIAS = "dpsPreferences";


    private KeyStore mKeyStore;

    private String mKeyStoreProvider;

    private Context mContext;

    /**
     * The first provider name that KeyStore.getInstance accepts is kept in mKeyStoreProvider,
     * which getOrCreateSecretKey later passes to KeyPairGenerator.getInstance; if all three
     * attempts fail, mKeyStore stays null and mKeyStoreProvider is set to null.
     */
    public KeyStoreEncryptionAdapter(Context context) {
        mContext = context;
        mKeyStoreProvider = decryptString( 206, '\uc24e', 15 ).intern();
        try {
            // The store is only created here, not loaded; getOrCreateSecretKey calls load(null)
            // before each use.
            mKeyStore = KeyStore.getInstance( mKeyStoreProvider );
        } catch ( Exception e ) {
            // try the next provider
        }
        // A null store means the previous provider name was rejected, so the next name is tried.
        if ( mKeyStore == null ){
            try {
                mKeyStoreProvider = decryptString( 221, '\ue9da', 27 ).intern();
                mKeyStore = KeyStore.getInstance(mKeyStoreProvider);
            } catch (Exception e) {
                // try the next provider
            }
        }
        if ( mKeyStore == null ) {
            mKeyStoreProvider = decryptString( 248, '\u3d8c', 14 ).intern();
            try {
                mKeyStore = KeyStore.getInstance(mKeyStoreProvider);
            } catch (KeyStoreException e) {
                // Only KeyStoreException is caught here, whereas the two earlier attempts catch
                // any Exception.
                mKeyStoreProvider = null;
                // the decoded message is discarded
                decryptString( 262, '\0', 19 ).intern();
            }
        }

    }

    /**
     * Encrypts bytes with a public key
     */
    private static byte[] encryptWithPublicKey(PublicKey publicKey, byte[] plainText) throws Exception {
        int next = flowState + 43;
        flowSeed = next % 128;
        Cipher cipher;
        if ( next % 2 == 0 ){
            cipher  = Cipher.getInstance( decryptString( 0, '\0', 20 ).intern() );
            cipher.init( Cipher.ENCRYPT_MODE, publicKey );
        } else {
            cipher = Cipher.getInstance( decryptString( 0, '\0', 25 ).intern() );
            cipher.init( 0, publicKey );
        }

        // These wrapped bytes are what getOrCreateSecretKey writes to the key file.
        return runCipherToBytes(cipher,plainText);

    }


    /**
     * Gets the secret key used to encrypt user data on internal storage.
     * This method will return the secret key if it can, or will create one and persist it via the public key.
     * The secret key will be decrypted from a file on device memory, using the private key.
     *
     * @param alias for the key pair
     * @return the key
     */
    private SecretKey getOrCreateSecretKey(String alias) throws Exception {

        KeyStore keyStore;
        SecretKey secretKey;

        // The file name is a fixed decoded prefix plus the alias, so each alias gets its own
        // wrapped-key file. A FileNotFoundException from the read is the only thing that selects
        // the creation branch; every other exception propagates to the caller.
        try {
            // If the secret key already exists, fetch it.

            // read the encrypted secret key from internal storage
            byte[] encryptedSecretKey = Storage.readValues(mContext, decryptString(58, '\0', 12).intern() + alias);

            // Get private key from keystore
            keyStore = mKeyStore;
            // load(null) initialises the store before getKey, and getKey is given a null password.
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey(alias, null);

            // decrypt the stored bytes into a secret key
            byte[] decryptedSecretKey = decryptWithPrivateKey(privateKey, encryptedSecretKey);
            // The unwrapped bytes are used under the same decoded algorithm name,
            // decryptString(106, '\0', 20), that encryptWithKeyStore and decryptWithKeyStore pass
            // to Cipher.getInstance.
            secretKey = new SecretKeySpec(decryptedSecretKey, decryptString(106, '\0', 20)
                    .intern());

        } catch (FileNotFoundException fnfe) {

            // File not found. Secret key has never been generated. So generate one.
            decryptString(20, '\u1cbc', 35).intern();
            KeyGenerator generator = KeyGenerator.getInstance(decryptString(55, '\u6b78', 3).intern());
            // The generated key exists only in memory until it is wrapped and written below.
            generator.init(256);
            secretKey = generator.generateKey();

            keyStore = mKeyStore;
            keyStore.load(null);
            // The key pair protects the persisted secret key; create it if it is missing
            if (!keyStore.containsAlias(alias) || keyStore.getCertificate(alias) == null) {
                decryptString(126, '\u4793', 37).intern();
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();
                // The certificate is valid from now until 50 calendar years from now.
                end.add(Calendar.YEAR, 50);
                KeyPairGeneratorSpec keyGeneratorSpec = new KeyPairGeneratorSpec.Builder(mContext)
                        .setAlias(alias)
                        .setSubject(new X500Principal(decryptString(163, '\ub400', 3)
                                .intern() + alias))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();
                // The key pair generator is created with the provider name chosen in the
                // constructor.
                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(decryptString
                        (166, '\u5ba3', 3).intern(), mKeyStoreProvider);
                keyPairGenerator.initialize( keyGeneratorSpec );
                // The returned pair is not kept; the public key is read back from the store's
                // certificate below.
                keyPairGenerator.generateKeyPair();
                decryptString(169, '\ub061', 37).intern();
                int next = flowSeed + 11;
                flowState = next % 128;
            }
            // Arguments are evaluated before writeValues runs, so if wrapping throws, no file is
            // created and the next call generates a fresh key again.
            PublicKey publicKey = keyStore.getCertificate( alias ).getPublicKey();
            // encrypt the secret key using the public key and then persist it
            Storage.writeValues(mContext, decryptString(58, '\0', 12).intern() + alias,
                    encryptWithPublicKey(publicKey, secretKey.getEncoded()));
            decryptString(70, '\0', 36).intern();
        }

        return secretKey;
    }

    /**
     * Reverses encryptWithPublicKey with the private key, using the same 20-character decoded
     * transformation as its even branch. The bytes are read back through runCipherFromStream.
     */
    private static byte[] decryptWithPrivateKey(PrivateKey privateKey, byte[] cipherText) throws Exception {
        int next = flowSeed + 105;
        flowState = next % 128;
        Cipher cipher = Cipher.getInstance(decryptString(0, '\0', 20).intern());
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] plainText = runCipherFromStream(cipher, cipherText);
        next = flowSeed + 49;
        flowState = next % 128;
        return plainText;
    }

    /**
     * close() on the CipherOutputStream finishes the cipher, so the final block and padding reach
     * the byte buffer before toByteArray is called.
     */
    private static byte[] runCipherToBytes(Cipher cipher,byte[] textToBeCiphered) throws Exception {
        ByteArrayOutputStream outputByteStream = null;
        OutputStream outputStream;

        outputByteStream = new ByteArrayOutputStream();

        outputStream = new CipherOutputStream(outputByteStream, cipher);
        outputStream.write( textToBeCiphered );
        outputStream.close();

        byte[] result = outputByteStream.toByteArray();
        int next = flowState + 125;
        flowSeed = next % 128;
        return result;
    }

    /**
     * Reads the CipherInputStream in chunks of up to 256 bytes until read returns -1, appending
     * only the count each read returned; 300 output bytes could arrive as 256 and then 44.
     */
    private static byte[] runCipherFromStream(Cipher cipher, byte[] textToBeDeciphered) throws IOException {

        ByteArrayInputStream bytes = new ByteArrayInputStream( textToBeDeciphered );
        InputStream inputStream = new CipherInputStream(bytes, cipher);
        ByteArrayOutputStream outputByteStream = new ByteArrayOutputStream();

        int nextByte;
        byte[] outputBytes = new byte[256];
        while ((nextByte = inputStream.read(outputBytes)) != -1) {
            int next = flowState + 45;
            flowSeed = next % 128;
            outputByteStream.write(outputBytes, 0, nextByte);
        }

        byte[] result = outputByteStream.toByteArray();
        int next = flowState + 73;
        flowSeed = next % 128;
        return result;
    }

    // Table and key for the encoded strings
    private static char[] encodedChars;
    private static long decodeKey;
    // State of the inserted control-flow checks; in some states these checks deliberately throw
    private static int flowSeed;
    private static int flowState;

    static {
        flowState = 1;
        // This must run before any decryptString call, since it sets the table and key that
        // decryptString reads.
        initStaticFields();
        TAG = KeyStoreEncryptionAdapter.class.getSimpleName();
        int next = flowSeed + 107;
        flowState = next % 128;
    }

    static void initStaticFields() {
        decodeKey = 5395345704674498397L;
        encodedChars = new char[] { };
    }

    /**
     * Turns the text into bytes with the platform default charset, encrypts them in one doFinal
     * with the secret key for a fixed decoded alias, and Base64-encodes the result with NO_WRAP.
     * Any exception inside the try, including one from getOrCreateSecretKey, makes the method
     * return null.
     */
    private String encryptWithKeyStore(String plainText) {
        int next = flowSeed + 63;
        flowState = next % 128;
        byte[] plainTextBytes = plainText.getBytes( );
        String cipherText = null;
        try {
            Cipher cipher = Cipher.getInstance( decryptString( 106, '\0', 20 ).intern() );

            cipher.init( Cipher.ENCRYPT_MODE, getOrCreateSecretKey( decryptString( 281, '\0', 14 ).intern() ) );


            byte[] cipherTextBytes = cipher.doFinal( plainTextBytes );
            cipherText = Base64.encodeToString( cipherTextBytes, Base64.NO_WRAP );
        } catch ( Exception e ) {
            // the decoded message is discarded
            decryptString( 295, '\u82cd', 14 ).intern();
            return null;
        }
        next = flowState + 47;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return cipherText;
    }

    private String decryptWithKeyStore(String cipherText) {
        int next = flowState + 19;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            ((KeyStoreEncryptionAdapter) null).superHashCode();
        }
        // Null or empty input is returned unchanged without touching the key store or the key
        // file.
        if ( cipherText == null || cipherText.length() == 0 ) {
            return cipherText;
        }

        // The text holds Base64 from encryptWithKeyStore, so it is decoded before doFinal, and the
        // plain bytes become a String with the default charset.
        byte[] cipherTextBytes = cipherText.getBytes( );
        String plainText = null;
        try {
            Cipher cipher = Cipher.getInstance( decryptString( 106, '\0', 20 ).intern() );
            cipher.init( Cipher.DECRYPT_MODE, getOrCreateSecretKey( decryptString( 281, '\0', 14 ).intern() ) );

            byte[] plainTextBytes = cipher.doFinal( Base64.decode( cipherTextBytes, Base64.NO_WRAP ) );
            plainText = new String( plainTextBytes );
        } catch ( Exception e ) {
            // the decoded message is discarded
            decryptString( 309, '\ucd44', 14 ).intern();
            return null;
        }
        next = flowState + 19;
        flowSeed = next % 128;
        if (next % 2 != 0) {
            ((KeyStoreEncryptionAdapter) null).superHashCode();
        }
        return plainText;
    }

    /*
    * Decrypt the strings chosen to be encrypted
    */
    private static String decryptString( int startIdx, char mask, int length ) {
        int next = flowState + 79;
        flowSeed = next % 128;

        char obfuscated[]= new char[length];

        for (int idx= 0; idx<length; idx++) {
            // Each char is the table char at startIdx+idx, XORed with idx*decodeKey and with mask,
            // then cut to its low 16 bits. At idx 0 the product is zero, so only the mask applies.
            // Reads span startIdx through startIdx+length-1 of the table.
            obfuscated[idx]=(char)(encodedChars[startIdx+idx] ^ (idx*decodeKey) ^ mask);
            next = flowSeed + 63;
            flowState = next % 128;
        }

        return new String( obfuscated );
    }

    /**
     * Keys go through the same encryptWithKeyStore path as values, so both use one secret key and
     * one alias.
     */
    @Override
    public String encryptKey(String plaintext) {
        int next = flowState + 89;
        flowSeed = next % 128;
        boolean trap = next % 2 != 0;
        String cipherText = null;
        cipherText=encryptWithKeyStore( plaintext );
        if (trap) {
            int length = ((Object[]) null).length;
        }

        next = flowSeed + 101;
        flowState = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return cipherText;
    }

    /**
     * Returns null when encryption fails.
     */
    @Override
    public String encryptValue(String plaintext) {
        int next = flowSeed + 95;
        flowState = next % 128;
        String cipherText = null;
        cipherText=encryptWithKeyStore( plaintext );
        next = flowSeed + 51;
        flowState = next % 128;
        return cipherText;
    }

    /**
     * Returns decryptWithKeyStore's result, which is null when decoding or decryption fails.
     */
    @Override
    public String decryptKey(String encrypted) {
        int next = flowSeed + 37;
        flowState = next % 128;
        String cipherText = null;
        cipherText=decryptWithKeyStore( encrypted );
        next = flowSeed + 63;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 63 / 0;
        }
        return cipherText;
    }

    /**
     * Null or empty input comes back unchanged, and any other failure gives null.
     */
    @Override
    public String decryptValue(String encrypted) {
        int next = flowState + 17;
        flowSeed = next % 128;
        String cipherText = null;
        cipherText=decryptWithKeyStore( encrypted );
        next = flowSeed + 67;
        flowState = next % 128;
        return cipherText;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
