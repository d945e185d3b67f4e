/*
 * Declares a view model for ticket zone upgrades with no members of its own.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel

class TicketZoneUpgradeViewModel(app: Application) : AbstractViewModel(app)
