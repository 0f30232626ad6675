package chartdata

import com.patrykandpatrick.vico.core.cartesian.data.i_2
import com.patrykandpatrick.vico.core.cartesian.data.s_2
import com.patrykandpatrick.vico.core.cartesian.data.t_2

/**
 * Both bounds are optional. chartValues defaults to s_2.a.
 */
class ChartModel(
    val startData: i_2? = null,
    val endData: i_2? = null,
    val chartValues: t_2 = s_2.a
)
