/*
 * Implements Vico's MeasuringContext from fixed canvas bounds, a density factor and a direction
 * flag. Dp values convert by multiplying by density, sp values go through the replaceable spToPx
 * lambda, and each instance owns its own extra and cache stores.
 */
package chart

import android.graphics.RectF
import com.patrykandpatrick.vico.core.common.MeasuringContext
import com.patrykandpatrick.vico.core.common.data.CacheStore
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore

internal open class DrawContext(
    override val canvasBounds: RectF,
    override val density: Float,
    private val ltr: Boolean,
    var spToPx: (Float) -> Float
) : MeasuringContext {
    final override val extraStore = MutableExtraStore()
    override fun spToPx(size: Float): Float {
        return spToPx.invoke(size)
    }

    final override fun dpToPx(size: Float): Float {
        return size * density
    }

    override val isLtr: Boolean get() {
        return ltr
    }

    final override val layoutDirectionMultiplier: Float
        get() = if (isLtr) 1f else -1f

    final override val Float.pixels: Float get() {
        return this * density
    }

    /**
     * Truncates, so 1.9 at density 1 gives 1 pixel.
     */
    final override val Float.wholePixels: Int get() {
        return dpToPx(this).toInt()
    }

    final override val cacheStore = CacheStore()
}
