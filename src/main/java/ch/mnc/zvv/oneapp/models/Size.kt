/*
 * Four size constants, big, small, medium and large, in this declaration order.
 */
package ch.mnc.zvv.oneapp.models

enum class Size { big, small, medium, large }
