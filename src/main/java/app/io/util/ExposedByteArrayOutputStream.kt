/*
 * Exposes the live backing array; only its first size() bytes were written.
 */
package app.io.util

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        return buf
    }
}
