/*
 * Orders Portfolio items by the balanceIrr of their optional detail, descending, with a missing
 * detail mapped to null.
 */
package com.milarex.neobroker.ui.wallet;


import com.qualavia.exchange.model.AssetPortfolioDetail;
import com.qualavia.exchange.model.Portfolio;

import java.util.Comparator;

public final class PortfolioDetailBalanceComparator implements Comparator {

	// Highest detail balance first.
	@Override
	public final int compare(Object first, Object second) {
		// Naming the second argument a and the first b reverses the comparison.
		Portfolio a = (Portfolio) second;
		Portfolio b = (Portfolio) first;
		AssetPortfolioDetail assetPortfolioDetail = a.getDetail();
		// A null detail gives a null value, which compareValues ranks below any number, so
		// portfolios without a detail sort after those with one.
		Double valueOf = assetPortfolioDetail != null ? Double.valueOf(assetPortfolioDetail.getBalanceIrr()) : null;
		AssetPortfolioDetail assetPortfolioDetail2 = b.getDetail();
		return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, assetPortfolioDetail2 != null ? Double.valueOf(assetPortfolioDetail2.getBalanceIrr()) : null);
	}
}
