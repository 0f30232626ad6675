/*
 * Reads styled attribute values with AppCompat resource loading tried first, and builds and
 * measures text layouts. Each resource getter looks up the resource id through AppCompatResources
 * and falls back to the array's own getter.
 */
package app.text

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.appcompat.widget.TintTypedArray
import kotlin.math.max
import androidx.appcompat.content.res.AppCompatResources

object TypedArrayUtils {

 /**
  * Looks up the resource id through AppCompatResources first and falls back to the array's own value
  * when there is no id or that lookup returns null.
  */
 fun getColorStateList(context: Context , array: TypedArray, index: Int): ColorStateList? {
  if (array.hasValue(index)) {
   val resourceId = array.getResourceId(index, 0)
   if (resourceId != 0) {
    val value = AppCompatResources.getColorStateList(context, resourceId)
    if (value != null) return value
   }
  }
  return array.getColorStateList(index)
 }


 /**
  * Same lookup as above, reading through the wrapper and falling back to its getColorStateList for the index.
  */
 fun getColorStateList(context: Context, wrapper: TintTypedArray, index: Int): ColorStateList? {
  // Reads the underlying TypedArray for the id check, while the fallback goes through the wrapper.
  val typedArray = wrapper.wrappedTypeArray as TypedArray
  if (typedArray.hasValue(index)) {
   val resourceId = typedArray.getResourceId(index, 0)
   if (resourceId != 0) {
    val value = AppCompatResources.getColorStateList(context, resourceId)
    if (value != null) return value
   }
  }
  return wrapper.getColorStateList(index)
 }


 /**
  * A value that is a theme attribute reference is resolved through the current theme, and the
  * temporary array is recycled before returning. Other values are read directly, with default as
  * the fallback.
  */
 fun getDimensionPixelSize(context: Context, array: TypedArray, index: Int, default: Int): Int {
  val value = TypedValue()
  if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
   val styledAttributes = context.theme.obtainStyledAttributes(intArrayOf(value.data))
   val pixelSize = styledAttributes.getDimensionPixelSize(0, default)
   styledAttributes.recycle()
   return pixelSize
  }
  return array.getDimensionPixelSize(index, default)
 }


 /**
  * Uses the same resource-id-first lookup as getColorStateList, for drawables.
  */
 fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
  if (array.hasValue(index)) {
   val resourceId = array.getResourceId(index, 0)
   if (resourceId != 0) {
    val value = AppCompatResources.getDrawable(context, resourceId)
    if (value != null) return value
   }
  }
  return array.getDrawable(index)
 }


 /**
  * Throws NoSuchElementException on a layout with no lines, and otherwise returns the widest line
  * width.
  */
 fun Layout.getMaxLineWidth(): Float{
  if (lineCount <= 0) throw NoSuchElementException()
  var lineWidth = getLineWidth(0)
  for (i in 1 until lineCount){
   lineWidth = max(lineWidth, getLineWidth(i))
  }
 return lineWidth
 }

 /**
  * True from a font scale of 1.3 upward, inclusive.
  */
 fun isLargeFontScale(context: Context): Boolean {


  val fontScale = context.resources.configuration.fontScale

  return fontScale >= 1.3f

 }

 /**
  * Uses no extra line spacing and includes font padding. The ellipsized width equals the layout
  * width, and by default lines are unlimited and nothing is truncated.
  */
 fun buildStaticLayout(
  text: CharSequence,
  textPaint: TextPaint,
  width: Int,
  maxLines: Int = Int.MAX_VALUE,
  truncateAt: TextUtils.TruncateAt? = null,
  alignment: Layout.Alignment = Layout.Alignment.ALIGN_NORMAL
 ): StaticLayout =

   StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)

    .setAlignment(alignment)

    .setLineSpacing(0f, 1f)

    .setIncludePad(true)

    .setEllipsize(truncateAt)

    .setEllipsizedWidth(width)

    .setMaxLines(maxLines)

    .build()
}
