/*
 * ObservableField that starts with a value and whose get never returns null; the dependencies are
 * passed on so that changes in them notify observers of this field.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonNullObservableField<T : Any>(
    value: T,
    vararg dependencies: Observable,
) : ObservableField<T>(*dependencies) {
    init {
        super.set(value)
    }

    /**
     * The !! throws if a null was ever stored through a path other than the typed set.
     */
    override fun get(): T = super.get()!!

    override fun set(value: T) {
        super.set(value)
    }
}

typealias ObservableValue<T> = NonNullObservableField<T>
