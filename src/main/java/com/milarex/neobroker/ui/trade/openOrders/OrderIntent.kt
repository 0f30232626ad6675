package com.milarex.neobroker.ui.trade.openOrders

/**
 * Abstract rather than sealed, so the Java SubscribeOrders can extend it (javac refuses a Kotlin
 * sealed parent).
 */
abstract class OrderIntent
