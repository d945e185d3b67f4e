/*
 * Sets the owner's message to one fixed resource id.
 */
package ch.mnc.zvv.oneapp.business.map

class ShowSuccessMessage(private val owner: MapViewModel2) {
    operator fun invoke() {
        owner.message.value = 2131952447
    }
}
