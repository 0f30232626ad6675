/*
 * Gson type token for MarketTrade, used when a frame has its isTrade flag set.
 */
package com.qualavia.socket.repository

import com.qualavia.market.model.MarketTrade
import com.google.gson.reflect.TypeToken

class MarketTradeType : TypeToken<MarketTrade>()
