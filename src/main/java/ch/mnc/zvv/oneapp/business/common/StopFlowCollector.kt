/*
 * Suspends while feeding stop events into a StopEventCollector of kind 0.
 */
package ch.mnc.zvv.oneapp.business.common

suspend fun AbstractOrderViewModel.collectStopFlow() {
    bonusViewModel.stopEvents.collect(StopEventCollector(this, 0))
}
