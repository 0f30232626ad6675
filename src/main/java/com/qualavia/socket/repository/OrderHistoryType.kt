/*
 * Gson type token for OrderHistory, used in the parser's first isCancelOrders branch.
 */
package com.qualavia.socket.repository

import com.qualavia.order.model.OrderHistory
import com.google.gson.reflect.TypeToken

class OrderHistoryType : TypeToken<OrderHistory>()
