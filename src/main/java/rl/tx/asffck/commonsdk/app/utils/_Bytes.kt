/*
 * Byte-array helpers for hex printing, in-place overwrite, joining and slicing, plus conversion of
 * Int and Long to big- or little-endian bytes. Copies go through System.arraycopy, so bad offsets
 * or lengths throw rather than truncate.
 */
package rl.tx.asffck.commonsdk.app.utils

import java.nio.ByteBuffer
import java.util.Arrays

/**
 * 16进制打印
 */
fun ByteArray.print16Hex(): String {
    val sb = StringBuilder()
    sb.append("[")
    for (i in this.indices) {
        // Masking gives 0..255, so -1 prints as ff, not ffffffff.
        var hex = Integer.toHexString(this[i].toInt() and 0xFF)
        // Pads single digits, so 10 prints as 0a.
        if (hex.length == 1) {
            hex = "0" + hex
        }
        sb.append(hex)
        if (i != this.size - 1) {
            sb.append(", ")
        }
    }
    sb.append("]")
    return sb.toString()
}

/**
 * 10进制打印
 */
fun ByteArray.print10Hex(): String = Arrays.toString(this)

/**
 * 替换byte
 */
fun ByteArray.replace(replaceByte: ByteArray, position: Int = 0) {
    // Writes into the receiver from position, which must leave room for all of replaceByte.
    System.arraycopy(
        replaceByte,
        0,
        this,
        position,
        replaceByte.size
    )
}

/**
 * 增加byte
 */
fun ByteArray.spliceByte(addByte: ByteArray): ByteArray {
    val bt = ByteArray(this.size + addByte.size)
    // addByte comes first, so [1].spliceByte([2]) gives [2, 1].
    System.arraycopy(addByte, 0, bt, 0, addByte.size)
    System.arraycopy(this, 0, bt, addByte.size, this.size)
    return bt
}

/**
 * 截取byte
 */
fun ByteArray.subByte(off: Int, length: Int): ByteArray {
    val bt = ByteArray(length)
    System.arraycopy(this, off, bt, 0, length)
    return bt
}

/** 高字节在前(也叫大端) **/
//int to byte[]
fun Int.toHighByteArray(): ByteArray {
    // ByteBuffer is big-endian by default: 0x01020304 gives [01, 02, 03, 04].
    return ByteBuffer.allocate(4).putInt(0, this).array()
}

//long to byte[]
fun Long.toHighByteArray(): ByteArray {
    val buffer = ByteBuffer.allocate(8)
    buffer.putLong(0, this)
    return buffer.array()
}

/** 低字节在前 (也叫小端)**/
//int to byte[]
fun Int.toLowByteArray(): ByteArray {
    // Lowest byte first: 0x01020304 gives [04, 03, 02, 01].
    return byteArrayOf(
        (this and 0xFF).toByte(),
        ((this shr 8) and 0xFF).toByte(),
        ((this shr 16) and 0xFF).toByte(),
        ((this shr 24) and 0xFF).toByte()
    )
}

//long to byte[]
fun Long.toLowByteArray(): ByteArray {
    // Same over eight bytes: 1L gives [1, 0, 0, 0, 0, 0, 0, 0].
    return byteArrayOf(
        (this and 0xFFL).toByte(),
        ((this shr 8) and 0xFFL).toByte(),
        ((this shr 16) and 0xFFL).toByte(),
        ((this shr 24) and 0xFFL).toByte(),
        ((this shr 32) and 0xFFL).toByte(),
        ((this shr 40) and 0xFFL).toByte(),
        ((this shr 48) and 0xFFL).toByte(),
        ((this shr 56) and 0xFFL).toByte()
    )
}
