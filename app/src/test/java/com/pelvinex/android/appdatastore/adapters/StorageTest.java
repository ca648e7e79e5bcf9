/*
 * Checks that reading a wrapped key back through Storage opens it via the context's openFileInput
 * and closes that stream, by handing Storage a context whose input streams report when they close.
 */
package com.pelvinex.android.appdatastore.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The key store adapter keeps its wrapped keys in the app's private files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageTest {

    @Test
    public void readingAStoredKeyClosesItsFile() throws IOException {
        // A one-element array, because the anonymous classes can capture only effectively final
        // locals and still need to flip the flag.
        boolean[] closed = {false};
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public FileInputStream openFileInput(String name) throws FileNotFoundException {
                // openFileOutput is not overridden, so only a read through openFileInput can set
                // the flag.
                return new FileInputStream(getFileStreamPath(name)) {
                    @Override
                    public void close() throws IOException {
                        closed[0] = true;
                        super.close();
                    }
                };
            }
        };
        byte[] key = "wrapped-key".getBytes(StandardCharsets.UTF_8);
        Storage.writeValues(context, "alias", key);

        assertArrayEquals(key, Storage.readValues(context, "alias"));
        // Checked after the bytes compare equal, so a read that returns the right key but leaves
        // the file open still fails.
        assertTrue(closed[0]);
    }
}
