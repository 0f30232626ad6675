/*
 * Holds one set of app-specific theme colors as an immutable Compose value, so screens can read
 * named colors beyond the standard theme slots. Nothing here picks actual colors: every property
 * starts unspecified until a caller fills it in, and this type defines no lookup or switching
 * between sets.
 */
package com.milarex.neobroker.ui.theme.custom

import androidx.compose.ui.graphics.Color

/**
 * Every property defaults to Color.Unspecified, so a palette built with named arguments sets only
 * the colors it needs and leaves the rest unspecified. The data class generates copy(), which can
 * derive a variant by replacing a few fields, for example copy(red = someRed) keeps all other
 * colors. Its generated equals and hashCode compare every constructor property.
 */
data class CustomColors(
    val bottomNavigationBackgroundColor: Color = Color.Unspecified,
    val secondaryTextColor: Color = Color.Unspecified,
    val unselectedItemColor: Color = Color.Unspecified,
    val colorBoarder: Color = Color.Unspecified,
    val green: Color = Color.Unspecified,
    val red: Color = Color.Unspecified,
    val white: Color = Color.Unspecified,
    val other2: Color = Color.Unspecified,
    val titleOfButtons: Color = Color.Unspecified,
    val redText: Color = Color.Unspecified,
    val redSell: Color = Color.Unspecified,
    val yellowText: Color = Color.Unspecified,
    val greenText: Color = Color.Unspecified,
    val cardBackgroundLight: Color = Color.Unspecified,
    val yellowHighlightBackground: Color = Color.Unspecified,
    val greenHighlightBackground: Color = Color.Unspecified,
    val redHighlightBackground: Color = Color.Unspecified,
    val tabLayoutBackground: Color = Color.Unspecified,
    val unSelectedTextOfTabItem: Color = Color.Unspecified,
    val walletCollateralBlueLowerBlueDark: Color = Color.Unspecified,
    val walletCollateralBlueHigherBlueDark: Color = Color.Unspecified,
    val walletSavingDark: Color = Color.Unspecified,
    val cardBackgroundDark: Color = Color.Unspecified,
    val cardKycDarkHighlight: Color = Color.Unspecified,
    val iconTint: Color = Color.Unspecified,
    val listBackground: Color = Color.Unspecified,
    val surfaceBackground: Color = Color.Unspecified,
) {
    /**
     * Overrides the generated toString with a hand-built string of name=value pairs. Each value is
     * printed by Color's own toString.
     */
    override fun toString(): String {
        // Each pair is concatenated with +, and each literal ends in ", " except the last, which
        // closes the parenthesis.
        return "CustomColorsPalette(bottomNavigationBackgroundColor=${bottomNavigationBackgroundColor}, " +
                "secondaryTextColor=${secondaryTextColor}, " +
                "unselectedItemColor=${unselectedItemColor}, " +
                "colorBoarder=${colorBoarder}, " +
                "green=${green}, " +
                "red=${red}, " +
                "white=${white}, " +
                "other2=${other2}, " +
                "titleOfButtons=${titleOfButtons}, " +
                "redText=${redText}, " +
                "redSell=${redSell}, " +
                "yellowText=${yellowText}, " +
                "greenText=${greenText}, " +
                "cardBackgroundLight=${cardBackgroundLight}, " +
                "yellowHighlightBackground=${yellowHighlightBackground}, " +
                "greenHighlightBackground=${greenHighlightBackground}, " +
                "redHighlightBackground=${redHighlightBackground}, " +
                "tabLayoutBackground=${tabLayoutBackground}, " +
                "unSelectedTextOfTabItem=${unSelectedTextOfTabItem}, " +
                "walletCollateralBlueLowerBlueDark=${walletCollateralBlueLowerBlueDark}, " +
                "walletCollateralBlueHigherBlueDark=${walletCollateralBlueHigherBlueDark}, " +
                "walletSavingDark=${walletSavingDark}, " +
                "cardBackgroundDark=${cardBackgroundDark}, " +
                "cardKycDarkHighlight=${cardKycDarkHighlight})"
    }
}
