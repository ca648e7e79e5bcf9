/*
 * Serializes several byte arrays into one buffer as consecutive length-prefixed fields. Each
 * prefix is the array's size, written as a big-endian int into a fixed-width slot.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

import java.nio.ByteBuffer

class BufferUtil(dataLengthInBytes: Int, vararg args: ByteArray) {

    private var dataBuffer: ByteBuffer

    init {
        var totalByteArraySize = 0
        for (array in args) {
            totalByteArraySize += dataLengthInBytes + array.size
        }
        val tempBufferForKeySizeInBytes = ByteBuffer.allocate(dataLengthInBytes)
        dataBuffer = ByteBuffer.allocate(totalByteArraySize)
        // Each entry is written as its length prefix followed by its bytes
        for (array in args) {
            tempBufferForKeySizeInBytes.clear()
            // An absolute putInt keeps the position at 0, so the next put copies the whole prefix
            // slot.
            tempBufferForKeySizeInBytes.putInt(0, array.size)
            dataBuffer.put(tempBufferForKeySizeInBytes)
            dataBuffer.put(array)
        }
    }

    public val byteArray: ByteArray
        get() = dataBuffer.array()
}
