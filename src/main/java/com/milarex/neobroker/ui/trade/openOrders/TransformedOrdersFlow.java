/*
 * Flow that, on collection, wraps the downstream collector in a SymbolInfoMapper bound to the view
 * model and collects the upstream into it. Each upstream value reaches the caller only through
 * that mapper.
 */
package com.milarex.neobroker.ui.trade.openOrders;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedOrdersFlow implements Flow {
    public final Flow upstream;
    public final OpenOrdersViewModel transform;

	public TransformedOrdersFlow(Flow upstream, OpenOrdersViewModel orderViewModel) {
		this.upstream = upstream;
		this.transform = orderViewModel;
	}

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        SymbolInfoMapper mapper = new SymbolInfoMapper(collector, transform);
        Object object = upstream.collect(mapper, continuation);
        // The suspension marker must be returned unchanged so the coroutine can resume later; any
        // other completion is reported as Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED
                ? object
                : Unit.INSTANCE;
    }
}
