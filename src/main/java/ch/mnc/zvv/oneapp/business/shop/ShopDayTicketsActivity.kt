/*
 * Shows the day-ticket shop screen. onCreate inflates a Compose view binding, registers it as the
 * content binding and fills its Compose view from an ActivityContentLambda.
 */
package ch.mnc.zvv.oneapp.business.shop

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.R.string
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda
import app.databinding.ComposeViewBinding2

class ShopDayTicketsActivity : BaseActivity2() {

    override fun getScreenTitle(): String = getString(string.shop_dayTicketsBtn)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater).also { setContentBinding(it) }
        // The content lambda gets this activity and the value 29, and the cast lets it be passed
        // as the composable content parameter.
        binding.composeView.setContent(content = composableLambdaInstance(706984966, true, ActivityContentLambda(this, 29)) as @Composable () -> Unit)
    }
}
