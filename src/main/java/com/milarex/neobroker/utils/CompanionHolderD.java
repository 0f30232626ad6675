/*
 * Holds one shared ExtraHelpersKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderD {
    public static final ExtraHelpersKt companion = new ExtraHelpersKt(null);
}
