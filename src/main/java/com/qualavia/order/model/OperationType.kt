/*
 * Enumerates the two sides an order can take: buying or selling.
 */
package com.qualavia.order.model

enum class OperationType {
    BUY,SELL
}
