/*
 * Gson type token for the map of RollingPrice values carried by ticker payload frames.
 */
package com.qualavia.socket.repository

import com.qualavia.exchange.model.RollingPrice
import com.google.gson.reflect.TypeToken

class RollingPriceMapType : TypeToken<Map<String, RollingPrice>>()
