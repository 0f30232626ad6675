/*
 * Builds a lookup table once, when the class loads, indexed by AlertOperatorType ordinal, with LT
 * set to 1 and GT set to 2. Every other constant stays 0, so a switch that reads it falls to its
 * default branch.
 */
package com.qualavia.invoker.remote;

import com.qualavia.invoker.model.AlertOperatorType;

/* Maps AlertOperatorType ordinals to switch case indices. */
public abstract class AlertOperatorTypeSwitchMapping {
    public static final int[] $SwitchMap$com$cave$invoker$model$AlertOperatorType;

    static {
        int[] mapping = new int[AlertOperatorType.values().length];
        // Catching NoSuchFieldError lets the table still load if a constant is absent at run time;
        // that slot is left at 0.
        try {
            mapping[AlertOperatorType.LT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[AlertOperatorType.GT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$cave$invoker$model$AlertOperatorType = mapping;
    }
}
