/*
 * Maps each MilarexTextBoxType ordinal to a case number for switch statements: YELLOW to 1, GREEN
 * to 2, RED to 3.
 */
package com.milarex.neobroker.components;

public abstract class TextBoxTypeOrdinalMap {
    public static final int[] $SwitchMap$com$milarex$neobroker$components$MilarexTextBoxType;

    static {
        // Sized to the enum's constant count, so every ordinal is a valid index; any constant
        // besides these three reads 0 and falls to the default branch.
        int[] map = new int[MilarexTextBoxType.values().length];
        // Each entry is skipped if the constant is missing from the runtime enum.
        try {
            map[MilarexTextBoxType.YELLOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[MilarexTextBoxType.GREEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[MilarexTextBoxType.RED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$milarex$neobroker$components$MilarexTextBoxType = map;
    }
}
