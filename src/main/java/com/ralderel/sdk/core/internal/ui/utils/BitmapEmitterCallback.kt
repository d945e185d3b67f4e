package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.MaybeEmitter as a_2
import kotlin.jvm.internal.Lambda

/**
 * Forwards each bitmap it receives to emitter.d.
 */
class BitmapEmitterCallback(private val emitter: a_2<Bitmap>) : Lambda<Unit>(1), (Bitmap) -> Unit {
    override fun invoke(p1: Bitmap) {
        emitter.onSuccess(p1)
    }
}
