package com.qualavia.socket.repository

import com.qualavia.socket.model.MilarexWebSocketData
import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic MilarexWebSocketData type readable by Gson at runtime.
 */
class MilarexWebSocketDataType : TypeToken<MilarexWebSocketData<*>>()
