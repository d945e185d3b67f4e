/*
 * The three kinds of traveller; Traveller.type defaults to PERSON.
 */
package ch.mnc.zvv.oneapp.models

enum class TravellerType {
    PERSON,
    DOG,
    BICYCLE,
}
