/*
 * Gson type token for RollingPrice, used when a frame has its isTicker flag set.
 */
package com.qualavia.socket.repository

import com.qualavia.exchange.model.RollingPrice
import com.google.gson.reflect.TypeToken

class RollingPriceType : TypeToken<RollingPrice>()
