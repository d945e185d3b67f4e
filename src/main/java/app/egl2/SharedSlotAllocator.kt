/*
 * Hands out reusable slots from a growable array guarded by this object's lock. It reports each
 * acquire and release to an optional flow object. acquire and release change slotCount and
 * nextIndex under the lock, then call w on the flow with 1 or -1 after unlocking; getOrCreateFlow
 * creates that flow lazily under the same lock. Subclasses supply the slot and array factories.
 * makeCurrent reads the same flow and slots fields as an EglSurface and a ConnectivityObserver,
 * which is the layout EglPixelReader sets up.
 */
package app.egl2

import android.opengl.EGL14
import android.util.Log
import app.database.ConnectivityObserver
import egl.EglConstants
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot
import kotlinx.coroutines.flow.internal.E_2

abstract class SharedSlotAllocator {
    var slotCount = 0
    var nextIndex = 0
    var slots: Any? = null
    var flow: Any? = null

    abstract fun createSlot(): AbstractSharedFlowSlot<Any>

    abstract fun createSlotArray(): Array<AbstractSharedFlowSlot<Any>?>

    fun acquire(): AbstractSharedFlowSlot<Any> {
        var slot: AbstractSharedFlowSlot<Any>? = null
        var sharedFlow: E_2? = null

        synchronized(this) {
            val existingSlots = this.slots as Array<AbstractSharedFlowSlot<Any>?>?
            val slotsArray = if (existingSlots == null) {
                createSlotArray().also { this.slots = it }
            } else if (slotCount < existingSlots.size) {
                existingSlots
            } else {
                // When every slot is taken, the array doubles. For example, slotCount 4 in an
                // array of 4 gives a new array of 8, and its extra entries stay null until used.
                existingSlots.copyOf(existingSlots.size * 2).also { this.slots = it }
            }

            var index = nextIndex
            while (true) {
                // Empty entries get a slot created on demand. The search wraps to 0 at the end of
                // the array and stops at the first slot that allocateLocked accepts.
                val candidate = slotsArray[index] ?: createSlot().also { slotsArray[index] = it }
                if (candidate.allocateLocked(this)) {
                    slot = candidate
                    break
                }
                index++
                if (index >= slotsArray.size) index = 0
            }

            // The next search starts just after the slot taken, wrapping around: taking index 7 of
            // 8 sets nextIndex to 0.
            nextIndex = if (index + 1 < slotsArray.size) index + 1 else 0
            slotCount += 1
            sharedFlow = this.flow as E_2?
        }

        // w(1) runs only after the lock is released, and only if a flow has been created.
        sharedFlow?.w(1)
        return slot!!
    }

    fun release(slot: AbstractSharedFlowSlot<Any>) {
        val sharedFlow: E_2?
        val continuations: Array<Continuation<Unit>?>

        synchronized(this) {
            slotCount -= 1
            sharedFlow = this.flow as E_2?
            if (slotCount == 0) {
                nextIndex = 0
            }
            continuations = slot.freeLocked(this)
        }

        // Continuations returned by freeLocked are resumed with Unit outside the lock. Null
        // entries are skipped.
        for (continuation in continuations) {
            continuation?.resumeWith(Result.success(Unit))
        }

        sharedFlow?.w(-1)
    }

    fun getOrCreateFlow(): E_2 {
        return synchronized(this) {
            var sharedFlow = this.flow as E_2?
            if (sharedFlow == null) {
                val currentCount = slotCount
                sharedFlow = E_2(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
                // The new flow receives the current slotCount through d before it is stored in
                // flow.
                sharedFlow.d(currentCount)
                this.flow = sharedFlow
            }
            sharedFlow
        }
    }

    fun makeCurrent() {
        val surface = this.flow as EglSurface
        val core = this.slots as ConnectivityObserver

        // A missing display is only logged. eglMakeCurrent is still attempted, and if it fails
        // this throws.
        if ((core.primary as EglDisplay) === EglConstants.NO_DISPLAY) {
            Log.v("EglCore", "NOTE: makeSurfaceCurrent w/o display")
        }
        val display = core.primary as EglDisplay
        val context = core.secondary as EglContext
        // Binds the surface as both the draw and the read target, which is what
        // EglPixelReader.writeJpeg checks.
        if (!EGL14.eglMakeCurrent(display.handle, surface.handle, surface.handle, context.handle)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }
}
