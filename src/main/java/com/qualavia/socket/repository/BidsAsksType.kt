/*
 * Gson type token that names BidsAsks as the target of a fromJson parse.
 */
package com.qualavia.socket.repository

import com.qualavia.market.model.BidsAsks
import com.google.gson.reflect.TypeToken

class BidsAsksType : TypeToken<BidsAsks>()
