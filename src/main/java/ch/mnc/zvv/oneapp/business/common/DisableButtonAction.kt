/*
 * A no-argument callback that disables the bound button whenever it is invoked.
 */
package ch.mnc.zvv.oneapp.business.common

import app.databinding.ComposeButtonBaseBinding

class DisableButtonAction(private val binding: ComposeButtonBaseBinding) : () -> Unit {
    override fun invoke() {
        binding.button.isEnabled = false
    }
}
