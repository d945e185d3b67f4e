/*
 * Subclass of UserViewModel that adds no members and passes the Application through.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

class TicketViewModel(app: Application) : UserViewModel(app)
