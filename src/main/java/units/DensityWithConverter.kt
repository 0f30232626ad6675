/*
 * Implements a Compose Density whose sp and dp conversions run through the given
 * FontScaleConverter rather than fontScale alone, with value equality over density, fontScale and
 * converter.
 */
package units

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

internal class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter
) : Density {

    override fun TextUnit.toDp(): Dp {
        val type = this.type
        // Any other unit, such as Em or Unspecified, throws IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    /**
     * The dp value goes through the converter, and the result is always tagged Sp.
     */
    override fun Dp.toSp(): TextUnit {
        // packed unit type of the returned value
        return TextUnit(
            converter.convertDpToSp(value),
            TextUnitType.Sp
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false
        // compareTo counts NaN equal to NaN and 0f unequal to -0f, consistent with the Float
        // hashCode below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        result = 31 * result + converter.hashCode()
        return result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
