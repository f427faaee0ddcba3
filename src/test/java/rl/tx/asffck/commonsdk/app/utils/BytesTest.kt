/*
 * Pins the byte helpers: printing bytes as hex and as signed decimals, in-place replacement at an
 * offset, splicing, taking a sub-range, and converting Int and Long to big-endian and
 * little-endian arrays.
 */
package rl.tx.asffck.commonsdk.app.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BytesTest {

    /**
     * Turns signed Int literals into bytes, so -1 becomes the byte 0xff.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    @Test
    fun printReplaceSpliceSubAndEndianArrays() {
        assertEquals("[0a, ff, 7f]", bytes(10, -1, 127).print16Hex())
        assertEquals("[10, -1, 127]", bytes(10, -1, 127).print10Hex())
        val target = bytes(0, 0, 0, 0)
        target.replace(bytes(7, 8), 1)
        assertArrayEquals(bytes(0, 7, 8, 0), target)
        // Offset 3 plus two bytes would write index 4 of a four-byte array, so the call must throw
        // rather than truncate.
        assertThrows(IndexOutOfBoundsException::class.java) { target.replace(bytes(1, 2), 3) }
        // The argument's bytes come first and the receiver's follow.
        assertArrayEquals(bytes(1, 2, 3), bytes(3).spliceByte(bytes(1, 2)))
        // Gives back the 7, 8 that were written at index 1 above.
        assertArrayEquals(bytes(7, 8), target.subByte(1, 2))
        assertArrayEquals(bytes(1, 2, 3, 4), 0x01020304.toHighByteArray())
        assertArrayEquals(bytes(4, 3, 2, 1), 0x01020304.toLowByteArray())
        assertArrayEquals(bytes(1, 2, 3, 4, 5, 6, 7, 8), 0x0102030405060708L.toHighByteArray())
        assertArrayEquals(bytes(8, 7, 6, 5, 4, 3, 2, 1), 0x0102030405060708L.toLowByteArray())
        // In two's complement, -2 fills the high bytes with sign bits: ff ff ff fe.
        assertArrayEquals(bytes(-1, -1, -1, -2), (-2).toHighByteArray())
    }
}
