package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.WebViewBinding

class WebViewActivity : BaseActivity2() {

    private val viewModel: WebViewModel by vm { { WebViewModel(this, it) } }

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
