/*
 * Observable flag that is true whenever the owner's options differ from a default
 * TimetableOptions, and is recomputed when any source observable changes.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class TimetableFilterChangedBinding(private val owner: TimetableViewModel, sources: Array<Observable>) :
        ObservableField<Any>(*sources) {
    override fun get(): Any {
        return owner.optionsObservable.get() != TimetableOptions()
    }
}
