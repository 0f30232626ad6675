/*
 * Orders KYCLevel objects by level, highest first: the second argument's level is compared against
 * the first's, so larger levels sort earlier.
 */
package com.qualavia.exchange.repository;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.exchange.model.KYCLevel;

import java.util.Comparator;

public final class KycLevelDescComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((KYCLevel) obj2).getLevel(), ((KYCLevel) obj).getLevel());
    }
}
