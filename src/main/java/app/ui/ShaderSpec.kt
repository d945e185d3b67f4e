/*
 * Packs several small single-number behaviours into one class: value is the only number, and kind
 * selects the behaviour where an interface method has more than one. It acts as a pool factory for
 * direct ByteBuffers or encoder OutputBuffers, as a property delegate that reads a StateHolder
 * slot, as an animation spec that jumps to its target after a delay, and as a size filter. The
 * String constructor instead compiles a GL shader and keeps its handle in value.
 */
package app.ui

import android.media.MediaCodec
import android.opengl.GLES20
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import com.otaliastudios.cameraview.internal.Pool
import kotlin.properties.ReadOnlyProperty
import gl.GlChecks
import kotlin.reflect.KProperty
import com.otaliastudios.cameraview.size.SizeSelectors
import com.otaliastudios.cameraview.size.Size
import com.otaliastudios.cameraview.video.encoding.OutputBuffer
import state.StateHolder
import java.nio.ByteBuffer

class ShaderSpec : Pool.Factory<Any>, ReadOnlyProperty<Any, Any?>, VectorizedDurationBasedAnimationSpec<AnimationVector>, SizeSelectors.Filter {
    val kind: Int
    val value: Int

    constructor(value: Int, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /** Compiles a shader of GL type [i] from [s]; [value] then holds the shader handle. */
    constructor(i: Int, s: String) {
        kind = 3
        val glCreateShader = GLES20.glCreateShader(i)
        GlChecks.checkError("glCreateShader type=$i")
        GLES20.glShaderSource(glCreateShader, s)
        GLES20.glCompileShader(glCreateShader)
        val iArr = IntArray(1)
        GLES20.glGetShaderiv(glCreateShader, GLES20.GL_COMPILE_STATUS, iArr, 0)
        // A compile status of 0 means failure; the shader is deleted before the throw so no handle
        // is left behind.
        if (iArr[0] == 0) {
            val message: String =
                "Could not compile shader $i:" + " '" + GLES20.glGetShaderInfoLog(glCreateShader) + "' source: " + s
            GLES20.glDeleteShader(glCreateShader)
            throw RuntimeException(message)
        }
        // value is assigned only after a successful compile.
        value = glCreateShader
    }

    override fun getValueFromNanos(l: Long, t: AnimationVector, t1: AnimationVector, t2: AnimationVector): AnimationVector {
        // value is a delay in milliseconds, widened to Long nanoseconds; with value 300, play time
        // 299,999,999 returns the initial vector t and 300,000,000 onward returns the target t1.
        return if (l < value * 1000000L) {
            t
        } else t1
    }

    override fun getVelocityFromNanos(l: Long, t: AnimationVector, t1: AnimationVector, t2: AnimationVector): AnimationVector {
        // Returns the initial velocity unchanged at every play time.
        return t2
    }

    /**
     * With zero duration, the whole animation is the delay followed by the jump.
     */
    override val durationMillis: Int get() {
        return 0
    }

    /**
     * Kind 0 gives a direct buffer of value bytes; any other kind, including 3 from the shader
     * constructor, gives an OutputBuffer whose trackIndex is value.
     */
    override fun create(): Any {
        return when (kind) {
            0 -> ByteBuffer.allocateDirect(value)
            else -> {
                val mediaBuffer = OutputBuffer()
                mediaBuffer.trackIndex = value
                mediaBuffer.info = MediaCodec.BufferInfo()
                mediaBuffer
            }
        }
    }

    override val delayMillis: Int get() = value

    /**
     * Uses value as the index into the holder's values.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Any? =
        (thisRef as StateHolder).values[value]

    /**
     * Kinds 6 to 9 compare width or height with inclusive bounds, so value 1920 with kind 6
     * accepts width 1920 but not 1921; kind 10 and every other kind compare the area.
     */
    override fun accepts(dimension: Size): Boolean = when (kind) {
        6 -> dimension.width <= value
        7 -> dimension.width >= value
        8 -> dimension.height <= value
        9 -> dimension.height >= value
        10 -> dimension.height * dimension.width <= value
        else -> dimension.height * dimension.width >= value
    }
}
