/*
 * Orders Candles by close time using Kotlin's compareValues, which ranks a null close time before
 * any non-null one.
 */
package com.milarex.neobroker.ui.symbolDetail;

import com.qualavia.exchange.model.Candle;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CandleCloseTimeComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return ComparisonsKt.compareValues(((Candle) t).getCloseTime(), ((Candle) t2).getCloseTime());
    }
}
