package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import androidx.lifecycle.viewModelScope

import app.offer.OfferUtils
import app.databinding.ComposeViewBinding2
import app.dispatch.SwitchedProvider

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers

import kotlinx.coroutines.launch

class HalftaxPlusShopActivity : BaseActivity2() {
    /**
     * NONE mode has no locking, so viewModel must only be read from one thread.
     */
    val viewModel: HalftaxPlusShopViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        SwitchedProvider(this@HalftaxPlusShopActivity, 18) as () -> HalftaxPlusShopViewModel
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val viewModel = viewModel
        // Contact phone loading starts before the content is set.
        viewModel.viewModelScope.launch { LoadContactPhone(viewModel)() }
        val composeView = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(composeView)
        val content = ActivityContentLambda(this, 7)
        composeView.composeView.setContent(
            content = composableLambdaInstance(-311534889, true, content) as @Composable () -> Unit
        )
    }

    override fun onResume() {
        super.onResume()
        val extras = intent.extras
        // The extra is removed before the dialog is shown, so the dialog appears once per intent
        // rather than on every resume.
        if (extras != null && extras.getBoolean("UNSIGNED")) {
            intent.removeExtra("UNSIGNED")
            showUnsignedDialog()
        }
        // A null state, or any state other than the two markers below, leaves the screen
        // unchanged.
        val shopUiState = viewModel.state.value as ShopDatePicker?
        if (shopUiState == ShopStateMarker.initial) {
            // For the initial state the screen only resets and returns; no reload is started.
            viewModel.resetState()
            return
        }
        if (shopUiState == ShopStateMarker.reloadRequested) {
            val viewModel = viewModel
            viewModel.state.value = ShopStateMarker.loading
            // Launched on the main context after loading has been passed to the state.
            viewModel.viewModelScope.launch(CoroutineHelpers.getMainContext()) { AwaitDataThenReset(viewModel)() }
        }
    }

    override fun getScreenTitle(): String =
        getString(R.string.halftax_shop_title)

    fun showUnsignedDialog() {
        // [b]...[/b] marks the title; the newline separates it from the info text.
        OfferUtils.showMessageDialog(
            this,
            "[b]${getString(R.string.halftax_notsigned_title)}[/b]\n${getString(R.string.halftax_notsigned_info)}",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
