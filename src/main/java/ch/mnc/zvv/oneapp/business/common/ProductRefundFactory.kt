/*
 * Maps a product to the refund case that handles it. Multicards, Leistung items and tickets each
 * get their own ProductRefund variant, and ABO tickets are split from the other tickets. Any other
 * product yields null.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket

object ProductRefundFactory {
    @JvmStatic
    fun createRefund(product: Product): ProductRefund? {
        return when (product) {
            is Multicard -> ProductRefund.SimpleMulticard(product)
            is Leistung -> ProductRefund.AboLeistung(product)
            is Ticket -> if (product.type == ServiceType.ABO) {
                ProductRefund.AboTicket(product)
            } else {
                ProductRefund.SimpleTicket(product)
            }
            else -> null
        }
    }
}
