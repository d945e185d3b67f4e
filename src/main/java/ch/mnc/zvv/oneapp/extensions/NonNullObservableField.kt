package ch.mnc.zvv.oneapp.extensions

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonNullObservableField(
    value: Any,
    vararg dependencies: Observable,
) : ObservableField<Any>(*dependencies) {
    /**
     * Setting the value at construction means get() never sees null.
     */
    init {
        super.set(value)
    }

    override fun get(): Any = super.get()!!

    override fun set(value: Any) {
        super.set(value)
    }
}
