/*
 * Detects at runtime whether the running app appears to be hooked, and returns an int that mixes
 * the caller's flags with what it finds. Each public isApplicationHooked overload ends in
 * probeHooks. probeHooks first asks isAnyClassPresent about two class names that decodeString
 * builds from ENCODED. It then prints a fresh stack trace into StackTraceSink and compares the
 * checksum to a fixed value. If neither check returns early, it combines the flags with the native
 * e, scramble and the current time. Most methods also update the shared static counters
 * flowCounter and flowToggle, and several branches depend on their parity, so earlier calls affect
 * later branch choices.
 */
package com.jalvetro.dexguard.runtime.detection;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

/**
 * Give callers a way to know if they are hooked.
 */
public class HookDetector extends DetectorBase {
    public static final int FAST = 1;
    // Control-flow state that is stirred on every call.
    private static int flowCounter;
    /**
     * flowToggle starts at 1 and flowCounter at 0. Every write to either takes a non-negative
     * value modulo 128, so both stay in 0..127.
     */
    private static int flowToggle = 1;
    // Encoded string data read by decodeString.
    private static final byte[] ENCODED = {30, 26, -91, -35, 1, -48, 41, -40, -3, 47, -44, 49, -2, 1, 3, -1, -43, -1, 51,
            -48, 53, 0, 56, -67, 4, 14, -19, 73, -50, -12, 11, -13, 4, 7, 6, 55, -73, 9, 2, -3, 15, 2, 55, -41, 22, -27,
            19, -23, -14, 13, -6, 12, 29, -38, 1, 5, 0, 56, -67, 4, 14, -19, 73, -50, -12, 11, -13, 4, 7, 6, 55, -73, 9,
            2, -3, 15, 2, 55, -41, -23, 2, -3, 15, 2, 35, -47, 10, 6, -2, 3, 1, -7, 3, -43, 50, 0, 0, 0, -45, 40, 39,
            -8, 12, -17, 1, 46, -40, -2, 37, -18, -11, 9};
    /**
     * Feeds decodeString arguments, either as is or as baseOffset << 2, which is 80 as a byte.
     */
    private static int baseOffset = 20;

    public static int isApplicationHooked(Context context) {
        int step = flowCounter;
        // (a & b) + (a | b) always equals a + b, so mixed is flowCounter + 99; this form recurs
        // throughout with other constants.
        int mixed = (step & 0x63) + (step | 0x63);
        flowToggle = mixed % 128;
        int parity = mixed % 2;
        // Delegates with flags 0; the extra argument becomes 0 one level down.
        return isApplicationHooked(context, 0);
    }

    public static int isApplicationHooked(Context context, int flags) {
        int step = flowCounter;
        int mixed = (step & 0x53) + (step | 0x53);
        flowToggle = mixed % 128;
        int parity = mixed % 2;
        int result = probeHooks(flags, 0);
        int next = flowToggle;
        // (a ^ b) + ((a & b) << 1) is another way of writing a + b, so this is flowToggle + 51.
        int nextMixed = (next ^ 0x33) + ((next & 0x33) << 1);
        flowCounter = nextMixed % 128;
        int nextParity = nextMixed % 2;
        return result;
    }

    public static int isApplicationHooked(Context context, int flags, int extra) {
        int step = flowCounter;
        int mixed = (step ^ 0x35) + ((step & 0x35) << 1);
        flowToggle = mixed % 128;
        // mixed is flowCounter + 53, so fault is 1 exactly when flowCounter is odd.
        int fault = mixed % 2 != 0 ? 0 : 1;
        int result = probeHooks(flags, extra);
        if (fault != 0) {
            // Deliberately faults on this branch.
            int length = ((Object[]) null).length;
        }
        return result;
    }

