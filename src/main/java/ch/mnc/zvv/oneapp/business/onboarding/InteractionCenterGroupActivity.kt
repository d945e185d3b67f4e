package ch.mnc.zvv.oneapp.business.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.OnboardingBindingBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras

class InteractionCenterGroupActivity : BaseActivity2() {

    val viewModel: InteractionGroupViewModel by viewModel(parameters = { parametersOf(IntentBundleExtras.getInteractionGroup(intent.extras)) })

    override fun getToolbarTitle(): String {
        return getString(R.string.title_interaction_group)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with a null parent and attachToParent false, so the view is not attached here;
        // the view model is set before setContentBinding.
        val binding = DataBindingUtil.inflate<OnboardingBindingBase>(layoutInflater,
            R.layout.activity_interaction_group, null, false)
        binding.viewModel = viewModel

        setContentBinding(binding)
    }

    companion object
}
