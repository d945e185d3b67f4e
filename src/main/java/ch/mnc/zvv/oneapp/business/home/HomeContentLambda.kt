/*
 * Two Compose lambdas for the home screen: a loading page and a button label. The loading page
 * ignores its Int argument and always draws the same indicator. The label shows a string resource
 * in the theme's onPrimary colour.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import components.LoadingIndicator
import theme.Dimens

object HomeContentLambda {

    // Full-width column with a horizontally centred loading indicator
    val loadingPage: @Composable (Int) -> Unit = { _ ->
        Column(modifier = Modifier.fillMaxWidth(1.0f)) {
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(Dimens.spacing)
            )
        }
    }

    /**
     * onPrimary is the theme's colour for content drawn on the primary colour, so the receiver
     * must supply a primary-coloured background.
     */
    val filledButtonLabel: @Composable ColumnScope.() -> Unit = {
        Text(
            text = stringResource(2131952678),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}
