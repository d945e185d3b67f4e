/*
 * Groups unrelated static helpers for text classification, lazy values, direct buffers, reading
 * and deleting files, layout suppression and display sizing; their only shared state is the flag
 * that remembers whether layout suppression failed on an older platform.
 */
package com.ralderel.sdk.core.internal.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object UiUtils {

    /**
     * Starts true and is set false once suppressLayout throws NoSuchMethodError below Q, after
     * which calls on those platforms do nothing.
     */
    @JvmField
    var suppressLayoutAvailable = true

    @JvmStatic
    fun isPunctuation(codePoint: Int): kotlin.Boolean {
        val type = Character.getType(codePoint)
        // Only the seven punctuation categories count, so a math symbol such as '+' returns false.
        return (type == Character.DASH_PUNCTUATION.toInt() || type == Character.CONNECTOR_PUNCTUATION.toInt() || type == Character.END_PUNCTUATION.toInt() || type == Character.OTHER_PUNCTUATION.toInt() || type == Character.START_PUNCTUATION.toInt() || type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() || type == Character.FINAL_QUOTE_PUNCTUATION.toInt())
    }

    /**
     * Creates a new instance of the lazy property using the given initializer function and the
     * thread safety mode.
     */
    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = when (mode.ordinal) {
        // Dispatches on ordinal, so this relies on the enum order SYNCHRONIZED, PUBLICATION, NONE;
        // each branch passes the same mode through.
        0 -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        1 -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        2 -> lazy(LazyThreadSafetyMode.NONE, initializer)
        else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    @JvmStatic
    fun createFloatBuffer(size: Int): FloatBuffer {
        // Four bytes per float: a size of 10 allocates 40 bytes and yields a FloatBuffer of
        // capacity 10.
        val byteBuffer = ByteBuffer.allocateDirect(size * 4)
        // Native order makes the floats match the device's byte layout when the buffer is read
        // directly.
        byteBuffer.order(ByteOrder.nativeOrder())
        (byteBuffer as Buffer).limit(byteBuffer.capacity())
        return byteBuffer.asFloatBuffer()
    }

    /**
     * Reads the whole file, joining its lines with "\n"; returns null if the file can't be read.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun File?.readTextFile(): String? {
        // A missing path, a directory or an unreadable file gives null, while an empty file gives
        // an empty string.
        if (this == null || !(this.exists()) || !(this.isFile) || !(this.canRead())) return null
        val builder = StringBuilder()
        BufferedReader(FileReader(this)).use { reader ->
            val firstLine = reader.readLine()
            if (firstLine != null) {
                builder.append(firstLine)
            }
            // The separator goes before each later line, so "a\nb\n" reads back as "a\nb" with no
            // trailing newline.
            while (true) {
                val line = reader.readLine() ?: break
                builder.append("\n")
                builder.append(line)
            }
        }
        return builder.toString()
    }

    @JvmStatic
    fun setSuppressLayout(viewGroup: ViewGroup?, suppress: kotlin.Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup!!.suppressLayout(suppress)
            return
        }
        if (!suppressLayoutAvailable) {
            return
        }
        // Below Q the call is tried and, if the method is absent, the flag makes every later call
        // return early.
        try {
            viewGroup!!.suppressLayout(suppress)
        } catch (ex: NoSuchMethodError) {
            suppressLayoutAvailable = false
        }
    }

    @JvmStatic
    fun deleteRecursively(file: File?): kotlin.Boolean {
        if (file != null && file.exists()) {
            if (file.isFile) {
                return file.delete()
            }
            // A null listing is reported as success without deleting the directory.
            val files = file.listFiles() ?: return true
            for (child in files) {
                // Stops at the first failure, leaving the remaining children and this directory in
                // place.
                if (!deleteRecursively(child)) {
                    return false
                }
            }
            return file.delete()
        }
        // A null or nonexistent file counts as already deleted.
        return true
    }

    @JvmStatic
    fun getDisplaySize(context: Context): Point {
        val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        // getSize gives the area available to the app, excluding system decorations, whereas
        // getRealSize below gives the full display.
        display.getSize(point)
        return point
    }

    @JvmStatic
    fun getRealDisplaySize(context: Context): Point {
        val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getRealSize(point)
        return point
    }

}
