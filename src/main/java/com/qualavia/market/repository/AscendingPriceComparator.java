/*
 * Sorts lists by their first element, read as a Double, smallest first; for example, [1.5, …]
 * comes before [2.0, …].
 */
package com.qualavia.market.repository;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class AscendingPriceComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues((Double) ((List) t).get(0), (Double) ((List) t2).get(0));
    }
}