    // Mixes the flags with the outcome of the class and stack trace checks.
    private static int probeHooks(int flags, int extra) {
        // flowCounter + 32 - 1, that is flowCounter + 31.
        int step = flowCounter + 32;
        int one = 1;
        int mixed = step - 1;
        flowToggle = mixed % 128;
        int parity = mixed % 2;
        String[] classNames = new String[2];
        byte[] data = ENCODED;
        byte first = (byte) -data[98];
        byte second = (byte) data[21];
        // (x ^ 0x22) | (x & 0x22) equals x | 0x22, so the length argument is ENCODED[21] with bits
        // 0x22 set.
        classNames[0] = decodeString(first, second, (byte) (second ^ 0x22 | second & 0x22));
        byte third = (byte) (baseOffset << 2);
        byte[] data2 = ENCODED;
        classNames[1] = decodeString(third, (byte) data2[21], (byte) data2[84]);
        // Enters only when isAnyClassPresent reports that one of the two names could be loaded.
        if ((isAnyClassPresent(classNames) ? 0 : 1) == 0) {
            int next = flowToggle + 97;
            flowCounter = next % 128;
            // When next is odd, flags ^ 0 | flags & 0 is just flags, so the test is false and
            // control falls through to the stack trace check. When next is even, flags ^ 1 never
            // equals flags, so the method returns here.
            if ((next % 2 != 0 ? 1 : 0) != 0 ? ((flags ^ 0 | flags & 0) != flags ? 1 : 0) == 1
                    : ((flags ^ 1) != flags ? 0 : 1) == 0) {
                int last = flowCounter + 17;
                flowToggle = last % 128;
                // Returns 0 when last is even. Otherwise it returns (flags | 1) & ~(flags & 1),
                // which is flags ^ 1; for flags 6 that gives 7.
                return last % 2 == 0 ? flags & 0 : (flags | 1) & ~(flags & 1);
            }
        }
        StackTraceSink sink = new StackTraceSink();
        // PrintStream passes the encoded trace text to the sink. The sink does not override the
        // array form of write, so OutputStream routes every byte through write(int) and into the
        // checksum.
        new RuntimeException().printStackTrace(new PrintStream(sink));
        long checksum = StackTraceSink.readChecksum(sink);
        if ((checksum == 1078223722248L ? 1 : 0) == 1) {
            int next = flowToggle + 23;
            flowCounter = next % 128;
            int nextParity = next % 2;
            int low = (int) checksum;
            // flags ^ low differs from flags whenever low is non-zero, so the test depends only on
            // the fixed constant's low 32 bits.
            if (((flags ^ low) == flags ? 0 : one) != 0) {
                int last = flowCounter + 5;
                flowToggle = last % 128;
                int lastParity = last % 2;
                // (a | b) & ~(a & b) equals a ^ b, so this returns flags XOR the low 32 bits of
                // the checksum.
                return (flags | low) & ~(flags & low);
            }
        }
        int time = (int) System.currentTimeMillis();
        // The two masks are bitwise complements, so key is simply time ^ 0x1476e95c, and it
        // changes with the clock.
        int key = ~time & 0x1476e95c | 0xeb8916a3 & time;
        int notKey = ~key;
        // ~flags & key | flags & notKey is flags ^ key. That value and extra go to the native e,
        // and its 64-bit result is run through scramble.
        long hashed = scramble(e(~flags & key | flags & notKey, extra));
        int high = (int) (hashed >> 32) & 0x55aa55aa;
        int lowBits = (int) hashed & 0xaa55aa55;
        // The masks 0x55aa55aa and 0xaa55aa55 share no bits, so this OR takes alternating bits
        // from the high and low halves of hashed.
        int folded = lowBits & high | high ^ lowBits;
        // Applies key once more with XOR, giving folded ^ key.
        return ~folded & key | folded & notKey;
    }

