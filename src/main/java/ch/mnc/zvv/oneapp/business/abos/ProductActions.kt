/*
 * Draws one drawer row for a product: the traveller's name in bold, then the product name, and
 * beneath them two small text buttons that hand clicks back to the caller. The composable holds no
 * state; its text comes from the traveller and product, and all actions go through onRenew and
 * showSubmenu.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.TextButton
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Traveller

@Composable
fun productActions(
    traveller: Traveller?,
    product: DrawerProduct,
    showSubmenu: () -> Unit,
    onRenew: () -> Unit
) {
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
        // A null traveller or null name yields an empty string, so the line then starts with ": "
        // and the product name.
        val fullname = traveller?.fullname.orEmpty()
        val offers = product.offers

        Row {
            Column {
                Text(
                    text = buildAnnotatedString {
                        withStyle(boldStyle) {
                            append(fullname)
                        }
                        withStyle(regularStyle) {
                            append(": ")
                            append(offers)
                        }
                    }
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(space = 16.dp)
                ) {
                    // The Tickets button triggers onRenew; there is no separate tickets callback.
                    BtnText(
                        fontSize = 10.sp,
                        text = stringResource(id = R.string.Tickets),
                        onClick = onRenew
                    )

                    BtnText(
                        fontSize = 10.sp,
                        text = stringResource(id = R.string.MoreButton),
                        onClick = showSubmenu
                    )
                }
            }
        }
    }
}

/** The product line after the traveller's name: the product's own name. */
private val DrawerProduct.offers: String
    get() = name.orEmpty()

/**
 * Top-level, so both styles are built once and shared by every call.
 */
private val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)

private val regularStyle = SpanStyle(fontWeight = FontWeight.Normal)

/** A text-only button. */
@Composable
private fun BtnText(fontSize: TextUnit, text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = text, fontSize = fontSize)
    }
}
