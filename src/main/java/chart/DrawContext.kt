package chart

import android.graphics.RectF
import measure.ChartLabelSink
import measure.LineMeasurer

/**
 * dp values scale by density; sp conversion goes through the replaceable spToPx.
 */
internal open class DrawContext(
    canvasBounds: RectF,
    override val density: Float,
    private val ltr: Boolean,
    var spToPx: (Float) -> Float
) : ChartContext {
    final override val measurer = ChartLabelSink()
    override fun convertSpToPx(size: Float): Float {
        return spToPx(size)
    }

    final override fun dpToPx(size: Float): Float {
        return size * density
    }

    override fun isLtr(): Boolean {
        return ltr
    }

    /**
     * 1 for left-to-right, -1 otherwise, for flipping horizontal offsets.
     */
    final override val directionSign: Float
        get() = if (isLtr()) 1f else -1f

    final override fun scaleByDensity(size: Float): Float {
        return size * density
    }

    /**
     * Truncates toward zero: 2.7 px becomes 2.
     */
    final override fun dpToIntPx(size: Float): Int {
        return dpToPx(size).toInt()
    }

    final override val lineMeasurer = LineMeasurer()
}
