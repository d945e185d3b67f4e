/*
 * Shows the user's last purchases as a Compose screen backed by LastPurchasesViewModel. The
 * purchases load with a loader on create, again on every resume and on a Reload action. On a first
 * start, both the create and the resume load run. Screen actions open the multicard list or a
 * product detail screen with the product and an optional traveller. The companion turns a material
 * into order parameters.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding.ComposeViewBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import androidx.compose.runtime.Composable
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductLeistung
import ch.mnc.zvv.oneapp.business.abos.DrawerProductTicket
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.models.AnyMaterial
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import dialogs.showMessageDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.launch

class LastPurchasesActivity : BaseActivity2() {

    val viewModel: HomeViewModel2 by viewModel()

    /** The purchases the content shows (read through Lazy.value by the abos content lambda). */
    val swissPassViewModel: Lazy<LastPurchasesViewModel> = viewModel<LastPurchasesViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            ActivityContent()
        }
        // An optional MESSAGE extra is shown as a dialog on every create, including recreation.
        intent.extras?.getString("MESSAGE")?.let {
            showMessageDialog(message = it)
        }
        attachJob(
            lifecycleScope.launchWithLoader(
                block = { reload() },
                onResult = LastPurchasesLambda(this, 1),
            ),
            null
        )

        // HomeViewModel2.events has no sender in any version (no logout event, ValueBroadcast or
        // HOME_DRAWER_EVENT code exists), so this screen observes no events.
    }

    /** The last purchases screen. */
    @Composable
    private fun ActivityContent() = LastPurchasesScreen(swissPassViewModel.value, ::onAction)

    /** Shows the purchase the screen asks for; a reload loads the purchases again. */
    private fun onAction(action: LastPurchasesAction) {
        // Multicards scroll to the given item. Only Leistung purchases open a detail screen, with
        // no traveller. Other purchases and actions do nothing.
        when (action) {
            is ShowMulticard -> startActivity(Intent(this, MyMulticardsActivity::class.java).putExtras(bundleOf("BUNDLE_MFK_TAT_TO_SCROLL_TO" to action.tatToScrollTo)))
            is ShowProduct -> showProduct(DrawerProductTicket(action.product, false), action.traveller)
            is OpenPurchase -> (action.purchase as? LeistungPurchaseItem)?.let { showProduct(DrawerProductLeistung(it.leistung, false), null) }
            is Reload -> lifecycleScope.launch { reload() }
            else -> Unit
        }
    }

    /**
     * A null traveller is passed as is in the extras.
     */
    private fun showProduct(product: DrawerProduct, traveller: Traveller?) =
        startActivity(Intent(this, DrawerProductDetailActivity::class.java).putExtras(bundleOf("BUNDLE_PRODUCT" to product, "BUNDLE_TRAVELLER" to traveller)))

    override fun getScreenTitle(): String {
        return getString(R.string.last_purchases_title)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { reload() }
    }

    /** Loads the purchases the content shows. */
    suspend fun reload() = swissPassViewModel.value.loadPurchases()

    companion object {
        // Copies the route fields of the material. For example, a null product type with product
        // number 42 sends "42", while a known type sends no number.
        fun buildOrderParams(material: AnyMaterial): NovaOrderParams {
            return NovaOrderParams(
                productType = material.productType,
                didokFrom = material.didokFrom,
                didokTo = material.didokTo,
                viaList = material.viaList,
                zones = material.zones,
                // the product number is only sent when no product type is known
                productNumber = material.productNumber?.toString().takeIf { material.productType == null },
            )
        }
    }
}
