/*
 * Shows a single button that starts the SwissPass login. The session preparation runs in the
 * lifecycle scope. On success the screen closes with RESULT_OK; on failure it stays open so the
 * user can try again.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import app.databinding.ComposeViewBinding2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import di.resolve
import kotlinx.coroutines.launch
import theme.Dimens

class LoginSwissPassActivity : BaseActivity2() {
    override fun getScreenTitle(): String {
        return getString(R.string.swisspass_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            ActivityContent()
        }
    }

    /** The SwissPass login screen: one button that starts the SwissPass login. */
    @Composable
    private fun ActivityContent() = AppTheme.Theme(false) {
        // Full width, with the same spacing as the outer padding and the gap between children.
        Column(Modifier.fillMaxWidth().padding(Dimens.contentSpacing), verticalArrangement = Arrangement.spacedBy(Dimens.contentSpacing)) {
            Button(onClick = ::login, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.login_with_swisspass))
            }
        }
    }

    /** A successful login closes the screen with RESULT_OK, as the login screen's SwissPass login does. */
    private fun login() {
        lifecycleScope.launch {
            // The session comes from dependency lookup and gets this activity to run the login. A
            // false result leaves the screen and its result unchanged.
            if (resolve<SwissPassSession>().prepareSession(this@LoginSwissPassActivity)) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
