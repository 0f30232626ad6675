package com.milarex.neobroker.ui.trade.openOrders

/**
 * Abstract so the Java SubscribeOrders intent can extend it (javac refuses a Kotlin sealed parent).
 */
abstract class OrderIntent
