/*
 * Holds day, header and footer layout ids and an optional class name.
 */
package app.calendar

data class ViewConfig(
  val dayViewRes: Int,
  val monthHeaderRes: Int,
  val monthFooterRes: Int,
  val monthViewClass: String?
)
