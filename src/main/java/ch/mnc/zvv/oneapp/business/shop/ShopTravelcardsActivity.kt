/*
 * Shows the travelcard shop screen, and the screen is tied to the login state. If the state is
 * WITHOUT_SWISSPASS, onCreate opens LoginSwissPassActivity, and onResume finishes this activity
 * whenever the state is still WITHOUT_SWISSPASS. getRefundParams reads optional refund parameters
 * from the launching intent, and ShopTravelcardsCallback passes them on to every abo order.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.home.LoginSwissPassActivity
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import app.databinding.ComposeViewBinding2

class ShopTravelcardsActivity : BaseActivity2() {

    /**
     * The view model is built lazily by MapViewModelProvider(this, 19) without locking.
     * ShopTravelcardsCallback casts it to RelationAboViewModel.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { MapViewModelProvider(this, 19)() }

    override fun getScreenTitle(): String = getString(string.shop_abosBtn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater).also { setContentBinding(it) }
        binding.composeView.setContent(content = composableLambdaInstance(-226063362, true, ShopContentLambda(this, 4, 0.toByte())) as @Composable () -> Unit)
        // The content is set before this check, so the screen is composed even when the login
        // activity is started on top of it.
        if (LoginStateHolder.loginState.value == LoginMethod.WITHOUT_SWISSPASS) {
            val intent = Intent(this, LoginSwissPassActivity::class.java)
            // An empty bundle is attached, so the login activity receives no values from this
            // screen.
            intent.putExtras(androidx.core.os.bundleOf())
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        val loginState = LoginStateHolder.loginState
        if (LoginStateHolder.loginState.value == LoginMethod.WITHOUT_SWISSPASS) finish()
    }

    fun getRefundParams(): TravelcardRefundParams? {
        val paramsBundle = intent.extras
        // From Android 13 (TIRAMISU) on, the value is read through IntentBundleExtras. Older
        // versions use the untyped getParcelable with the key TRAVELCARD_REFUND_PARAMS. If the
        // intent has no extras, the result is null.
        return if (paramsBundle != null) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentBundleExtras.getTravelcardRefundParams(paramsBundle) as TravelcardRefundParams? else paramsBundle.getParcelable("TRAVELCARD_REFUND_PARAMS") else null
    }
}
