/*
 * Singleton Screen that holds the navigation route key "activity_messages".
 */
package com.milarex.neobroker.navigation.main

object ActivityMessagesScreen : Screen(route = "activity_messages")
