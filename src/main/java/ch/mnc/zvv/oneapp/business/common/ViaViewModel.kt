/*
 * Turns one offer group into header and detail rows. It picks the via lines of one offer, shows
 * the first line as the header and the remaining lines as details, and builds every row with the
 * flag false.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaRelationOfferGroup
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

class ViaViewModel(application: Application,
                   val via: NovaRelationOfferGroup,
                   val mainProductType: OrderType,
                   val novaOrder: NovaOrder,
                   val viaExtras: List<Any>?) : AbstractViewModel(application) {

    @get:JvmName("application")
    val application: Application = application

    // Use the via lines of the first offer that is not of class Surcharge, otherwise those of the first offer
    private val descriptionLines: List<DescriptionLine> = via.offers.firstOrNull { it.klass != ProductOptionsClass.Surcharge }?.descriptionViaLines
        ?: via.offers.first().descriptionViaLines

    /**
     * Requires at least one offer and at least one description line, since first() throws on an
     * empty list.
     */
    val headerItems = MyObservableArrayList(
        listOf(
            DescriptionItemViewModel(application, descriptionLines.first(), false)
        )
    )

    /**
     * With a single line, detailItems is empty; with three lines, it holds the second and third.
     */
    val detailItems = MyObservableArrayList(descriptionLines.drop(1).map { DescriptionItemViewModel(application, it, false) })

}
