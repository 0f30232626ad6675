/*
 * Geometry and number-formatting helpers: rect edge and offset extensions, a rotation that grows a
 * rect to the axis-aligned bounds of its rotated shape around its center, and conversions of
 * doubles to text.
 */
package app.graphics

import android.graphics.RectF
import chart.formatNumber
import java.math.BigDecimal
import java.math.BigInteger
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

object RectFUtils {
 fun RectF.getHorizontalEdge(isLeft: Boolean): Float = if (isLeft) left else right

 fun rotateRect(rect: RectF, degrees: Float) {

  // Half turns leave the bounds unchanged, and quarter turns just swap width and height about the
  // center.
  if (degrees % 180 == 0f) return

  if (degrees % 90 == 0f) {
   if (rect.width() == rect.height()) return
   rect.setRect(
    rect.centerX() - rect.height() / 2,
    rect.centerY() - rect.width() / 2,
    rect.centerX() + rect.height() / 2,
    rect.centerY() + rect.width() / 2,
   )
   return
  }

  val radians = Math.toRadians(degrees.toDouble())

  val sin = sin(radians)

  val cos = cos(radians)

  // For a 4 by 2 rect at 45 degrees, sin and cos are about 0.707, so both new sides are about 6 ×
  // 0.707 ≈ 4.24.
  val newWidth = abs(rect.width() * cos) + abs(rect.height() * sin)

  val newHeight = abs(rect.width() * sin) + abs(rect.height() * cos)

  rect.setRect(
   rect.centerX() - newWidth / 2,

   rect.centerY() - newHeight / 2,

   rect.centerX() + newWidth / 2,

   rect.centerY() + newHeight / 2,
  )
 }

 fun RectF.setRect(left: Number, top: Number, right: Number, bottom: Number) =

  set(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())


 /**
  * Flag value 1 forces 7 decimal places, and flag value 8 rounds toward negative infinity instead
  * of away from zero. For example, scale 2 turns 1.231 into 1.24, or into 1.23 with flag 8.
  */
 fun formatDecimal(scale: Int, flags: Int, value: Double): String {
  val define = if (flags and 1 != 0) 7 else scale
  val mode = if (flags and 8 != 0) BigDecimal.ROUND_FLOOR else BigDecimal.ROUND_UP
  // value.toString() gives BigDecimal the shortest decimal form of the double rather than its
  // exact binary expansion.
  val formatted: BigDecimal= BigDecimal(value.toString()).setScale(define, mode)
  val decimal: BigDecimal = if(formatted.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else formatted.stripTrailingZeros()
  return formatNumber(decimal)
 }


 /**
  * US grouping and NumberFormat's default of at most three fraction digits apply, so 1234.5678
  * prints as 1,234.568.
  */
 fun formatNumber(value: Double): String {

  val format: NumberFormat = NumberFormat.getNumberInstance(Locale.US)

  val number: Number = value.toString().toDouble()

  return  format.format(number.toDouble())

 }

 fun RectF.offsetRect(dx: Float, dy: Float) {

  left += dx
  top += dy
  right += dx
  bottom += dy

 }

}
