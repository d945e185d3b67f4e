/*
 * Builds one ViaViewModel for each offer group and exposes them as an observable list, passing
 * each the same product type, order and extras.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup

class ViaSelectionViewModel(application: Application, novaRelationOfferGroups: List<NovaRelationOfferGroup>, val mainProductType: OrderType,
                            val novaOrder: NovaOrder, val viaExtras: List<Any>?) : NovaOfferMainInfoViewModel(application) {

    /**
     * The list keeps the order of novaRelationOfferGroups.
     */
    val viaViewModels = MyObservableArrayList(novaRelationOfferGroups.map { ViaViewModel(application, it, mainProductType, novaOrder, viaExtras) })

}
