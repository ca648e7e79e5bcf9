/*
 * Left-pads a byte array to a target length using a given pad byte.
 */
package com.pelvinex.android.common.utils

object ByteUtil {
    fun leftPad(data: ByteArray, size: Int, pad: Byte): ByteArray {
        // Returns the same array, untruncated, when size is not larger.
        if (size <= data.size) {
            return data
        }

        val blockSize = size - data.size
        val blockBytes = ByteArray(size)

        for (i in 0..blockSize - 1) {
            blockBytes[i] = pad
        }

        for (i in data.indices) {
            blockBytes[i + blockSize] = data[i]
        }
        return blockBytes
    }
}
