/*
 * Wraps an EGLConfig in a data class whose text form shows the native config.
 */
package app.egl

import android.opengl.EGLConfig

data class EglConfigHolder(
    val config: EGLConfig
) {
    override fun toString(): String = "EglConfig(native=$config)"
}
