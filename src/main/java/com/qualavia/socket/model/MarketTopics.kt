package com.qualavia.socket.model

/**
 * Topics of the market socket that need a registered (logged-in) session.
 */
object MarketTopics {
    // The three private order channels, sent as one comma-separated subscription
    const val ORDER = "private_data.orders,private_data.updateOrders,private_data.cancelOrders"
}
