package ch.mnc.zvv.oneapp.models

/**
 * The request parameters of the Nova offers of an order: product type, stops or zones. The map
 * holds them under the backend's parameter names.
 */
class NovaOrderParams(params: Map<String, Any?>) : HashMap<String, Any?>(params) {

    /** Whether the travellers of the user are sent with the request. */
    var addTravellersToRequest: Boolean = false
        private set

    /** Whether the order is for a trip with a bicycle. */
    var withBicycle: Boolean = false
        private set

    constructor(
        productType: ProductType,
        origin: Stop? = null,
        destination: Stop? = null,
        via: List<Stop> = emptyList(),
        stop: Stop? = null,
        withBicycle: Boolean = false,
        zone: NovaZone? = null,
        forMySelf: Boolean? = null,
    ) : this(
        LinkedHashMap<String, Any?>().apply {
            put(PRODUCT_TYPE, productType.identifier)
            (origin ?: stop)?.let { put(DIDOK_FROM, it.didok) }
            destination?.let { put(DIDOK_TO, it.didok) }
            if (via.isNotEmpty()) put(VIA_LIST, via.joinToString(",") { it.didok.toString() })
            zone?.value?.let { put(ZONES, it) }
        }
    ) {
        this.withBicycle = withBicycle
        this.addTravellersToRequest = forMySelf == true
    }

    constructor(
        productType: String?,
        didokFrom: Int? = null,
        didokTo: Int? = null,
        viaList: String? = null,
        zones: String? = null,
        productNumber: String? = null,
        priceLevel: String? = null,
    ) : this(
        LinkedHashMap<String, Any?>().apply {
            productType?.let { put(PRODUCT_TYPE, it) }
            didokFrom?.let { put(DIDOK_FROM, it) }
            didokTo?.let { put(DIDOK_TO, it) }
            viaList?.let { put(VIA_LIST, it) }
            zones?.let { put(ZONES, it) }
            productNumber?.let { put(PRODUCT_NUMBER, it) }
            priceLevel?.let { put(PRICE_LEVEL, it) }
        }
    )

    val productType: String?
        get() = get(PRODUCT_TYPE)?.toString()

    val didokFrom: Int?
        get() = get(DIDOK_FROM)?.toString()?.toIntOrNull()

    val didokTo: Int?
        get() = get(DIDOK_TO)?.toString()?.toIntOrNull()

    val viaList: String?
        get() = get(VIA_LIST)?.toString()

    val zones: String?
        get() = get(ZONES)?.toString()

    /** The SwissPass access token sent with the order, under the backend's field name. */
    var accessToken: String?
        get() = get("accessToken")?.toString()
        set(value) { put("accessToken", value) }

    var authType: NovaOrderAuthType?
        get() = NovaOrderAuthType.entries.firstOrNull { it.value == get("authType") }
        set(value) { put("authType", value?.value) }

    companion object {
        const val PRODUCT_TYPE = "product_type"
        const val DIDOK_FROM = "didok_from"
        const val DIDOK_TO = "didok_to"
        const val VIA_LIST = "via_list"
        const val ZONES = "zones"
        const val PRODUCT_NUMBER = "product_number"
        const val PRICE_LEVEL = "price_level"
    }
}
