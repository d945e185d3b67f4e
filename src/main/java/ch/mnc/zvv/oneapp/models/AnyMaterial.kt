package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * What tickets and multicards share: the purchased product, its fare and validity data and where
 * it is valid. Each subclass stores and parcels these fields with its own.
 */
abstract class AnyMaterial : Product(), Parcelable {
    var leistungId: String? = null
    var purchaseTime: Long? = null
    var classAndPriceCategory: String? = null
    var leistungReference: String? = null
    var price: String? = null
    var fqCode: String? = null
    var klass: ProductOptionsClass? = null
    var halfFare: Boolean? = null
    var descriptionLines: ArrayList<DescriptionLine> = ArrayList()
    var additionalInfo: String? = null
    var productNumber: Int? = null
    var productType: String? = null
    var durationValue: Int? = null
    var durationUnit: String? = null
    var zones: String? = null
    var didokFrom: Int? = null
    var didokTo: Int? = null
    var viaList: String? = null
    var priceLevel: Int? = null
    var savLeistungReference: String? = null
    var savDate: Long? = null
    var type: ServiceType? = null
    var carrierMedium: Medium? = null
    var isThirdParty: Boolean? = null

    override val serviceType: ServiceType?
        get() = type
}
