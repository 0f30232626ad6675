/*
 * Gson type token for parsing a JSON object into a map from string keys to Candle.
 */
package com.qualavia.socket.repository

import com.qualavia.exchange.model.Candle
import com.google.gson.reflect.TypeToken

class CandleMapType : TypeToken<Map<String, Candle>>()
