/*
 * Adapts an RxJava Maybe emitter to a one-argument function, so each bitmap passed in completes
 * the Maybe through onSuccess.
 */
package com.ralderel.sdk.core.internal.ui.utils

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.MaybeEmitter
import kotlin.jvm.internal.Lambda

class BitmapEmitterCallback(private val emitter: MaybeEmitter<Bitmap>) : Lambda<Unit>(1), (Bitmap) -> Unit {
    override fun invoke(p1: Bitmap) {
        emitter.onSuccess(p1)
    }
}
