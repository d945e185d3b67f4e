package ch.mnc.zvv.oneapp.models

/**
 * The client segment of a NOVA offer, read by name from the backend and written by name to a
 * parcel. Its values are not known from the sources; Gson reads an unknown name as null.
 */
enum class NovaClientSegment
