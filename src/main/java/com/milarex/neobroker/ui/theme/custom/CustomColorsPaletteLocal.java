package com.milarex.neobroker.ui.theme.custom;

import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holder for the composition local of the custom colour palette; every read goes through this one
 * instance.
 */
public abstract class CustomColorsPaletteLocal {
    public static final ProvidableCompositionLocal<CustomColors> LocalCustomColors;

    static {
        // The Kotlin local is the one instance every read goes through.
        LocalCustomColors = CustomColorsPaletteKt.getLocalCustomColors();
    }

    public static final ProvidableCompositionLocal<CustomColors> getLocalCustomColors() {
        return LocalCustomColors;
    }
}
