/*
 * Encrypts and decrypts preference key names and values as Base64 strings for the secured
 * shared-preferences store, through the EncryptionAdapter interface. The constructor creates four
 * AES ciphers and then calls initCiphers. initCiphers derives one key with PBKDF2, using build
 * constants as both the passphrase and the salt. It sets up the value pair in CBC mode with an IV
 * kept in a file, and the key pair in ECB mode with no IV. Encryption turns UTF-8 bytes into
 * ciphertext with doFinal and then into NO_WRAP Base64, and decryption reverses those steps. Every
 * cipher failure leaves as a SecuredSharedPreferencesException.
 */
package com.pelvinex.android.common.datastore;

import android.content.Context;
import android.util.Base64;

import com.pelvinex.android.appdatastore.adapters.EncryptionAdapter;
import com.pelvinex.android.appdatastore.sharedpref.SecuredSharedPreferences.SecuredSharedPreferencesException;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

@Deprecated
public class CryptoEncryptionAdapter implements EncryptionAdapter {

    private static final String TAG = CryptoEncryptionAdapter.class.getSimpleName();

	/**
	 * CBC mode needs an IV, which getIv supplies to the value ciphers.
	 */
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * ECB takes no IV, so a given key name always encrypts to the same string.
     */
    private static final String KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";


    private static final String CHARSET = "UTF-8";
    /**
     * Never used as raw bytes: createKeyBytes hashes it with SHA-256, and the 32-byte digest
     * becomes the PBKDF2 salt.
     */
    private static final String RANDOM_SALT = BuildConstants.EXTERNAL_APP_ID;
    /**
     * Passphrase for PBKDF2, formed by concatenating two build constants.
     */
    private static final String SHARED_PREF_SECURE_KEY = BuildConstants.EXTERNAL_APP_ID
            + BuildConstants.VAPPID;
    private Context mContext;

    private final Cipher writer;
    private final Cipher reader;

    //Separate ciphers for keys: keys are encrypted without an IV (ECB),
    //while values are encrypted with writer/reader using an IV.
    private final Cipher keyWriter;
    private final Cipher keyReader;



    /**
     * Order matters here: the ciphers must exist before initCiphers, because getIv reads writer's
     * block size. keyLength, a final field, must be assigned before initCiphers reads it.
     */
    public CryptoEncryptionAdapter(Context context) throws GeneralSecurityException, UnsupportedEncodingException {
        this.mContext = context;
        writer = Cipher.getInstance(TRANSFORMATION);
        reader = Cipher.getInstance(TRANSFORMATION);
        keyWriter = Cipher.getInstance(KEY_TRANSFORMATION);
        keyReader = Cipher.getInstance(KEY_TRANSFORMATION);
        keyLength = KEY_LENGTH_256;
        initCiphers(SHARED_PREF_SECURE_KEY, RANDOM_SALT);
    }

    /**
     * All four ciphers share the one derived key. The writer and reader pair also shares one IV,
     * so reader can undo writer's output.
     */
    protected void initCiphers(final String secureKey, final String salt)
            throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException,
            InvalidAlgorithmParameterException, InvalidKeySpecException {
        IvParameterSpec ivSpec = getIv();
        // With keyLength 256, PBKDF2 yields a 32-byte key from the passphrase characters and the
        // 32-byte salt digest.
        SecretKey key = generateKey(secureKey.toCharArray(), createKeyBytes(salt), keyLength);
        // Rewraps the raw derived bytes as a key spec that the AES ciphers accept.
        SecretKeySpec secretKey = createSecretKeySpec(key.getEncoded(), TRANSFORMATION);
        writer.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
        reader.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        // The key ciphers are initialised without an IV to match the ECB transformation.
        keyWriter.init(Cipher.ENCRYPT_MODE,secretKey);
        keyReader.init(Cipher.DECRYPT_MODE,secretKey);
    }

    protected SecretKeySpec createSecretKeySpec(byte[] keyBytes, String transformation){
       return new SecretKeySpec(keyBytes, transformation);
    }

    /**
     * Encrypted key with computed SECRET key.
     * It always stores key without an IV.
     * @param plaintext to encrypt
     * @return encrypted first argument
     * @throws SecuredSharedPreferencesException
     */
    @Override
    public String encryptKey(String plaintext) throws SecuredSharedPreferencesException{
        return encrypt(plaintext, keyWriter);
    }

