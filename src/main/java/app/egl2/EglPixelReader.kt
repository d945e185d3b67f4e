/*
 * Captures the pixels of an EGL surface as a JPEG and later tears that surface down. It keeps its
 * state in the inherited SharedSlotAllocator fields: flow holds the EglSurface, slots the
 * ConnectivityObserver whose primary is the EglDisplay and secondary the EglContext, and slotCount
 * and nextIndex the width and height. Call the inherited makeCurrent first, because writeJpeg
 * throws unless this surface and context are current.
 */
package app.egl2

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import android.view.Surface
import app.database.ConnectivityObserver
import egl.EglConstants
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface
import glutil.GlUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

class EglPixelReader(c: ConnectivityObserver, d: EglSurface) : SharedSlotAllocator() {
    /**
     * Android Surface behind the EGL surface. destroySurface releases it only when ownsSurface is
     * true.
     */
    var surface: Surface? = null
    var ownsSurface = false

    init {
        flow = d
        slots = c
        // A value of -1 marks the width and height as unknown, so writeJpeg asks EGL for them.
        slotCount = -1
        nextIndex = -1
    }

    // Slot allocation is not used by this class.
    override fun createSlot(): AbstractSharedFlowSlot<Any> = throw UnsupportedOperationException()

    override fun createSlotArray(): Array<AbstractSharedFlowSlot<Any>?> = throw UnsupportedOperationException()

    fun writeJpeg(stream: ByteArrayOutputStream) {
        val surface = this.flow as EglSurface
        val context = this.slots as ConnectivityObserver

        // Both the current context and the current read surface must equal this reader's.
        // Otherwise it throws before reading any pixels.
        if ((context.secondary as EglContext) != EglContext(EGL14.eglGetCurrentContext()) ||
            surface != EglSurface(EGL14.eglGetCurrentSurface(EglConstants.READ_TARGET))
        ) {
            throw RuntimeException("Expected EGL context/surface is not current")
        }

        var width = slotCount
        if (width < 0) {
            val values = IntArray(1)
            EGL14.eglQuerySurface(
                (context.primary as EglDisplay).handle,
                (this.flow as EglSurface).handle,
                EglConstants.WIDTH,
                values,
                0
            )
            width = values[0]
        }

        var height = nextIndex
        if (height < 0) {
            val values = IntArray(1)
            EGL14.eglQuerySurface(
                (context.primary as EglDisplay).handle,
                (this.flow as EglSurface).handle,
                EglConstants.HEIGHT,
                values,
                0
            )
            height = values[0]
        }

        // Four bytes per RGBA pixel. For 1280x720 that is 3,686,400 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        GLES20.glReadPixels(
            0,
            0,
            width,
            height,
            GLES20.GL_RGBA,
            GLES20.GL_UNSIGNED_BYTE,
            buffer
        )
        GlUtils.checkGlError("glReadPixels")
        // Rewind so copyPixelsFromBuffer starts at the first pixel.
        buffer.rewind()

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The RGBA byte sequence matches the in-memory byte layout of ARGB_8888, so the bytes copy
        // across unchanged.
        bitmap.copyPixelsFromBuffer(buffer)
        // Appends a quality-90 JPEG to the caller's stream. The bitmap is recycled right after.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        bitmap.recycle()
    }

    fun destroySurface() {
        val surface = this.flow as EglSurface
        val context = this.slots as ConnectivityObserver

        EGL14.eglDestroySurface((context.primary as EglDisplay).handle, surface.handle)
        flow = EglConstants.NO_SURFACE

        // Reset to -1 so a later writeJpeg queries the size again.
        nextIndex = -1
        slotCount = -1

        if (ownsSurface) {
            this.surface?.release()
            this.surface = null
        }
    }
}
