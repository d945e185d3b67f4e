package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import ch.mnc.zvv.oneapp.models.Connection

/**
 * Called with the connection of a clicked list item.
 */
fun interface OnClickHandler {
    operator fun invoke(connection: Connection)
}
