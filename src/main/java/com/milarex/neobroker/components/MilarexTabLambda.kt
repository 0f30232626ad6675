package com.milarex.neobroker.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Tab row indicator that draws nothing
internal val MilarexTabLambda: @Composable (List<TabPosition>) -> Unit =
    { tabPositions ->
        Box {}
    }
