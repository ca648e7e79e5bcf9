/*
 * Static helpers over the app's private files: writeValues replaces a file's contents, readValues
 * returns a file's whole contents, and resetValues deletes the named files.
 */
package com.pelvinex.android.appdatastore.adapters;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Storage {

    private Storage() {}

    /**
     * Persists the specified bytes into internal storage.
     * @param context
     * @param fileName
     * @param valuesToStore content to write to file
     */
    public static void writeValues(Context context, String fileName,
                                       byte[] valuesToStore) throws IOException {
        OutputStream out;

        // Opening with MODE_PRIVATE without append truncates the file, so each write replaces
        // earlier contents.
        out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        out.write(valuesToStore);
        out.close();
    }

    public static byte[] readValues(Context context, String fileName) throws IOException {
        InputStream inputStream;
        ByteArrayOutputStream outputByteStream;
        int bytesRead;

        // A missing file throws FileNotFoundException here, which KeyStoreEncryptionAdapter uses
        // to detect a never-created key.
        inputStream = context.openFileInput(fileName);

        outputByteStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            outputByteStream.write(buffer, 0, bytesRead);
        }
        inputStream.close();

        return outputByteStream.toByteArray();
    }

    public static void resetValues(Context context, String[] fileNames) {
        for (String fileName : fileNames) {
            // deleteFile's boolean result is ignored, so names with no file are skipped silently.
            context.deleteFile(fileName);
        }
    }

}
