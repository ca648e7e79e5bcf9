// Stand-in for the string-protection tool's com.shield.strings.PairCipher, which its callers use to
// turn hidden strings back into text. Nothing here is decoded: the pair is left as it is given.
package com.shield.strings;

public final class PairCipher {

    private PairCipher() {
    }

    public static void decrypt(char[] pair, char keyA, char keyB, char keyC, char keyD) {
    }
}
