/*
 * Holds a fixed title and URL given at construction and passes the application to UserViewModel.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

class WebViewModel(application: Application, val title: String, val url: String)
    : UserViewModel(application)
