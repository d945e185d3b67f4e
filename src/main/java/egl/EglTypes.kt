package egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface

/** An EGL display handle; equal when the native handles are equal. */
data class EglDisplay(val handle: EGLDisplay?)

/** An EGL context handle. */
data class EglContext(val handle: EGLContext?)

/** An EGL surface handle. */
data class EglSurface(val handle: EGLSurface?)

/** An EGL frame-buffer configuration. */
data class EglConfig(val handle: EGLConfig)

/** The EGL14 values the GL code reads, with the no-object handles wrapped. */
object EglConstants {
    @JvmField val NO_DISPLAY = EglDisplay(EGL14.EGL_NO_DISPLAY)
    @JvmField val NO_CONTEXT = EglContext(EGL14.EGL_NO_CONTEXT)
    @JvmField val NO_SURFACE = EglSurface(EGL14.EGL_NO_SURFACE)
    const val READ_TARGET = EGL14.EGL_READ
    const val WIDTH = EGL14.EGL_WIDTH
    const val HEIGHT = EGL14.EGL_HEIGHT

    val noDisplay get() = NO_DISPLAY
    val noContext get() = NO_CONTEXT
    val noSurface get() = NO_SURFACE
    const val none = EGL14.EGL_NONE
    const val openGlEs2Bit = EGL14.EGL_OPENGL_ES2_BIT
    const val redSize = EGL14.EGL_RED_SIZE
    const val greenSize = EGL14.EGL_GREEN_SIZE
    const val blueSize = EGL14.EGL_BLUE_SIZE
    const val alphaSize = EGL14.EGL_ALPHA_SIZE
    const val surfaceType = EGL14.EGL_SURFACE_TYPE
    const val windowBit = EGL14.EGL_WINDOW_BIT
    const val pbufferBit = EGL14.EGL_PBUFFER_BIT
    const val renderableType = EGL14.EGL_RENDERABLE_TYPE
    const val contextClientVersion = EGL14.EGL_CONTEXT_CLIENT_VERSION
}
