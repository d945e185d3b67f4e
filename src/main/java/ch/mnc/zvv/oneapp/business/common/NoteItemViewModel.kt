package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * A Business Class holding a Note of a Trip
 */
class NoteItemViewModel(application: Application, note: TripResponse.Note) :
    UserViewModel(application = application) {
    /**
     * A note without a value shows as an empty string.
     */
    val noteText = note.value ?: ""
}
