/*
 * Compares two Numbers by their intValue through AssetTokenComparator.compareValues, so 2.7 and
 * 2.1 both become 2 before they are compared.
 */
package com.milarex.neobroker.ui.saving.savingCalculator;

import order.AssetTokenComparator;

import java.util.Comparator;

public final class IntAscendingComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return AssetTokenComparator.compareValues(((Number) t).intValue(), ((Number) t2).intValue());
    }
}
