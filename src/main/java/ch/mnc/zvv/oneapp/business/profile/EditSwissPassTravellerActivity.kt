/*
 * Shows an edit screen for a traveller passed in the launching intent's extras, rendering Compose
 * content whose view model Koin builds from that traveller. onCreate inflates the binding,
 * installs it with setContentBinding, then sets the Compose content, which is where the lazy view
 * model is first created.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.Traveller
import app.databinding.ComposeViewBinding2
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EditSwissPassTravellerActivity : BaseActivity2() {

    companion object {
        const val DEFAULT_CODE = 0
    }


    /**
     * Reads the traveller parcel under "BUNDLE_TRAVELLER" on every access, using the class-typed
     * getParcelable from API 33 (Tiramisu) on; missing extras or a missing entry throws through
     * the !!.
     */
    val traveller: Traveller
        get() = this.intent.extras?.let { bundle ->

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) bundle.getParcelable<Traveller>("BUNDLE_TRAVELLER")
            else bundle.getParcelable("BUNDLE_TRAVELLER", Traveller::class.java)
        }!!

    override fun getTitleText(): String =
        if (this.traveller.isMain) getString(R.string.MainTraveller) else getString(R.string.EditTravel)

    private val lazyViewModel: EditSwissPassTravellerViewModel by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        generateViewModel()
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val composeView = ComposeViewBinding2.inflate(layoutInflater)


        setContentBinding(composeView)

        composeView.composeView.setContent {

            ActivityContent(
                viewModel = lazyViewModel
            )

        }


    }

    /** Koin builds the view model with the traveller from the extras (as ViewModelCreator kind 12 with DeferredProvider kind 0). */
    private fun generateViewModel(): EditSwissPassTravellerViewModel = getViewModel { parametersOf(traveller) }
}
