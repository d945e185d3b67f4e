/*
 * Wraps a list of items in an XmlElement whose toString prints Success(items=…).
 */
package ch.mnc.zvv.oneapp.business.shop

data class ShopItemsSuccess(
    val items: List<Any?>,
) : XmlElement() {

    override fun toString(): String = "Success(items=$items)"
}
