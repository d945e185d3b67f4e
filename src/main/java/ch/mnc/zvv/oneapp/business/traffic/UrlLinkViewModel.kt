/*
 * Wraps one URL link as a view model for binding to a row.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

class UrlLinkViewModel constructor(application: Application, val urlLink: UrlLink)
    : UserViewModel(application)
