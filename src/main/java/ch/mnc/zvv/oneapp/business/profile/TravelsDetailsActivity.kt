/*
 * Receipt detail screen. Its view model is created by ViewModelCreator from parameters that
 * TravelsDetailsArgsLoader (index 0) reads from the intent, so it must be started with the data,
 * elements and type extras. It observes the view model's selected and expanded elements. The
 * options button opens a bottom sheet that shares the same view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import app.databinding.ProfileDetailsBinding

class TravelsDetailsActivity : BaseActivity2() {

    companion object {
        /**
         * Entry point that TravelsActivity uses to open this screen with a response, its elements
         * and a receipt type.
         */
        val travelsDetails = TravelsDetailsLauncher
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.summary)
    }

    /**
     * Stored boolean preference that defaults to false; reading or writing the property below goes
     * through this delegate.
     */
    private val zalririxConfiguredPref = BooleanPreference("zalririx configured", false)
    var zalririxConfigured by zalririxConfiguredPref

    private val zalririxSubjectPref = PreferenceDelegate("zalririx subject", null)
    var zalririxSubject: String? by zalririxSubjectPref

    val viewModel: TravelReceiptViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelCreator(this, TravelsDetailsArgsLoader(this, 0), 14)() as TravelReceiptViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and set as the content view before ButterKnife binds the
        // @OnClick handlers to views under the same root.
        val binding = DataBindingUtil.inflate<ProfileDetailsBinding>(layoutInflater, R.layout.travels_details_activity, null, false)
        setContentView(binding.root)

        binding.viewModel = viewModel
        attachBinding(binding)
        unbinder = ButterKnife.bind(this, binding.root)

        // The submenu sheet writes selectedElement, so its choice reaches this activity through
        // this observer.
        viewModel.selectedElement.observe(this, ObserverWrapper(TravelsDetailsListener(this, 0), 17))

        viewModel.expandedElement.observe(this, ObserverWrapper(TravelsDetailsListener(this, 1), 17))
    }

    /** Fetches the receipts summary of the shown period and opens it as a PDF. */
    suspend fun loadReceiptsSummary() = PdfShareCoroutine(this).run()

    @OnClick fun onOptions() {
        val submenu = TravelsDetailsSubmenuFragment(viewModel)
        submenu.show(supportFragmentManager, submenu.tag)
    }
}
