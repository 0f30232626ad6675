package axis

import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis

// Label values of a vertical axis, for a y range on one side of zero or across it.
interface LabelPlacer {
    fun getSameSignLabelValues(context: CartesianMeasuringContext, left: Float, top: Float, position: Axis.Position.Vertical): List<Double>

    fun getMixedSignLabelValues(context: CartesianMeasuringContext, left: Float, top: Float, position: Axis.Position.Vertical): List<Double>
}
