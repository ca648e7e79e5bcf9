/*
 * Helpers for MPQR payloads: a 16-bit CRC over raw bytes, and a parser that splits a TLV string
 * into a tag-to-value map. The parser turns number and index errors into VisaPaymentMPQRException
 * with the matching MpqrErrorType.
 */
package com.pelvinex.cbp.mpqr;

import com.pelvinex.cbp.mpqr.facade.MpqrErrorType;
import com.pelvinex.cbp.mpqr.facade.VisaPaymentMPQRException;

import java.util.HashMap;
import java.util.Map;

public class MpqrUtils {

  public static int crc16(byte[] bytes) {
    // The CRC starts at 0xFFFF and is kept to 16 bits after each byte, so an empty array returns
    // 0xFFFF.
    int result = 0xFFFF;
    for (byte currentByte : bytes) {
      int crc = (result << 8 | result >>> 8) & 0xffff ^ currentByte & 0xff;
      crc ^= (crc & 0xff) >> 4;
      crc ^= crc << 12 & 0xffff;
      result = crc ^ (crc & 0xff) << 5 & 0xffff;
    }
    return result & 0xffff;
  }

  public static Map<String, String> parseTlv(final String tlvValue) {
    Map<String, String> tlvs = new HashMap<>();
    int i = 0;
    try {
      while (i < tlvValue.length()) {
        String tag = tlvValue.substring(i, (i += 2));
        // A tag whose low five bits are all set, such as 5F, takes the next two chars too, making
        // a four-char tag.
        if ((Integer.parseInt(tag, 16) & 0x1F) == 0x1F) {
          tag += tlvValue.substring(i, (i += 2));
        }
        int fieldLength = Integer.parseInt(tlvValue.substring(i, (i += 2)), 10);
        if (fieldLength <= 127) {
          // A repeated tag replaces the earlier value.
          tlvs.put(tag, tlvValue.substring(i, (i += fieldLength)));
        } else {
          // A length above 127 counts hex-encoded length bytes: 81 gives 2 chars, which are then
          // read as a hex value length.
          fieldLength = 2 * (fieldLength - 128);
          fieldLength = Integer.parseInt(tlvValue.substring(i, (i += fieldLength)), 16);
          tlvs.put(tag, tlvValue.substring(i, (i += fieldLength)));
        }
      }
    } catch (NumberFormatException nfe) {
      throw new VisaPaymentMPQRException(MpqrErrorType.INVALID_MPQR_FORMAT);
    } catch (IndexOutOfBoundsException ioobe) {
      throw new VisaPaymentMPQRException(MpqrErrorType.OUT_OF_BOUNDS);
    }
    return tlvs;
  }
}
