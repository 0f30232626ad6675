/*
 * Describes one candlestick under the chart marker: the entry, its x value and canvas x, the
 * canvas y of its opening, closing, low and high prices, and a color for each of those four.
 * Equality and hashing cover every property. Float properties are compared through compareTo, so
 * floats that pass that test also hash alike. toString lists the properties in declaration order.
 */
package app.chart.marker

import com.patrykandpatrick.vico.core.cartesian.data.CandlestickCartesianLayerModel
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import util.finishString

class CandlestickMarkerTarget(

 val xPosition: Float,

 override val canvasX: Float,

 val entry: CandlestickCartesianLayerModel.Entry,

 val openingCanvasY: Float,

 val closingCanvasY: Float,

 val lowCanvasY: Float,

 val highCanvasY: Float,

 val openingColor: Int,

 val closingColor: Int,

 val lowColor: Int,

 val highColor: Int,

) : CartesianMarker.Target {

 /**
  * Exposes xPosition widened to Double, since the marker target interface declares x as a Double.
  */
 override val x: Double get() = xPosition.toDouble()

 override fun equals(other: Any?): Boolean {
  if (this === other) return true
  if (other !is CandlestickMarkerTarget) return false
  // Float.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==, which
  // matches how Float.hashCode hashes those values.
  if (xPosition.compareTo(other.xPosition) != 0) return false
  if (canvasX.compareTo(other.canvasX) != 0) return false
  if (entry != other.entry) return false
  if (openingCanvasY.compareTo(other.openingCanvasY) != 0) return false
  if (closingCanvasY.compareTo(other.closingCanvasY) != 0) return false
  if (lowCanvasY.compareTo(other.lowCanvasY) != 0) return false
  if (highCanvasY.compareTo(other.highCanvasY) != 0) return false
  if (openingColor != other.openingColor) return false
  if (closingColor != other.closingColor) return false
  if (lowColor != other.lowColor) return false
  return highColor == other.highColor
 }

 // Hash accumulated field by field with a multiplier of 31.
 override fun hashCode(): Int {
  var result = (xPosition.hashCode() * 31 + canvasX.hashCode()) * 31
  result = (((((entry.hashCode() + result) * 31 + openingCanvasY.hashCode()) * 31 + closingCanvasY.hashCode()) * 31 + lowCanvasY.hashCode()) * 31 + highCanvasY.hashCode()) * 31
  result = (openingColor.hashCode() + result) * 31
  result = (closingColor.hashCode() + result) * 31
  result = (lowColor.hashCode() + result) * 31
  return highColor.hashCode() + result
 }

 /**
  * The last color and the closing parenthesis are handed to finishString instead of being appended
  * to the builder here.
  */
 override fun toString(): String =
  finishString(
   StringBuilder("CandlestickCartesianLayerMarkerTarget(x=").append(xPosition).append(", canvasX=")
    .append(canvasX).append(", entry=").append(entry).append(", openingCanvasY=").append(openingCanvasY)
    .append(", closingCanvasY=").append(closingCanvasY).append(", lowCanvasY=").append(lowCanvasY).append(", highCanvasY=")
    .append(highCanvasY).append(", openingColor=").append(openingColor).append(", closingColor=").append(closingColor).append(", lowColor=")
    .append(lowColor).append(", highColor="),
   highColor,
   ')'
  )
}
