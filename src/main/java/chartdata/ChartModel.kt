package chartdata

import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModel
import com.patrykandpatrick.vico.core.cartesian.data.ChartValues

/**
 * Both bounds are optional. chartValues defaults to ChartValues.Empty.
 */
class ChartModel(
    val startData: CartesianChartModel? = null,
    val endData: CartesianChartModel? = null,
    val chartValues: ChartValues = ChartValues.Empty
)
