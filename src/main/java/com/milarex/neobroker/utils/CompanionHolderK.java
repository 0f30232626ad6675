/*
 * Holds one shared AuxHelpersKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderK {
    public static final AuxHelpersKt companion = new AuxHelpersKt(null);
}
