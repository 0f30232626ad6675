/*
 * Declares no members, so it serves only as a type tag.
 */
package com.milarex.neobroker;

public interface NeoBrokerMarker {
}
