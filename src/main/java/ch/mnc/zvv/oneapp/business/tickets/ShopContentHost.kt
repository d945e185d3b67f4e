package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda

/** The ticket options' compose row: add a dog or extras (ShopContentLambda mode 6). */
@Composable
fun ShopContentHost(activity: TicketOptionsActivity) {
    ShopContentLambda(activity, 6, 0.toByte())(currentComposer, 0)
}
