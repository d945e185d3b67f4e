/*
 * Splits one offer group's description lines into a first line and the remaining lines, each
 * wrapped in a line view model. The getter is exposed to Java as application().
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

class RelationOfferViaViewModel(
        @get:JvmName("application")
        val application: Application,
        val via: NovaRelationOfferGroup,
        val mainProductType: OrderType,
        val novaOrder: NovaOrder,
        val groupList: List<Any>

) : UserViewModel(application) {
    /**
     * Lines come from the first non-surcharge offer, falling back to the first offer. An empty
     * offers list makes first() throw.
     */
    val descriptionLines: List<DescriptionLine> = via.offers.firstOrNull { it.klass != ProductOptionsClass.Surcharge }?.descriptionViaLines ?: via.offers.first().descriptionViaLines
    val firstLineItems = MyObservableArrayList(listOf(DescriptionLineViewModel(application, descriptionLines.first(), false)))
    /**
     * With three lines, firstLineItems holds line one and lineItems holds lines two and three. No
     * lines at all makes first() above throw.
     */
    val lineItems = MyObservableArrayList(descriptionLines.drop(1).map { DescriptionLineViewModel(application, it, false) })
}