    // Returns true as soon as one of the given classes can be loaded.
    private static boolean isAnyClassPresent(String... classNames) {
        int step = flowToggle + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        int step2 = flowCounter + 39;
        flowToggle = step2 % 128;
        int parity2 = step2 % 2;
        int index = 0;
        // Only indexes 0 and 1 are examined, whatever the length of classNames.
        while ((index < 2 ? 78 : 48) != 48) {
            int current = flowToggle;
            int mixed = (current & 0x1b) + (current | 0x1b);
            flowCounter = mixed % 128;
            int mixedParity = mixed % 2;
            String className = classNames[index];
            try {
                // initialize is false, so finding the class does not run its static initializers;
                // success skips the catch and goes to the parity check below.
                Class.forName(className, false, HookDetector.class.getClassLoader());
            } catch (Exception notFound) {
                try {
                    Class.forName(className, false, ClassLoader.getSystemClassLoader());
                    return true;
                } catch (Exception notInSystem) {
                    // Third attempt: asks the system loader, through SystemClassProbe, whether it
                    // already holds the class.
                    if (new SystemClassProbe(ClassLoader.getSystemClassLoader()).isClassLoaded(className)) {
                        return true;
                    }
                    // The reflective attempt runs only when SDK_INT is below 28.
                    if ((Build.VERSION.SDK_INT < 28 ? 0 : 1) != 1) {
                        int next = flowToggle + 9;
                        flowCounter = next % 128;
                        int nextParity = next % 2;
                        try {
                            // Proceeds only when the release string differs from a value decoded
                            // from ENCODED.
                            if ((!Build.VERSION.RELEASE.equals(decodeString((byte) (baseOffset << 2), (byte) baseOffset,
                                    (byte) ENCODED[21])) ? 1 : 0) != 0) {
                                // Looks up a declared method of Class that takes String, boolean
                                // and ClassLoader, with its name decoded from ENCODED, and calls
                                // it statically; a normal return counts as found.
                                Method declaredMethod = Class.class
                                        .getDeclaredMethod(decodeString((byte) ENCODED[21], (byte) ENCODED[4],
                                                (byte) ENCODED[30]),
                                        String.class, boolean.class, ClassLoader.class);
                                declaredMethod.setAccessible(true);
                                declaredMethod.invoke(null, className, Boolean.FALSE,
                                        ClassLoader.getSystemClassLoader());
                                return true;
                            }
                        } catch (NoSuchMethodException | IllegalAccessException
                                | InvocationTargetException reflectionFailure) {
                            // Not loadable this way; try the next class name.
                        }
                    }
                    // Every failed lookup path ends here, so each name gets all of its fallbacks
                    // before the next one is tried.
                    index++;
                    continue;
                }
            }
            int found = flowCounter;
            int foundMixed = (found ^ 0x35) + ((found & 0x35) << 1);
            flowToggle = foundMixed % 128;
            // foundMixed is flowCounter + 53; when it is odd, the method reports the class as
            // found.
            if ((foundMixed % 2 == 0 ? 82 : 22) != 82) {
                return true;
            }
            int fault = 73 / 0;
            return true;
        }
        // Reached only after both names failed every lookup.
        int last = flowToggle;
        int lastMixed = (last & 0x33) + (last | 0x33);
        flowCounter = lastMixed % 128;
        int lastParity = lastMixed % 2;
        return false;
    }

    static long scramble(long value) {
        int step = flowToggle + 123;
        flowCounter = step % 128;
        BigInteger integer;
        // On both parities the test reduces to value >= 0, so non-negative values are used as they
        // are.
        if ((step % 2 != 0 ? 1 : 0) != 0 ? (value < 0L ? 1 : 0) != 1 : (value < 0L ? 3 : 38) != 3) {
            integer = BigInteger.valueOf(value);
            int next = flowCounter + 8 - 1;
            flowToggle = next % 128;
            int nextParity = next % 2;
        } else {
            int current = flowCounter;
            int mixed = (current ^ 0x19) + ((current & 0x19) << 1);
            flowToggle = mixed % 128;
            int mixedParity = mixed % 2;
            // Read the value as an unsigned 64-bit number.
            integer = BigInteger.valueOf(value & 0x7fffffffffffffffL).subtract(BigInteger.valueOf(Long.MIN_VALUE));
            int after = flowToggle;
            int afterMixed = ((after | 0x5d) << 1) - (after ^ 0x5d);
            flowCounter = afterMixed % 128;
            int afterParity = afterMixed % 2;
        }
        byte[] data = ENCODED;
        int offset = baseOffset;
        // Raises the value to a power modulo a number, with exponent and modulus parsed as hex
        // from decoded strings. longValue keeps only the low 64 bits of the result.
        long longValue = integer.modPow(new BigInteger(decodeString((byte) data[30], (byte) (offset & 0x20 | offset ^ 0x20),
                (byte) data[37]), 16), new BigInteger(decodeString((byte) 97, (byte) (baseOffset | 0x20), (byte) -ENCODED[103]), 16))
                .longValue();
        int last = flowToggle + 36 - 1;
        flowCounter = last % 128;
        int lastParity = last % 2;
        return longValue;
    }

