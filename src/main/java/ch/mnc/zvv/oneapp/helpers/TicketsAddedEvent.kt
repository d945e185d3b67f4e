package ch.mnc.zvv.oneapp.helpers

/** Posted after tickets were stored. */
class TicketsAddedEvent
