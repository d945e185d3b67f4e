/*
 * Holds a trip's notes for display. The first note goes to its own header LiveData and the rest
 * become NoteItemViewModel items. updateNotes rebuilds everything from the given list, sets the
 * flags for having any notes and for having further items, and ends the loading state.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * A Business Class holding the Notes of a Trip
 */
class TripNotesViewModel(application: Application) : UserViewModel(application = application) {
    val notes = MyObservableArrayList<NoteItemViewModel>()
    val firstNoteLive = MutableLiveData<String?>("")
    val hasNotesLive = MutableLiveData(false)
    val backgroundColor = ColorDrawable(ContextCompat.getColor(AppUtils.getAppContext(), R.color.note_header_background))
    private val loadingState = MutableLiveData(false)
    val hasItemsLive = MutableLiveData(true)
    /**
     * Identity map over the private loadingState, so outside code can only read the value.
     */
    val loadingLive = loadingState.map { loadingState -> loadingState }

    companion object {
        const val defaultId = 0
    }

    /**
     * Uses LiveData.value, so it must run on the main thread. An empty list clears the items but
     * leaves firstNoteLive at its previous value.
     */
    fun updateNotes(noteList: List<TripResponse.Note>) {
        notes.clear()
        val noteListMut = noteList.toMutableList()
        if (noteList.isNotEmpty()) {
            // With three notes, the first becomes the header and two become items, so both flags
            // are true. With one note, hasItemsLive is false.
            firstNoteLive.value = noteListMut.removeAt(index = defaultId).value
            notes.replaceAll(items = noteListMut.mapTo(destination = mutableListOf()) { note -> NoteItemViewModel(application = getApplication(), note = note) })
        }
        hasNotesLive.value = noteList.isNotEmpty()
        hasItemsLive.value = notes.isNotEmpty()
        this.loadingState.value = false
    }
}
