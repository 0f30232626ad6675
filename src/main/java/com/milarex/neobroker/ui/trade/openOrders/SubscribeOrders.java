/*
 * Intent that carries a single isForce flag. Equality, hash code and text form all derive from
 * that flag alone, so two instances with the same flag compare equal and hash alike.
 */
package com.milarex.neobroker.ui.trade.openOrders;

public final class SubscribeOrders extends OrderIntent {
	public final boolean isForce;

	public SubscribeOrders(boolean isForce) {
		super();
		this.isForce = isForce;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SubscribeOrders)) {
			return false;
		}
		SubscribeOrders other = (SubscribeOrders) obj;
		return this.isForce == other.isForce;
	}

	public final int hashCode() {
		return Boolean.hashCode(this.isForce);
	}

	public final String toString() {
		return "SubscribeOrders(isForce=" + this.isForce + ")";
	}
}
