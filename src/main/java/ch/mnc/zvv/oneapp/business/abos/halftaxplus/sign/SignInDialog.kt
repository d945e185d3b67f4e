package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

/**
 * The contract to sign: [ContractCardContent]'s sign card (the terms under [link], their acceptance
 * and the sign button, which sets [isProcessing] and runs [onSubmit]) in a column; the screen's scroll
 * view (activity_compose_with_navbar) scrolls it, so it has no scroll of its own (one inside it has no height bound).
 */
@Composable
fun showSignInDialog(link: String?, isProcessing: MutableState<Boolean>, onSubmit: () -> Unit) {
    val context = LocalContext.current
    val accepted = remember { mutableStateOf(false) }
    val card = remember(context, link, isProcessing, onSubmit) {
        ContractCardContent(context, link.orEmpty(), accepted, isProcessing, onSubmit)
    }
    Column(
        Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        card(null, currentComposer, 0)
    }
}
