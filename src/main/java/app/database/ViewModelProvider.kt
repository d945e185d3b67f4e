@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.database

import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelProvider.OnRequeryFactory
import androidx.lifecycle.ViewModelStore

import auth.AuthenticatorUtils

import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType

import androidx.lifecycle.ViewModelProvider.Companion.VIEW_MODEL_KEY

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.compose.runtime.internal.ThreadMap

import java.util.concurrent.atomic.AtomicReference

import kotlin.reflect.KClass

/**
 * Holds three values whose meaning depends on the constructor used: prompt texts,
 * a view model store with its factory and creation extras, or per-thread value storage.
 */
class ViewModelProvider {

    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null

    constructor(value: Double?) : this(true, value, false)

    constructor(enabled: Boolean?, value: Double?, requested: Boolean?) {
        this.first  = enabled
        this.second = value
        // A null enabled throws; requested is checked only when enabled is true, because && stops
        // early.
        this.third  = enabled!! && requested!!
    }

    constructor(store: ViewModelStore, factory: Factory, extras: CreationExtras) {
        this.first  = store
        this.second = factory
        this.third  = extras
    }

    constructor(kind: Int) {
        when (kind) {
            // Kind 5 leaves all three values null.
            5 -> {
                this.first  = null
                this.second = null
                this.third  = null
            }

            else -> {
                // per-thread values and the lock guarding their updates
                first  = AtomicReference(androidx.compose.runtime.internal.emptyThreadMap)
                second = Any()
            }
        }
    }

    constructor()

    /**
     * Builds the prompt from title, subtitle and negative button text.
     */
    fun build(): ZalririxAuthListener {
        // first and third must be non-empty strings; second may be null or empty.
        if (TextUtils.isEmpty(first as String?)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        if (!AuthenticatorUtils.isSupportedCombination(0)) {
            throw IllegalArgumentException("Authenticator combination is unsupported on API "
                    + Build.VERSION.SDK_INT + ": " + 0.toString())
        }
        if (TextUtils.isEmpty(third as String?)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        TextUtils.isEmpty(third as String?)
        return ZalririxAuthListener(first as String?, second as String?, third as String?)
    }

    fun getViewModel(key: String, modelClass: KClass<*>): ViewModel {
        val store = first as ViewModelStore
        val viewModel = store.get(key)
        val factory = second as Factory
        // isInstance is false for a missing entry, so a null lookup falls through to creation. A
        // reused model of an OnRequeryFactory gets onRequery called first.
        if (modelClass.isInstance(viewModel)) {
            if (factory is OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }

        val creationExtras = MutableCreationExtras(third as CreationExtras)
        // The key lets the factory tell which entry it is creating for.
        creationExtras[VIEW_MODEL_KEY] = key

        // Each fallback runs only when the previous method throws AbstractMethodError: c with the
        // KClass, then b with the Java class, then a without extras.
        val created: ViewModel = try {
            factory.create(modelClass as KClass<ViewModel>, creationExtras)
        } catch (throwable: AbstractMethodError) {
            try {
                factory.create(modelClass.java as Class<ViewModel>, creationExtras)
            } catch (throwable2: AbstractMethodError) {
                factory.create(modelClass.java as Class<ViewModel>)
            }
        }

        // Storing under an existing key clears the replaced model.
        store.put(key, created)

        return created
    }

    /**
     * Returns the value of the calling thread; the main thread's value is kept apart.
     */
    fun getValue(): Any? {
        // The main thread's value is kept in third and read and written without the lock.
        if (Thread.currentThread().id == androidx.compose.runtime.MainThreadId) {
            return third
        }
        // Reads the current snapshot without the lock; a negative index means this thread has no
        // entry, giving null.
        val values = (first as AtomicReference<*>).get() as ThreadMap
        return values.get(Thread.currentThread().id)
    }

    @Suppress("UNCHECKED_CAST")
    fun setValue(value: Any?) {
        val id = Thread.currentThread().id
        if (id == androidx.compose.runtime.MainThreadId) {
            this.third = value
            return
        }
        // Writes from other threads hold the lock on second, so two threads adding entries cannot
        // overwrite each other's snapshot.
        synchronized(second!!) {
            val state = first as AtomicReference<Any?>
            val values = state.get() as ThreadMap
            if (values.trySet(id, value)) {
                return
            }
            // A new thread's entry goes into the snapshot returned by b, which then replaces the
            // stored one.
            state.set(values.newWith(id, value))
        }
    }
}
