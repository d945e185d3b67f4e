/*
 * Shows a link in a web view under a title. openWebView puts the title and link into the intent
 * extras and starts the screen. A WebViewModel, built lazily, supplies the toolbar title and is
 * bound to the layout, whose web view then gets JavaScript switched on.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.WebViewBinding
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda

class WebViewActivity : BaseActivity2() {

    /**
     * Built on first access from getToolbarTitle or onCreate. The cast throws if the creator
     * returns anything but a WebViewModel.
     */
    private val viewModel by lazy { ViewModelCreator(this, CicoActionLambda(this, 10), 2)() as WebViewModel }

    companion object {
        fun openWebView(context: Context, title: String, link: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtras(bundleOf("BUNDLE_TITLE" to title, "BUNDLE_LINK" to link))
            context.startActivity(intent)
        }
    }

    override fun getToolbarTitle(): String = viewModel.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<WebViewBinding>(layoutInflater, R.layout.web_view_activity, null, false)
        binding.viewModel = viewModel

        setContentBinding(binding)

        binding.webView.settings.javaScriptEnabled = true
    }
}
