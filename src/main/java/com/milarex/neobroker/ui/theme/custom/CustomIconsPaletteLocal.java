package com.milarex.neobroker.ui.theme.custom;

import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holder for the composition local of the custom icon palette; every read goes through this one
 * instance.
 */
public abstract class CustomIconsPaletteLocal {
    public static final ProvidableCompositionLocal<CustomIconPalette> LocalCustomIcons;

    static {
        // The Kotlin local is the one instance every read goes through.
        LocalCustomIcons = CustomIconsPaletteKt.getLocalCustomIcons();
    }

    public static final ProvidableCompositionLocal<CustomIconPalette> getLocalCustomIcons() {
        return LocalCustomIcons;
    }
}
