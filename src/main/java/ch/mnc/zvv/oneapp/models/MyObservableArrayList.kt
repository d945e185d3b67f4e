package ch.mnc.zvv.oneapp.models

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

/**
 * An [ObservableArrayList] that reports every change to one plain callback, as the list-binding
 * adapters use it.
 */
class MyObservableArrayList<T>() : ObservableArrayList<T>() {

    constructor(items: Collection<T>) : this() {
        addAll(items)
    }

    private var observation: ObservableList.OnListChangedCallback<ObservableList<T>>? = null

    /** The callback run after each change of the list; setting it replaces the one set before. */
    var observationCallback: (() -> Any?)? = null
        @JvmName("assignObservationCallback") set(callback) {
            field = callback
            observation?.let { removeOnListChangedCallback(it) }
            observation = null
            if (callback != null) observe { callback() }
        }

    /** Calls [callback] after each change of the list; replaces the callback set before. */
    fun setObservationCallback(callback: () -> Unit) {
        observationCallback = callback
    }

    /** Runs the observation callback as if the list had changed. */
    fun triggerObservationCallback() {
        observationCallback?.invoke()
    }

    private fun observe(callback: () -> Unit) {
        val newObservation = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) = callback()
            override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback()
            override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback()
            override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = callback()
            override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = callback()
        }
        observation = newObservation
        addOnListChangedCallback(newObservation)
    }

    /** Replaces the content with [items]. */
    fun replaceAll(items: Collection<T>) {
        clear()
        addAll(items)
    }
}
