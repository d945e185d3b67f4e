/*
 * A shop state that carries the contract offers to list. toString labels it Offers.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

data class OffersState(val offers: List<HtaPlusContractOffer>) : ShopDatePicker() {
    override fun toString(): String = "Offers(offers=$offers)"
}
