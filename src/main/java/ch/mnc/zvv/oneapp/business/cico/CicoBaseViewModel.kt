/*
 * A base view model that gives data binding two lazily resolved CICO services and two observable
 * flags, loading and an empty-history flag.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceQuery
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import app.util.AppHelpers

class CicoBaseViewModel(app: Application) : UserViewModel(app) {
     /**
      * Each service is resolved on first access, not when the view model is built.
      */
     val cicoService: CicoSessionState by AppHelpers.lazyResolve(CicoSessionState::class.java)
    val cicoSettings: CicoServiceQuery by AppHelpers.lazyResolve(CicoServiceQuery::class.java)

    @JvmField
    val loading = ObservableBoolean(false)

    val isHistoryEmpty = ObservableBoolean(false)

}
