/*
 * Orders KYCLevel objects by level, highest first, because the arguments are swapped before
 * compareValues; the ordering matches KycLevelDescComparator exactly.
 */
package com.qualavia.exchange.repository;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.exchange.model.KYCLevel;

import java.util.Comparator;

public final class KycLevelReverseComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((KYCLevel) obj2).getLevel(), ((KYCLevel) obj).getLevel());
    }
}
