/*
 * Pairs discovery data with the date until which it stays valid.
 */
package ch.sbb.swisspass.mobile

import java.util.Date

internal data class DiscoveryDataPersistence(val data: DiscoveryRepository.DiscoveryData, val validUntil: Date)
