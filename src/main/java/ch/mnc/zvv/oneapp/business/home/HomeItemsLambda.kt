/*
 * Provides a lazy-list item lambda that draws SwissPassButton and ignores the item index.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.util.AppHelpers

object HomeItemsLambda {

    val swissPassItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        SwissPassButton()
    }
}
