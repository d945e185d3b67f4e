/*
 * Posted on the EventBus to tell open screens that a journey will end soon.
 */
package ch.mnc.zvv.oneapp.helpers

class JourneyWillEndEvent
