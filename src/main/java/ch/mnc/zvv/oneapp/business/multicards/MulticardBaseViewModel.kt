/*
 * Declares a multicard view model that adds nothing to UserViewModel beyond its constructor.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

class MulticardBaseViewModel(app: Application) : UserViewModel(app)
