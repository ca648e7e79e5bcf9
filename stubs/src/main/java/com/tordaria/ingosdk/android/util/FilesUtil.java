// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.util.FilesUtil: a cache of card
// art images in the app's files, one file per card art hash.
package com.tordaria.ingosdk.android.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FilesUtil {

    private static final String DIR = "ingo_card_art";
    private static final Logger logger = new Logger(FilesUtil.class);

    private FilesUtil() {
    }

    private static File file(Context context, String hashId) {
        return new File(new File(context.getFilesDir(), DIR), hashId.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    public static boolean isCardArtCached(Context context, String hashId) {
        return hashId != null && file(context, hashId).isFile();
    }

    /** Null when the image isn't cached or can't be read. */
    public static byte[] loadCardArt(Context context, String hashId) {
        File file = file(context, hashId);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return bytes;
        } catch (IOException e) {
            logger.error("Could not read card art " + hashId, e);
            return null;
        } finally {
            IOUtils.safeClose(in);
        }
    }

    public static void writeCardArt(Context context, String hashId, byte[] image) {
        File file = file(context, hashId);
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(image);
        } catch (IOException e) {
            logger.error("Could not write card art " + hashId, e);
        } finally {
            IOUtils.safeClose(out);
        }
    }
}
