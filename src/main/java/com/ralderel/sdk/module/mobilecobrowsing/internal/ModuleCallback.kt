package com.ralderel.sdk.module.mobilecobrowsing.internal

import com.ralderel.sdk.core.internal.utils.Logger
import configuration.TouchEvent
import eventbus.ModeEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/**
 * CapturingModule's stream callbacks, by kind: 0 logs the client's display-mode changes (what the
 * SDK's engine does on them is not in this program), 1 lets an active state through only when it
 * differs from the current one, 2 passes touch events queued on eventSubject on to the page.
 */
class ModuleCallback(private val module: CapturingModule, private val kind: Int) : Consumer<Any>, Predicate<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> Logger.d(CapturingModule::class.java, "display mode " + (value as ModeEvent).mode)
            2 -> if (value is TouchEvent) module.sendTouchEventMessage(value)
            else -> throw UnsupportedOperationException("ModuleCallback($kind) is no consumer")
        }
    }

    override fun test(value: Any): Boolean = when (kind) {
        1 -> value != module.activeState.value
        else -> throw UnsupportedOperationException("ModuleCallback($kind) is no filter")
    }
}
