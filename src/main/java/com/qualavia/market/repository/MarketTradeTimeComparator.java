/*
 * Orders MarketTrade objects by getTime with the arguments swapped, so the trade with the latest
 * time sorts first.
 */
package com.qualavia.market.repository;

import kotlin.comparisons.ComparisonsKt;

import com.qualavia.market.model.MarketTrade;

import java.util.Comparator;

public final class MarketTradeTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((MarketTrade) obj2).getTime(), ((MarketTrade) obj).getTime());
    }
}
