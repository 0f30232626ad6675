/*
 * Value type holding one int resource id. Equality, hashing and the "RawRes(resId=…)" text all
 * derive from that single field.
 */
package com.airbnb.lottie.compose;

public final class f implements g_2 {
    public final int a;

    public f() {
        // The only constructor stores this fixed value, so any two instances of f compare equal
        // and hash alike.
        this.a = 2131820544;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        // An identity match short-circuits to true; otherwise both objects must be f with the same
        // id.
        if (this != other) {
            if (other instanceof f) {
                f rawResource = (f) other;
                if (this.a == rawResource.a) {
                    z = true;
                    return z;
                }
            }
            z = false;
            return z;
        }
        z = true;
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashing only a keeps hashCode consistent with equals, which also compares only a.
        return Integer.hashCode(this.a);
    }

    @Override
    public final String toString() {
        return "RawRes(resId=" + a + ')';
    }
}
