package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.os.Bundle
import androidx.compose.runtime.internal.e_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import app.databinding.ComposeViewBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel

class HalftaxPlusRefillActivity : BaseActivity2() {

    override val title: String get() = getString(R.string.shared_halfTaxPlus)

    /**
     * Resolved through Koin on first access, unlike the overview screen, which goes through
     * ViewModelProvider directly.
     */
    val viewModel: HalftaxPlusRefillViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        // Kind 4 of ActivityContentLambda selects the refill content.
        binding.composeView.setContent(e_2(ActivityContentLambda(this, 4), true, -122169033))
    }
}
