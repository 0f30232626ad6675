/*
 * Holds one shared ClipboardUtilsKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderM {
    public static final ClipboardUtilsKt companion = new ClipboardUtilsKt(null);
}
