package com.milarex.neobroker.ui.theme.custom;

import androidx.compose.runtime.k1_2;

/**
 * Holder for the composition local of the custom colour palette; every read goes through this one
 * instance.
 */
public abstract class CustomColorsPaletteLocal {
    public static final k1_2 LocalCustomColors;

    static {
        // The factory INSTANCE is passed to k1_2 as the palette's default source.
        CustomColorsPaletteKt$LocalCustomColorsPalette$1 factory = CustomColorsPaletteKt$LocalCustomColorsPalette$1.INSTANCE;
        LocalCustomColors = new k1_2(factory);
    }

    public static final k1_2 getLocalCustomColors() {
        return LocalCustomColors;
    }
}
