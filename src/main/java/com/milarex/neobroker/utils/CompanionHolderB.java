/*
 * Holds one shared LegacyHelpersKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderB {
    public static final LegacyHelpersKt companion = new LegacyHelpersKt(null);
}
