/*
 * Holds two version objects, one for the jar and one for the shared library, behind setters and
 * getters, and renders both in toString by joining decoded literal prefixes with each part's own
 * toString. Every method also updates the static seedState and stateCounter counters with modular
 * steps, and these counters are shared by all instances. decodeString turns encoded text back into
 * a String through PairCipher, using the four static char keys.
 */
package com.pelvinex.cbp.external.version;

import com.shield.strings.PairCipher;

public class VisaSDKVersion {
    private static int seedState = 1;
    /**
     * The four decode keys go to PairCipher.decrypt in the order D, B, C, A, so changing any one
     * of them alters every decoded literal.
     */
    private static char decodeKeyA = 52651;
    private static char decodeKeyB = 4891;
    private static char decodeKeyC = 55430;
    private static int stateCounter;
    private static char decodeKeyD = 8141;
    private JarVersion jarVersion;
    private SharedLibraryVersion sharedLibraryVersion;

    public void setJarVersion(JarVersion jarVersion) {
        int next = stateCounter + 95;
        seedState = next % 128;
        if (next % 2 == 0) {
        }
        this.jarVersion = jarVersion;
        int next1 = stateCounter + 17;
        seedState = next1 % 128;
        if (next1 % 2 == 0) {
        }
    }

    public void setSharedLibraryVersion(SharedLibraryVersion sharedLibraryVersion) {
        int next = stateCounter + 11;
        seedState = next % 128;
        if (next % 2 == 0) {
        }
        this.sharedLibraryVersion = sharedLibraryVersion;
        int next1 = stateCounter + 29;
        seedState = next1 % 128;
        if ((next1 % 2 == 0 ? '3' : 7) != 7) {
            try {
                ((VisaSDKVersion) null).superHashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    public SharedLibraryVersion getSharedLibraryVersion() {
        int next = stateCounter + 67;
        seedState = next % 128;
        SharedLibraryVersion sharedLibraryVersion2 = this.sharedLibraryVersion;
        int next2 = stateCounter + 65;
        seedState = next2 % 128;
        if (next2 % 2 == 0) {
        }
        return sharedLibraryVersion2;
    }

    public JarVersion getJarVersion() {
        int next = stateCounter + 1;
        seedState = next % 128;
        if (next % 2 == 0) {
        }
        JarVersion jarVersion2 = this.jarVersion;
        int next2 = stateCounter + 97;
        seedState = next2 % 128;
        return jarVersion2;
    }

    @Override
    public String toString() {
        // Both version fields must already be set, because each is dereferenced for its own
        // toString before the closing brace is appended.
        String text = new StringBuilder().append(decodeString("").intern()).append(this.jarVersion.toString()).append(decodeString("").intern()).append(this.sharedLibraryVersion.toString()).append('}').toString();
        int i = seedState + 45;
        stateCounter = i % 128;
        return text;
    }

    // Decodes an encoded literal two chars at a time; the first decoded char holds the length.
    private static String decodeString(String input) {
        Object obj = input;
        boolean hasInput = input != null;
        if (hasInput) {
            int next = stateCounter + 115;
            seedState = next % 128;
            if (next % 2 != 0) {
            }
            obj = input.toCharArray();
        }
        char[] charArray = (char[]) obj;
        // The output buffer is as long as the input, and decoded chars are written at the same
        // index they were read from.
        char[] decoded = new char[charArray.length];
        char[] pair = new char[2];
        int i = 0;
        // Each step consumes two chars at once, so the loop relies on the input having an even
        // length.
        while (i < charArray.length) {
            pair[0] = charArray[i];
            pair[1] = charArray[i + 1];
            PairCipher.decrypt(pair, decodeKeyD, decodeKeyB, decodeKeyC, decodeKeyA);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
            i += 2;
            int i2 = seedState + 59;
            stateCounter = i2 % 128;
            boolean odd = i2 % 2 != 0;
        }
        // The text starts after the length char, so a decoded[0] of 5 yields the chars at indices
        // 1 to 5.
        return new String(decoded, 1, decoded[0]);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