    static int foldToInt(long value) {
        int step = flowToggle + 119;
        flowCounter = step % 128;
        int folded;
        // An odd step gives 60 and takes the else branch; an even step takes this one.
        if ((step % 2 != 0 ? 60 : 99) != 60) {
            int high = (int) (value >> 32) & 0x55aa55aa;
            int low = (int) value & 0xaa55aa55;
            // Same interleave as in probeHooks: the masks are disjoint, so this is high | low.
            folded = low & high | high ^ low;
        } else {
            int low = (int) value;
            // low & m | low ^ m equals low | m. The result is then ANDed with masked bits taken
            // from value shifted right by 47.
            folded = (low & 0xaa55aa55 | low ^ 0xaa55aa55) & ((int) (value >>> 47) & 0x55aa55aa);
        }
        int current = flowToggle;
        int mixed = ((current | 0xf) << 1) - (current ^ 0xf);
        flowCounter = mixed % 128;
        if ((mixed % 2 != 0 ? 0 : 1) != 1) {
            int fault = 0 / 0;
            return folded;
        }
        return folded;
    }

    private static native long e(int value, int extra);

    private static String decodeString(byte indexBase, short charBase, short lastIndex) {
        int step = flowCounter + 17;
        flowToggle = step % 128;
        int parity = step % 2;
        // Writes lastIndex + 1 bytes. The first byte is 100 - charBase, and each later byte is the
        // previous one minus an ENCODED entry plus 1.
        int size = lastIndex + 1;
        int current = 100 - charBase;
        // index is advanced before each read. With indexBase 80 it starts at 20, and the first
        // entry used is ENCODED[21].
        int index = 100 - indexBase;
        byte[] data = ENCODED;
        byte[] out = new byte[size];
        int pos = -1;
        int end = size - 1;
        if ((data == null ? 0 : 1) != 1) {
            int next = flowToggle + 85;
            flowCounter = next % 128;
            if ((next % 2 != 0 ? 75 : 84) != 84) {
                int fault = 11 / 0;
            }
            current = end - current + 1;
        }
        while (true) {
            pos++;
            index++;
            out[pos] = (byte) current;
            if (pos == end) {
                // The hibyte form of the String constructor turns each byte into one char whose
                // high byte is 0, so negative bytes map to 0x80 through 0xFF.
                return new String(out, 0);
            }
            current = current - data[index] + 1;
        }
    }

    /**
     * A loader whose only job is to call a ClassLoader method by reflection on the loader it was
     * given. That loader is also passed to super.
     */
    static final class SystemClassProbe extends ClassLoader {
        private static int probeCounter;
        private static int probeToggle = 1;
        private static final byte[] PROBE_DATA = {77, 123, -34, -71, 1, -1, 14, 28, -31, 18, 1, 3, 5, 37, -37, 15, -14, 4};
        private final ClassLoader parent;

        SystemClassProbe(ClassLoader classLoader) {
            super(classLoader);
            parent = classLoader;
        }

