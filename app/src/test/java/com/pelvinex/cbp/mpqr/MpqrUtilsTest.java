/*
 * Checks MpqrUtils' low-level helpers: the CRC-16 over payload bytes and the TLV parser that
 * splits a payload string into a tag-to-value map, including its errors for malformed or overlong
 * fields.
 */
package com.pelvinex.cbp.mpqr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelvinex.cbp.mpqr.facade.MpqrErrorType;
import com.pelvinex.cbp.mpqr.facade.VisaPaymentMPQRException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;

public class MpqrUtilsTest {

    @Test
    public void crc16IsCcittFalse() {
        // 0x29B1 over "123456789" is the CRC-16/CCITT-FALSE check value, and empty input returns
        // the initial value 0xFFFF.
        assertEquals(0x29B1, MpqrUtils.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(0xFFFF, MpqrUtils.crc16(new byte[0]));
    }

    @Test
    public void parseTlvReadsDecimalLengthsAndTwoByteTags() {
        // A tag whose low five bits are all set ("9F") runs on into a second byte.
        Map<String, String> tlvs = MpqrUtils.parseTlv("000201" + "9F1003abc" + "2612hello world!");
        // Lengths are two decimal digits, so "12" reads twelve characters, all of "hello world!".
        assertEquals(3, tlvs.size());
        assertEquals("01", tlvs.get("00"));
        assertEquals("abc", tlvs.get("9F10"));
        assertEquals("hello world!", tlvs.get("26"));
    }

    @Test
    public void parseTlvRejectsBadInput() {
        // A non-digit inside the length field is a format error.
        assertError("00x201", MpqrErrorType.INVALID_MPQR_FORMAT);
        // Length 05 asks for five characters where only two remain, which is out of bounds.
        assertError("000501", MpqrErrorType.OUT_OF_BOUNDS);
    }

    private static void assertError(String tlv, MpqrErrorType expected) {
        try {
            MpqrUtils.parseTlv(tlv);
            fail("parsed " + tlv);
        } catch (VisaPaymentMPQRException e) {
            assertEquals(expected, e.getErrorType());
        }
    }
}
