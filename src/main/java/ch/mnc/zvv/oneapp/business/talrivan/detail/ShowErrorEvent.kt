/*
 * Carries an error message as an event for the detail screen.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

data class ShowErrorEvent(val message : String) : DetailBase() {
    override fun toString(): String = "showError(message=$message)"
}
