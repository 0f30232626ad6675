/*
 * Chart point connector that stores a curvature value checked in the constructor. Equality and
 * hashing use Float.compare and Float.hashCode on that value, so instances with the same curvature
 * are equal.
 */
package com.patrykandpatrick.vico.core.cartesian;

import text.StringHelpers;

public final class CubicPointConnector implements com.patrykandpatrick.vico.core.cartesian.layer.n_2 {
	public final float curvature;

	static {
		new i_2(null);
	}

	public CubicPointConnector(float curvature) {
		this.curvature = curvature;
		// The negated comparisons also reject NaN, because every comparison with NaN is false; the
		// bounds 0 and 1 are both accepted.
		if (!(0.0f <= curvature) || !(curvature <= 1.0f)) {
			throw new IllegalArgumentException("`curvature` must be in the interval [0, 1].".toString());
		}
	}

	public final String toString() {
		return StringHelpers.appendAndBuild(new StringBuilder("CubicPointConnector(curvature="), this.curvature, ')');
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CubicPointConnector)) {
			return false;
		}
		return Float.compare(this.curvature, ((CubicPointConnector) obj).curvature) == 0;
	}

	public final int hashCode() {
		return Float.hashCode(this.curvature);
	}
}
