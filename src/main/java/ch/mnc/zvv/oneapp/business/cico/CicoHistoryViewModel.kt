/*
 * Holds one CicoHistory entry, whether the user is checked in, and a listener, on top of
 * UserViewModel.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.CicoHistory
import com.ralderel.sdk.core.internal.ui.utils.a_2

class CicoHistoryViewModel(
    application: Application,
    val history: CicoHistory,
    val isCheckedIn: Boolean,
    val listener: a_2,
) : UserViewModel(application)
