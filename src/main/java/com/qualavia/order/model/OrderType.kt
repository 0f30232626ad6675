/*
 * Enumerates order kinds; toString returns the stored type string, for example "stopLimit".
 */
package com.qualavia.order.model

enum class OrderType(var type:String) {
    MARKET("market"),LIMIT("limit"),STOP_LIMIT("stopLimit"),OCO("OCO");
    override fun toString(): String {
        return type
    }
}
