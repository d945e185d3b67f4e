package ch.mnc.zvv.oneapp.models

/** Anything the user bought or can buy: a travelcard (Leistung) or a ticket or multicard. */
abstract class Product
