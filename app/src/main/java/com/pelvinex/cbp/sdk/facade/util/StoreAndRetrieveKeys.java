/*
 * Reads, writes and deletes a single file in the app's private files directory, with the path
 * fixed at construction. Read and write failures surface as CryptoException with UNREADABLE_KEYS
 * or CRYPTO_EXCEPTION. A missing file reads as null, and a failed delete just returns false.
 */
package com.pelvinex.cbp.sdk.facade.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import com.pelvinex.cbp.sdk.facade.error.ReasonCode;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.CryptoException;

/**
 * One key file in the app's private files folder, named as given.
 */
public class StoreAndRetrieveKeys {
    private final File file;

    public StoreAndRetrieveKeys(Context context, String fileName) {
        this.file = new File(context.getFilesDir(), fileName);
    }

    public boolean fileExists() {
        return file.exists();
    }

    /** The whole file, or null when there is none. */
    public byte[] readFileToBytes() {
        if (!file.exists()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // The length is cast to int, and the whole file is read into memory at once.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            throw new CryptoException(e, SDKErrorType.UNREADABLE_KEYS, ReasonCode.SDK_EXCEPTION);
        }
    }

    /** Replaces the file's content. */
    public void writeToFile(byte[] bytes) {
        // Opening with append false truncates first, so a shorter write leaves no old bytes
        // behind.
        try (FileOutputStream out = new FileOutputStream(file, false)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new CryptoException(e, SDKErrorType.CRYPTO_EXCEPTION, ReasonCode.SDK_EXCEPTION);
        }
    }

    public boolean deleteFile() {
        return file.delete();
    }
}
