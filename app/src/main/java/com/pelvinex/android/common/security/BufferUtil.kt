/*
 * Packs byte arrays into one buffer, each after its size as a big-endian int; with dataSizeLength
 * 4, a 3-byte and a 5-byte array give 16 bytes.
 */
package com.pelvinex.android.common.security

import java.nio.ByteBuffer

class BufferUtil(dataSizeLength:Int, vararg args:ByteArray){

    private var dataBuffer:ByteBuffer

    init {
        val numParams = args.size

        var bufferSize = 0
        for(i in 0 until numParams){
            bufferSize += (dataSizeLength + args[i].size)
        }

        val sizeBuffer = ByteBuffer.allocate(dataSizeLength)
        dataBuffer = ByteBuffer.allocate(bufferSize)

        for(i in args.indices){
            sizeBuffer.clear()
            // Absolute putInt keeps position at 0, so the next put copies the whole prefix.
            sizeBuffer.putInt(0,args[i].size)
            dataBuffer.put(sizeBuffer)
            dataBuffer.put(args[i])
        }
    }

    fun getByteArray():ByteArray{
        return dataBuffer.array()
    }

}
