/*
 * Route state carrying an order and an optional untyped item list.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.NovaOrder

class AboOrderParams(val aboOrder: NovaOrder, val items: List<*>?) : RouteState()
