package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import app.databinding.ComposeViewBinding2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import androidx.compose.runtime.Composable
import ch.mnc.zvv.oneapp.business.abos.ActivityContentLambda

class LoginSwissPassActivity : BaseActivity2() {
    override fun getScreenTitle(): String {
        return getString(R.string.swisspass_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding goes to the base activity before its Compose view gets content.
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            ActivityContent()
        }
    }

    /** The SwissPass login screen (the abos content lambda's case 18). */
    @Composable
    private fun ActivityContent() = ActivityContentLambda(this, 18).Content()
}
