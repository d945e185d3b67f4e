package com.ralderel.sdk.core.internal.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import android.content.Context
import android.os.Bundle
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/**
 * The SDK's shrinker-merged helper class under its shrunk member names, as the app calls it. The
 * bodies stand in UiUtils (and UiUtilsMerged); copies of library code call the library.
 */
object s_2 {
    /** The display's size in px. */
    @JvmStatic
    fun A(context: Context): app.geometry.Size = UiUtils.getDisplaySize(context).let { app.geometry.Size(it.x, it.y) }

    /** Lazy of the given thread-safety mode. */
    @JvmStatic
    fun <T> D(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = UiUtils.createLazy(mode, initializer)

    /** Synchronized lazy. */
    @JvmStatic
    fun <T> E(initializer: () -> T): Lazy<T> = UiUtils.createSynchronizedLazy(initializer)

    /** The context [element] + [context]. */
    @JvmStatic
    fun G(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext = element + context

    /** Hands [result] to the listener of [requestKey] on the fragment's parent fragment manager. */
    @JvmStatic
    fun I(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun J(value: Any?) = kotlin.jvm.internal.Intrinsics.checkNotNull(value)

    @OptIn(FlowPreview::class)
    @JvmStatic
    fun <T> L(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    /** Live data of [mapper] over the latest values of both sources, updated when either changes. */
    @JvmStatic
    fun <A, B, R> q(first: LiveData<A>, second: LiveData<B>, mapper: (A?, B?) -> R): MediatorLiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(first) { result.value = mapper(it, second.value) }
        result.addSource(second) { result.value = mapper(first.value, it) }
        return result
    }
}
