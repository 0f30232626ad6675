package com.milarex.neobroker.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import com.milarex.neobroker.R

object AppFontFamilies {
    // Every entry uses one of two resources: montserrat_regular for the first four,
    // montserrat_regular_italic at FontWeight.Thin for the last two.
    val fontFamily: FontFamily = FontFamily(
        listOf(
            Font(R.font.montserrat_regular),
            Font(R.font.montserrat_regular, style = FontStyle.Italic),
            Font(R.font.montserrat_regular, FontWeight.W900),
            Font(R.font.montserrat_regular, FontWeight.W900, FontStyle.Italic),
            Font(R.font.montserrat_regular_italic, FontWeight.Thin),
            Font(R.font.montserrat_regular_italic, FontWeight.Thin, FontStyle.Italic),
        )
    )
}
