/*
 * Declares an empty interface with no members, so implementing it adds no behaviour.
 */
package com.qualavia.network.base;

public interface NetworkBase {
}
