package ch.mnc.zvv.oneapp.business.tickets

/** The traveller sheet's actions: 1 confirms the selection, any other kind closes the sheet. */
class TicketSheetCallback(private val sheet: TicketSelectionSheet, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) sheet.confirmSelection() else sheet.dismiss()
    }
}
