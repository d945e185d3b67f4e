/*
 * Supplies the check-in info texts as composable lambdas. CicoInfoLambda picks a title and body
 * pair by mode and ignores its scope argument, and the companion holds one shared instance per
 * mode. Each pair renders as a heading title over a body text.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.R

class CicoInfoLambda(@JvmField val mode: Int) : kotlin.jvm.functions.Function3<Any?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        when (mode) {
            // Any mode other than 0 shows CicoInfoContent's texts.
            0 -> TitleAndBody(R.string.cico_info_section_title, R.string.cico_info_section_text)
            else -> CicoInfoContent()
        }
    } as Function2<Composer, Int, Unit>

    override fun invoke(scopeArg: Any?, composerArg: Composer, changedArg: Int) {
        content(composerArg, changedArg)
    }

    companion object {
        /**
         * Mode 0 draws the info section's title and text.
         */
        @JvmField
        val resourceSection = CicoInfoLambda(0)

        /**
         * Mode 1, so it draws CicoInfoContent.
         */
        @JvmField
        val titleAndBody = CicoInfoLambda(1)
    }
}

/**
 * The check-in information of the settings' info sheet.
 */
@Composable
fun CicoInfoContent() {
    TitleAndBody(R.string.cico_info_title, R.string.cico_info_text)
}

@Composable
private fun TitleAndBody(title: Int, body: Int) {
    Text(stringResource(title), Modifier.semantics { heading() }, style = MaterialTheme.typography.titleMedium)
    Text(stringResource(body), style = MaterialTheme.typography.bodyMedium)
}
