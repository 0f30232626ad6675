/*
 * Holds one shared TickerFlowUtilsKt instance, created at class load with a null argument.
 */
package com.milarex.neobroker.utils;

public final class CompanionHolderF {
    public static final TickerFlowUtilsKt companion = new TickerFlowUtilsKt(null);
}
