package com.qualavia.notification.model

/**
 * These strings are sent as the source filter and matched against Notification.source, so they are
 * case-sensitive.
 */
enum class NotificationSourceType (var type: String) {
    TRADE( "trade-alert" ),
    ACCOUNT( "account" ),
    TRANSACTION( "transaction" ),
    OTHER( "other" ),
    ALERT( "Alert" )
    ;

    override fun toString(): String {
        return type
    }
}
