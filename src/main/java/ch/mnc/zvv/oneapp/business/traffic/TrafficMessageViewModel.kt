package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

/**
 * View model for a list of traffic messages.
 */
class TrafficMessageViewModel(app: Application, addBackground: Boolean) :
    AbstractViewModel(app) {

    /**
     * Observable array for the summary view models
     */
    val summaries = MyObservableArrayList<TrafficMessageSummaryViewModel>()

    /**
     * Boolean indicating whether there are any traffic messages
     */
    val loadingState = MutableLiveData(false)

    /**
     * Background drawable
     */
    val background: Drawable?

    /**
     * Whether the list of traffic messages is small
     */
    val isSmallList: LiveData<Boolean>

    /**
     * Whether there are at most two traffic messages
     */
    val hasFewMessages = MutableLiveData(true)

    init {
        // When addBackground is set, the selector drawable is used. Otherwise the background is
        // plain white.
        this.background = if (addBackground) {
            ContextCompat.getDrawable(AppContext.get(), R.drawable.selector_large_button)
        } else {
            ColorDrawable(ContextCompat.getColor(AppContext.get(), R.color.color_white))
        }
        // isSmallList follows hasFewMessages one to one. Both read true until the first
        // updateStatus.
        isSmallList = hasFewMessages.map { it }
    }

    /**
     * Shows the given traffic messages.
     */
    fun showMessages(messageList: TripResponse.MessageList?) {
        // A null list leaves the current summaries and flags untouched. A list whose messages are
        // null clears them.
        if(messageList != null) {
            // Generate new list of view models
            val summaryModels = messageList.messages?.map { m: TripResponse.Message ->
                TrafficMessageSummaryViewModel(getApplication(), m)
            } ?: emptyList()

            summaries.replaceAll(summaryModels)
            // This must run after the summaries are replaced, because updateStatus reads their
            // size.
            updateStatus()
        }

    }

    /**
     * Update the status flags from the number of traffic messages.
     */
    fun updateStatus() {
        // With 0 messages, loadingState is false and hasFewMessages is true. With 3 messages, they
        // are true and false.
        val messageCount = summaries.size
        loadingState.setValue(messageCount > 0)
        hasFewMessages.setValue(messageCount <= 2)
    }

}
