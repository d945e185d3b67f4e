package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.ProductRefundFactory
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository

object DrawerHelpers {

    /** The traveller's Leistungen as the abo list shows them. */
    suspend fun fetchAbos(viewModel: AboListViewModel, technicalId: String): List<Leistung> =
        ProductFetchLambda(viewModel, technicalId)()
}

/** Expired and refunded products are no longer valid. */
fun ValidityState.isInvalid(): Boolean =
    this == ValidityState.Expired || this == ValidityState.Refunded

/** Loads the Leistungen of [technicalId] from the backend, bypassing the two-minute cache. */
suspend fun NovaLeistungRepository.fetchLeistungen(technicalId: String): List<Leistung> =
    loadLeistungen(technicalId, forceRefresh = true)

fun ProductRefund.Companion.createRefund(product: Product): ProductRefund? =
    ProductRefundFactory.createRefund(product)

/** Schedules the two reminders of [notification]; false when the alarms could not be set. */
fun android.content.Context.scheduleAboAlarms(notification: ch.mnc.zvv.oneapp.models.AboPushNotification): Boolean =
    scheduling.scheduleAboAlarms(this, notification)

/** This amount in francs, formatted with [flags] as GeoUtils does. */
fun Int.formatAmount(flags: Int): String = ch.mnc.zvv.oneapp.extensions.GeoUtils.formatAmount(flags, this)

/** Whether there are zones to show on the map for [filter]. */
fun ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter.Companion.filteredZones(
    filter: ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter?
): Boolean = filter != null
