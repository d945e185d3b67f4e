package gl

import android.opengl.EGL14
import android.opengl.GLES20
import android.opengl.GLU

/** Error checks after EGL and GL calls: a pending error throws with the operation's name. */
object GlChecks {
    @JvmStatic
    fun checkEglError(operation: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException("Error during $operation: EGL error 0x${Integer.toHexString(error)}")
        }
    }

    @JvmStatic
    fun checkError(operation: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("Error during $operation: glError 0x${Integer.toHexString(error)}: ${GLU.gluErrorString(error)}")
        }
    }
}
