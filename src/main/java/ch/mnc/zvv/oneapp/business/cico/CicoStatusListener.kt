package ch.mnc.zvv.oneapp.business.cico

/** Listener the history rows hand to their view models; the rows call nothing on it themselves. */
interface CicoStatusListener
