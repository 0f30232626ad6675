/*
 * Draws two components stacked in one box: rear fills the area left inside margins, then front is
 * drawn over it, further inset by padding. Start and end insets follow layout direction, and every
 * Spacing value is converted from dp to pixels.
 */
package chart

import com.patrykandpatrick.vico.core.cartesian.f
import com.patrykandpatrick.vico.core.common.component.a_2

internal class LayeredComponent(
    private val rear: a_2,
    private val front: a_2,
    private val padding: Spacing = Spacing.Zero,
    private val margins: Spacing = Spacing.Zero
) : a_2 {
    override fun a(
        context: f,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        zIndex: Float
    ) {
        with(context.a) {
            val start = left + dpToPx(margins.getStart(isLtr()))
            val top = top + dpToPx(margins.top)
            val end = right - dpToPx(margins.getEnd(isLtr()))
            val bottom = bottom - dpToPx(margins.bottom)
            // For example, left 10, a start margin of 4 dp and density 2 give a start of 18.
            rear.a(context, start, top, end, bottom, zIndex)
            front.a(
                context,
                start + dpToPx(padding.getStart(isLtr())),
                top + dpToPx(padding.top),
                end - dpToPx(padding.getEnd(isLtr())),
                bottom - dpToPx(padding.bottom),
                zIndex
            )
        }
    }
}
