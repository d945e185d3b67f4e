/*
 * Wraps each relation offer group, in order, in a via view model that shares this model's product
 * type, order and group list.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup

class RelationOfferGroupsViewModel(
        application: Application,
        novaRelationOfferGroups: List<NovaRelationOfferGroup>,
        val mainProductType: OrderType,
        val novaOrder: NovaOrder,
        val groupList: List<Any>
) : OffersViewModel(application) {
    /**
     * An empty group list yields an empty observable list.
     */
    val offerVias = MyObservableArrayList(novaRelationOfferGroups.map { RelationOfferViaViewModel(getApplication(), it, mainProductType, novaOrder, groupList) })
}
