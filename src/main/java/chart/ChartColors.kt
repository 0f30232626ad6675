/*
 * Bundles the colors of chart parts into one immutable value, with two ready palettes in the
 * companion, DEFAULT and ALTERNATE, each giving three layer colors.
 */
package chart

internal class ChartColors(
    val axisColor: Long,
    val lineColor: Long,
    val pointColor: Long,
    val cartesianLayerColors: List<Long>,
    val columnColor: Long,
    val textColor: Long
) {
    companion object {
        val DEFAULT = ChartColors(
            axisColor = 0xFF02C898,
            lineColor = 0xFF212121,
            pointColor = 0xFFEA284B,
            cartesianLayerColors = listOf(
                0xFF787878,
                0xFF5A5A5A,
                0xFF383838
            ),
            columnColor = 0x47000000,
            textColor = 0xDE000000
        )

        /**
         * Shares axis and point colors with DEFAULT, while line, layer, column and text colors
         * differ.
         */
        val ALTERNATE = ChartColors(
            axisColor = 0xFF02C898,
            lineColor = 0xFF8A8A8A,
            pointColor = 0xFFEA284B,
            cartesianLayerColors = listOf(
                0xFFCACACA,
                0xFFA8A8A8,
                0xFF888888
            ),
            columnColor = 0xFF555555,
            textColor = 0xFFFFFFFF
        )
    }
}