        // Asks the parent loader, through a reflectively looked-up method, whether it knows the class.
        final boolean isClassLoaded(String className) {
            int step = probeCounter;
            int mixed = ((step | 0x61) << 1) - (step ^ 0x61);
            probeToggle = mixed % 128;
            int parity = mixed % 2;
            byte base = (byte) PROBE_DATA[5];
            // ((b | 1) << 1) - (b ^ 1) equals b + 1, so shift is base + 1. The name length is 15 -
            // 3 * shift, the first byte is 3 * shift + 102, and reading starts after index base +
            // 4.
            byte shift = (byte) (((base | 1) << 1) - (base ^ 1));
            byte[] data = PROBE_DATA;
            int size = 15 - shift * 3;
            int scaled = (byte) shift * 3;
            int current = (scaled & 0x66) + (scaled | 0x66);
            int index = base + 5 - 1;
            byte[] nameBytes = new byte[size];
            int pos = -1;
            int end = size - 1;
            int delta = end;
            boolean decoded = false;
            if ((data == null ? 1 : 0) == 0) {
                int shifted = ((pos | 0xffffffd3) << 1) - (pos ^ 0xffffffd3);
                // The two steps subtract 45 and then add 46, so pos simply moves up by one, from
                // -1 to 0 on the first byte.
                pos = (shifted & 0x2e) + (shifted | 0x2e);
                nameBytes[pos] = (byte) current;
                if (pos == end) {
                    decoded = true;
                } else {
                    index++;
                    delta = data[index];
                }
            } else {
                int other = probeToggle;
                int otherMixed = (other & 0x65) + (other | 0x65);
                probeCounter = otherMixed % 128;
                int otherParity = otherMixed % 2;
            }
            while (!decoded) {
                int negated = -delta;
                int sum = (current ^ negated) + ((negated & current) << 1);
                // (a ^ b) + ((a & b) << 1) is current - delta, and adding (sum | 4) + (sum & 4)
                // adds 4, so each byte is the previous one minus the next PROBE_DATA entry plus 4.
                current = (sum | 4) + (sum & 4);
                int tick = probeToggle + 10 - 1;
                probeCounter = tick % 128;
                int tickParity = tick % 2;
                int shiftedPos = ((pos | 0xffffffd3) << 1) - (pos ^ 0xffffffd3);
                pos = (shiftedPos & 0x2e) + (shiftedPos | 0x2e);
                nameBytes[pos] = (byte) current;
                if (pos == end) {
                    break;
                }
                index++;
                delta = data[index];
            }
            String methodName = new String(nameBytes, 0);
            int next = probeToggle;
            int nextMixed = (next & 0x4d) + (next | 0x4d);
            probeCounter = nextMixed % 128;
            int nextParity = nextMixed % 2;
            int found;
            try {
                // Looks up a ClassLoader method taking one String, by the decoded name, and runs
                // it on parent. A non-null Class sets found to 1; null sets it to 64.
                Method declaredMethod = ClassLoader.class.getDeclaredMethod(methodName, String.class);
                declaredMethod.setAccessible(true);
                found = (Class<?>) declaredMethod.invoke(parent, className) != null ? 1 : 64;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ex) {
                int failStep = probeToggle;
                int failMixed = ((failStep | 0x55) << 1) - (failStep ^ 0x55);
                probeCounter = failMixed % 128;
                // failMixed is probeToggle + 85; when it is even, a failed lookup or call is
                // reported as not loaded.
                if ((failMixed % 2 != 0 ? 53 : 89) != 53) {
                    return false;
                }
                int fault = 47 / 0;
                return false;
            }
            if (found != 64) {
                int hit = probeCounter;
                int hitMixed = (hit ^ 1) + ((hit & 1) << 1);
                probeToggle = hitMixed % 128;
                int hitParity = hitMixed % 2;
                return true;
            }
            int miss = probeCounter;
            int missMixed = (miss & 0x49) + (miss | 0x49);
            probeToggle = missMixed % 128;
            int missParity = missMixed % 2;
            return false;
        }
    }

    // Folds every byte of a printed stack trace into a 40-bit checksum.
    static final class StackTraceSink extends OutputStream {
        private static int sinkToggle = 1;
        private static int sinkCounter;
        /**
         * Starts at 0 and is only changed by write, one byte at a time.
         */
        private long checksum;

        private StackTraceSink() {
        }

        static long readChecksum(StackTraceSink sink) {
            int step = sinkToggle;
            int mixed = (step & 7) + (step | 7);
            sinkCounter = mixed % 128;
            int parity = mixed % 2;
            long value = sink.checksum;
            int next = sinkToggle + 1;
            sinkCounter = next % 128;
            int nextParity = next % 2;
            return value;
        }

        @Override
        public final void write(int b) throws IOException {
            int step = sinkCounter + 57;
            sinkToggle = step % 128;
            int parity = step % 2;
            // Once the checksum matches the fixed value, later bytes no longer change it, so text
            // after the match cannot disturb the result.
            if ((checksum != 1078223722248L ? 15 : 44) == 15) {
                int next = sinkToggle + 56 - 1;
                sinkCounter = next % 128;
                // next is sinkToggle + 55. When it is even, the checksum shifts left, XORs in the
                // byte and is cut to 40 bits: from 0, bytes 0x41 then 0x42 give 0x41 and then
                // 0xC0. When next is odd, all low 40 bits are set instead.
                checksum = (next % 2 != 0 ? 37 : 6) != 37 ? (checksum << 1 ^ b) & 0xffffffffffL
                        : checksum >>> 1 | b | 0xffffffffffL;
            }
            int last = sinkCounter;
            int lastMixed = (last ^ 0x1f) + ((last & 0x1f) << 1);
            sinkToggle = lastMixed % 128;
            int lastParity = lastMixed % 2;
        }
    }
}
