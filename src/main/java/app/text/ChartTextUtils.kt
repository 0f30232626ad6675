/*
 * Text placement and typeface helpers for chart labels.
 */
package app.text

import android.content.res.Configuration
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import androidx.core.math.MathUtils
import com.patrykandpatrick.vico.core.common.VerticalPosition

object ChartTextUtils {

 /**
  * Keeps the requested position when the text fits inside bounds there, and otherwise falls back:
  * Top goes to Bottom, Bottom goes to Top, and Center goes to Top if Top fits, else Bottom. The
  * fallback itself is not checked for fit. For example, bounds.top 0, y 10, gap 2 and height 12
  * give topTextY -4, so Top becomes Bottom.
  */
 fun resolveVerticalPosition(

  position: VerticalPosition,

  bounds: RectF,

  gap: Float,

  textHeight: Float,

  y: Float

 ): VerticalPosition {



  val topTextY = y - gap - textHeight

  val fitsTopY = topTextY >= bounds.top

  val verticalCenterTextY = y - textHeight / 2

  val fitsVerticalCenterTextY = verticalCenterTextY >= bounds.top && y + textHeight / 2 <= bounds.bottom

  val fitsBottomTextY = y + gap + textHeight <= bounds.bottom



  return  position.takeIf {

   ((it == VerticalPosition.Top) && fitsTopY)

    || ((it == VerticalPosition.Center) && fitsVerticalCenterTextY)

    || ((it == VerticalPosition.Bottom) && fitsBottomTextY)

  }

   ?:

   if (position == VerticalPosition.Top && !fitsTopY) VerticalPosition.Bottom

   else if (position != VerticalPosition.Center) VerticalPosition.Top

   else if (fitsTopY) VerticalPosition.Top

   else VerticalPosition.Bottom

 }

 /**
  * Returns null below Android 12, or when there is no weight adjustment or no typeface. Otherwise
  * it adds the adjustment and clamps the result to 1..1000, so weight 400 with +300 becomes 700.
  */
 fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface?{
  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null
  if (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
   configuration.fontWeightAdjustment != 0 && typeface != null) {
   val weight = typeface.weight
   val adjustment = configuration.fontWeightAdjustment
   return Typeface.create(typeface, MathUtils.clamp(weight + adjustment, 1, 1000), typeface.isItalic)
  }
  return null
 }
}
