/*
 * Holds a list of tracking events. maxPersistenceId reads the first event's id, so the highest id
 * must come first; an empty batch yields -1.
 */
package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(
  val events: List<TrackingEvent> = emptyList(),
) {
  fun isEmpty(): Boolean {
    return events.isEmpty()
  }

  inline fun <reified T> containsEvent(): Boolean {
    for (it in this.events) {
      if (it !is T) {
        continue
      }

      return true
    }

    return false
  }

  fun maxPersistenceId(): Long {
    return events.firstOrNull()?.persistenceId ?: -1
  }
}
