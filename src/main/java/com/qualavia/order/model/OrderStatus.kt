package com.qualavia.order.model

/**
 * The status filter of the order list; toArray gives the status codes sent as `status`.
 * Open orders are the pending ones, statuses 1 and 2.
 */
enum class OrderStatus(private vararg val codes: Int) {
    STATUS_OPEN_ORDERS(1, 2);

    fun toArray(): List<Int> = codes.toList()
}
