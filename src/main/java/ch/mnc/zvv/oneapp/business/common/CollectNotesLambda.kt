/*
 * Collects the owner's payment flow, if one is set, into a ViewModelCollector in mode 1.
 */
package ch.mnc.zvv.oneapp.business.common

class CollectNotesLambda(private val owner: AbstractOrderViewModel) {
    suspend operator fun invoke() {
        owner.paymentFlow?.collect(collector = ViewModelCollector(owner = owner, mode = 1))
    }
}
