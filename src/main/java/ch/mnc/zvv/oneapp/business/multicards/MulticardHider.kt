/*
 * Hides the fragment's multicard by setting its flag and saving it through a
 * MulticardBaseViewModel built from the activity's application.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard

class MulticardHider(fragment: MulticardSubmenuFragment) {
    private val fragment: MulticardSubmenuFragment = fragment

    suspend fun hide() {
        val app = fragment.requireActivity().application
        val vm = MulticardBaseViewModel(app)

        var multicard: Multicard = fragment.multicard
        // This changes the fragment's own Multicard object in place, so the fragment sees the flag
        // as well.
        multicard.isHidden = true
        vm.accountRepository.updateMulticard(multicard)
    }

}
