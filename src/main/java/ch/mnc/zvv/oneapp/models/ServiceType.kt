/*
 * Three service kinds, ABO, TICKET and MULTICARD, with ordinals 0 to 2.
 */
package ch.mnc.zvv.oneapp.models

enum class ServiceType {ABO, TICKET, MULTICARD }
