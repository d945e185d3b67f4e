package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.OnboardingFormBinding
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseUserActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Links a SwissPass by its number and postcode: the user's own during onboarding or from the
 * profile, or a fellow traveller's. Extras: "onboarding" (missing counts as true),
 * "fellow_traveller" (a Traveller, or none for the user's own SwissPass) and "is_main_user"
 * (missing counts as true; false shows the "primary" toggle).
 */
class AddSwissPassManuallyActivity : BaseUserActivity() {

    val viewModel: AddSwissPassViewModel by koinViewModel()

    val cicoService: CicoCallback by inject()

    /** The form state the compose toggle starts from. */
    val uiState: AddSwissPassViewModel get() = viewModel

    fun viewModel() = viewModel

    override fun toolbarTitle(): String = getString(R.string.swisspass_add_manually)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<OnboardingFormBinding>(
            layoutInflater, R.layout.add_swisspass_manually_activity, null, false
        )
        binding.setViewModel(viewModel)
        setContentBinding(binding)
        binding.composeContainer.setContent {
            SwissPassComposableLambda(this, 1)()
        }
    }

    @OnClick
    fun onClickContinue() {
        showLoader()
        lifecycleScope.launch {
            SaveTravellerCoroutine(this@AddSwissPassManuallyActivity)()
        }
    }
}
