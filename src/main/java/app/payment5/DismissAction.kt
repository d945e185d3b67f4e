/*
 * Wraps the controller's dismiss call as a no-argument callback.
 */
package app.payment5

class DismissAction(val sheetController: PaymentController) : () -> Unit {
    override fun invoke() {
        this.sheetController.dismiss()
    }
}
