/*
 * Holds a column entry with its canvas y and color for a marker, comparing and hashing all three
 * properties. canvasY is compared through Float.compareTo, so NaN matches NaN and 0.0 differs from
 * -0.0. Unlike the candlestick target, it implements no marker interface.
 */
package app.chart.marker

import com.patrykandpatrick.vico.core.cartesian.data.ColumnCartesianLayerModel
import util.finishString

class ColumnMarkerTarget(
 val entry: ColumnCartesianLayerModel.Entry,
 val canvasY: Float,
 val color: Int,
) {

 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is ColumnMarkerTarget) return false
  if (entry != other.entry) return false
  if (canvasY.compareTo(other.canvasY) != 0) return false
  return color == other.color
 }

 // Hash accumulated field by field with a multiplier of 31.
 override fun hashCode(): Int {
  val result = (entry.hashCode() * 31 + canvasY.hashCode()) * 31
  return color.hashCode() + result
 }

 override fun toString(): String =
  finishString(StringBuilder("Column(entry=").append(entry).append(", canvasY=").append(canvasY).append(", color="), color, ')')
}
