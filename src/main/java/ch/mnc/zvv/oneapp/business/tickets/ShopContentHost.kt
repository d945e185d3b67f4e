package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment

/** The ticket options' compose row: add a dog or extras (ShopContentLambda mode 6). */
@Composable
fun ShopContentHost(activity: TicketOptionsActivity) {
    ShopContentLambda(activity, 6, 0.toByte())(currentComposer, 0)
}

/** The trip screen's compose part: the trip's accessibility legends (ShopContentLambda mode 9). */
@Composable
fun ShopContentHost(fragment: TimetableTripFragment) {
    ShopContentLambda(fragment, 9, 0.toByte())(currentComposer, 0)
}
