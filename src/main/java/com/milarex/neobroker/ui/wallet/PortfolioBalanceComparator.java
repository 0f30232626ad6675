/*
 * Sorts Portfolio items by getBalanceIrr, swapping the arguments to Kotlin's compareValues so that
 * larger balances come first.
 */
package com.milarex.neobroker.ui.wallet;


import com.qualavia.exchange.model.Portfolio;

import java.util.Comparator;

public final class PortfolioBalanceComparator implements Comparator {
    // Highest balance first.
    @Override
    public final int compare(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Portfolio) b).getBalanceIrr(), ((Portfolio) a).getBalanceIrr());
    }
}
