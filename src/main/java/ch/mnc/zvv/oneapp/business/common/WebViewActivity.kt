package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.WebViewBinding
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda

class WebViewActivity : BaseActivity2() {

    private val viewModel by lazy { ViewModelCreator(this, CicoActionLambda(this, 10), 2)() as WebViewModel }

    companion object {
    }

    /**
     * The title comes from the view model, not a fixed resource.
     */
    override fun getToolbarTitle(): String = viewModel.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = WebViewBinding.inflate(layoutInflater)
        binding.viewModel = viewModel

        setContentBinding(binding)

        // JavaScript is enabled on the bound web view after the layout is set as content.
        binding.webView.settings.javaScriptEnabled = true
    }
}