    /**
     * Decrypt encrypted key using the computed SECRET key.
     * It always retrieves key without an IV.
     * @param encryptedKey to decrypt
     * @return decrypted first argument
     * @throws SecuredSharedPreferencesException
     */
    @Override
    public String decryptKey(String encryptedKey) {
        try {
            // NO_WRAP matches the flag used in encrypt, so the string holds no line breaks.
            byte[] bytes = Base64.decode(encryptedKey, Base64.NO_WRAP);
            byte[] decr = doCipherFinal(keyReader, bytes);
            final String plaintext = new String(decr, CHARSET);
            Log.i(TAG, "Decrypted key for - " + encryptedKey);
            return plaintext;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error in decryption -  " + e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        } catch (NullPointerException e) {
            Log.e(TAG, "Null pointer error in decryption - " + e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        } catch (SecuredSharedPreferencesException e) {
            Log.e(TAG, "Secured shared preferences error in decryption - " + e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        }
    }





    @Override
    public String encryptValue(String plaintext)
            throws SecuredSharedPreferencesException{
        // Values go through the CBC writer, unlike key names, which use keyWriter.
        return encrypt(plaintext, writer);
    }

    @Override
    public String decryptValue(String encryptedValue) {
        try {
            byte[] bytes = Base64.decode(encryptedValue, Base64.NO_WRAP);
            byte[] decr = doCipherFinal(reader, bytes);
            final String plaintext = new String(decr, CHARSET);
            Log.i(TAG, "Decrypted value for - " + encryptedValue);
            return plaintext;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error in decryption -  " + e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        } catch(NullPointerException e){
            Log.e(TAG,"Null pointer error in decryption - "+e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        } catch(SecuredSharedPreferencesException e){
            Log.e(TAG,"Secured shared preferences error in decryption - "+e.getMessage());
            throw new SecuredSharedPreferencesException(e);
        }
    }


    /**
     * Shared by both encrypt methods. For example, "hello" is 5 UTF-8 bytes, PKCS5 padding fills
     * one 16-byte block, and Base64 turns that into 24 characters.
     */
    protected String encrypt(String plaintext, Cipher cipher)
            throws SecuredSharedPreferencesException {
        byte[] encrypted;
        try {
            encrypted = doCipherFinal(cipher, plaintext.getBytes(CHARSET));
        } catch (UnsupportedEncodingException e) {
            throw new SecuredSharedPreferencesException(e);
        }
        final String encryptedValue = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        Log.i(TAG, "Generated encryptedValue - " + encryptedValue);
        return encryptedValue;
    }

    /**
     * generateKey accepts only 128 or 256; the constructor always passes 256.
     */
    private final int keyLength;
    public static final int KEY_LENGTH_128 = 128;
    public static final int KEY_LENGTH_256 = 256;
    private static final String SECRET_KEY_FACTORY_PBKDF = "PBKDF2WithHmacSHA1";

    /**
     * Reads the whole file into an array sized from its current length.
     */
    private static byte[] readFileBytes(File file) throws IOException {
        final RandomAccessFile raFile = new RandomAccessFile(file, "r");
        final byte[] bytes = new byte[(int) raFile.length()];
        raFile.readFully(bytes);
        raFile.close();
        return bytes;
    }

    /**
     * On first use this writes a random string to a file named "IV" in the app's files directory.
     * Later calls, including those in later app runs, read the same file, so the IV stays the same
     * for values written earlier.
     */
    protected IvParameterSpec getIv() {
        final File fileIv = new File(mContext.getFilesDir(), "IV");
        byte[] iv = null;
        try {
            if (!fileIv.exists()) {
                OutputStream output = new FileOutputStream(fileIv);
                output.write(getRandomString().getBytes());
                output.close();
            }
            iv = readFileBytes(fileIv);
        } catch (Exception e) {
            // Any file error becomes an unchecked exception, which makes the constructor fail.
            throw new RuntimeException(e);
        }
        final byte[] block = new byte[writer.getBlockSize()];
        // Only the first block of the file is used, which is 16 bytes for AES. The file must hold
        // at least that many bytes, or arraycopy throws.
        System.arraycopy(iv, 0, block, 0, writer.getBlockSize());
        return new IvParameterSpec(block);
    }


    /**
     * Uses the SHA-256 digest of the given string directly as a 32-byte key, with no PBKDF2 step.
     */
    protected SecretKeySpec getSecretKey(String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        byte[] keyBytes = createKeyBytes(key);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, TRANSFORMATION);
        return secretKey;
    }

    protected byte[] createKeyBytes(String key) throws UnsupportedEncodingException,
            NoSuchAlgorithmException {
        // SHA-256 always gives 32 bytes, whatever the input length.
        MessageDigest md = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
        md.reset();
        byte[] digestOfPassword = md.digest(key.getBytes(CHARSET));
        return digestOfPassword;
    }

    /**
     * Wraps any cipher error, such as bad padding on corrupt input. doFinal leaves the cipher in
     * its initialised state, so the same field can be reused on the next call.
     */
    private static byte[] doCipherFinal(Cipher cipher, byte[] source)
            throws SecuredSharedPreferencesException {
        byte[] result;
        try {
            result = cipher.doFinal(source);
        } catch (Exception e) {
            throw new SecuredSharedPreferencesException(e);
        }
        return result;
    }

    public static String getRandomString() {
        // A random number of up to 130 bits written in base 32 (0-9, a-v). This gives at most 26
        // ASCII characters, so usually more than one AES block.
        return new BigInteger(130, new SecureRandom()).toString(32);
    }

    public static SecretKey generateKey(char[] passPhrase, byte[] salt)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        return generateKey(passPhrase, salt, KEY_LENGTH_256);
    }

    public static SecretKey generateKey(char[] passPhrase, byte[] salt, int keyLength)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Any other size, e.g. 192, is rejected before the factory is consulted.
        if (keyLength != KEY_LENGTH_128 && keyLength != KEY_LENGTH_256) {
            throw new InvalidKeySpecException("keylength should be 128 or 256 bit long");
        }
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(SECRET_KEY_FACTORY_PBKDF);
        // Runs PBKDF2 with HMAC-SHA1 for 1000 iterations and outputs keyLength bits.
        SecretKey secret = keyFactory.generateSecret(new PBEKeySpec(passPhrase, salt, 1000, keyLength));
        return secret;
    }
}
