package ch.mnc.zvv.oneapp.business.shop

/**
 * State of the shop's list of last purchases: [CipherKey] while it loads, then [ShopItemsEmpty]
 * or [ShopItemsSuccess].
 */
abstract class XmlElement

/** The purchases are still loading. */
object CipherKey : XmlElement() {
    override fun toString(): String = "Loading"
}

/** There are no purchases to show. */
object ShopItemsEmpty : XmlElement() {
    override fun toString(): String = "Empty"
}
