/*
 * Builds a table from GuideScreenType ordinal to case number: REFERRAL maps to 1, COLLATERAL to 2,
 * and all other slots stay 0.
 */
package com.milarex.neobroker.ui.referral;

import com.milarex.neobroker.utils.enums.GuideScreenType;

public abstract class GuideScreenTypeMap {
    public static final int[] $SwitchMap$com$milarex$neobroker$utils$enums$GuideScreenType;

    static {
        int[] map = new int[GuideScreenType.values().length];
        // A constant that is missing at run time raises NoSuchFieldError, which is caught here so
        // only its slot stays 0.
        try {
            map[GuideScreenType.REFERRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[GuideScreenType.COLLATERAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$milarex$neobroker$utils$enums$GuideScreenType = map;
    }
}
