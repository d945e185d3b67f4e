/*
 * Shop selection wrapping one Multicard; toString labels it Multicard instead.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Multicard

data class MulticardSelection(val multicard: Multicard) : ShopSelection() {

    override fun toString(): String = "Multicard(multicard=$multicard)"
}
