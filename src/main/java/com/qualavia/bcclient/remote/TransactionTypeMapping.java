/*
 * Maps TransactionType ordinals to switch case numbers: DEPOSIT gets 1, WITHDRAWAL gets 2, and
 * every other constant keeps 0.
 */
package com.qualavia.bcclient.remote;

import com.qualavia.bcclient.model.TransactionType;

public abstract class TransactionTypeMapping {
    public static final int[] $SwitchMap$com$cave$bcclient$model$TransactionType;

    static {
        int[] is = new int[TransactionType.values().length];
        // If a constant is missing from the enum at run time, its entry stays 0 and the class
        // still initializes.
        try {
            is[TransactionType.DEPOSIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[TransactionType.WITHDRAWAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$cave$bcclient$model$TransactionType = is;
    }
}
