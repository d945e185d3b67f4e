/*
 * Shows a countdown dialog for a planned be-out, where the user either keeps travelling or ends
 * the journey. The CicoCountdownViewModel is resolved lazily with parameters from CountdownLambda
 * and bound to the cico layout, with this fragment as lifecycle owner. onViewCreated sizes the
 * window to 92% of the screen width with a transparent background. Continuing aborts the planned
 * be-out and ending checks out through the view model's service, and both actions dismiss the
 * dialog.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingFragment
import com.zalririx.sdk.api.services.beout.BeOutState
import app.databinding.CicoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class SmartStopCountdownFragment(val beOutState: BeOutState.Planned) :
    DataBindingFragment<CicoBinding>() {
    /**
     * The parameters come from invoking CountdownLambda(this, 0) and casting the result to
     * ParametersHolder; the view model is first resolved in onCreateView.
     */
    private val viewModelLazy = viewModel<CicoCountdownViewModel> {
        CountdownLambda(this, 0)() as ParametersHolder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: CicoBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.cico,
            container,
            false
        )
        binding.cico = viewModelLazy.value
        // Without a lifecycle owner, the binding does not observe LiveData values bound in the
        // layout.
        binding.lifecycleOwner = this
        // unbinder is not declared here, so it comes from DataBindingFragment.
        unbinder = ButterKnife.bind(this, binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resources.getSystem() gives the full display size. For example, a width of 1080 px gives
        // 1080 * 92 / 100 = 993.6, which is truncated to 993 px.
        val displayRectangle = Resources.getSystem().displayMetrics.let {
            Rect(0, 0, it.widthPixels, it.heightPixels)
        }
        val width = displayRectangle.width() * 92f / 100
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the default dialog background, so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @OnClick
    fun onContinueJourney() {
        // Aborting the planned be-out keeps the journey running before the dialog closes.
        beOutState.abort()
        dismiss()
    }

    @OnClick
    fun onEndJourney() {
        // Ending goes through the view model's service rather than through the be-out state.
        viewModelLazy.value.service.value.checkOutIfTracking()
        dismiss()
    }
}
