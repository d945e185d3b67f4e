package ch.mnc.zvv.oneapp.business.home

/** Stateless singleton. */
object EmptyHolder
