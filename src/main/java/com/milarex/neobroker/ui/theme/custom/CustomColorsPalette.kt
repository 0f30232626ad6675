package com.milarex.neobroker.ui.theme.custom

import androidx.compose.runtime.staticCompositionLocalOf

/** The custom colour palette that NeoBrokerTheme provides; unset until a theme provides one. */
val LocalCustomColors = staticCompositionLocalOf { CustomColors() }
