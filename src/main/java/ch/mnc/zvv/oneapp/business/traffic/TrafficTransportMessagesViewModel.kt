/*
 * Wraps each message from messagesWithoutProducts in a MessageContentViewModel inside an
 * observable list, and derives two empty-state flags from hasProducts and messages.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TripResponse

class TrafficTransportMessagesViewModel(
    @get:JvmName("application")
    val application: Application,
    messages: ArrayList<TripResponse.Message>,
    messagesWithoutProducts: ArrayList<TripResponse.Message>,
    hasProducts: Boolean
) : AbstractViewModel(application) {
    val messageViewModels = MyObservableArrayList(
        ArrayList(messagesWithoutProducts.map {
            MessageContentViewModel(application, it)
        })
    )
    /**
     * At most one of these flags is true, and only when messages is empty; hasProducts decides
     * which one.
     */
    val noMessagesWithProducts = hasProducts && messages.isEmpty()
    val noMessagesWithoutProducts = !hasProducts && messages.isEmpty()
}
