/*
 * Holds one shared FeeUtilsKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderH {
    public static final FeeUtilsKt companion = new FeeUtilsKt(null);
}
