/*
 * Builds once, at class load, an int table indexed by OperationType ordinal that holds 1 for BUY,
 * 2 for SELL and 0 for any other constant.
 */
package com.milarex.neobroker.ui.trade.confirmation;

import com.qualavia.order.model.OperationType;

// Maps OperationType ordinals to the case indices of switches over it
public abstract class OperationTypeSwitchMap {
    public static final int[] $SwitchMap$com$cave$order$model$OperationType;

    static {
        int[] cases = new int[OperationType.values().length];
        // If a constant is absent from the runtime enum, NoSuchFieldError is caught and that slot
        // stays 0.
        try {
            cases[OperationType.BUY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[OperationType.SELL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cave$order$model$OperationType = cases;
    }
}
