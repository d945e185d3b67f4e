package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import prompt.LoginPrompt

/** The SwissPass login button of the home list; it opens the login screen. */
@Composable
fun SwissPassButton() {
    val context = LocalContext.current
    LoginPrompt(Modifier.fillMaxWidth()) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
