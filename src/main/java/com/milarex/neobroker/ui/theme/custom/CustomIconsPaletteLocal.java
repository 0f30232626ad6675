package com.milarex.neobroker.ui.theme.custom;

import androidx.compose.runtime.k1_2;

/**
 * Holder for the composition local of the custom icon palette; every read goes through this one
 * instance.
 */
public abstract class CustomIconsPaletteLocal {
    public static final k1_2 LocalCustomIcons;

    static {
        // The factory INSTANCE is passed to k1_2 as the icon palette's default source.
        CustomIconsPaletteKt$LocalCustomIconPalette$1 factory = CustomIconsPaletteKt$LocalCustomIconPalette$1.INSTANCE;
        LocalCustomIcons = new k1_2(factory);
    }

    public static final k1_2 getLocalCustomIcons() {
        return LocalCustomIcons;
    }
}
