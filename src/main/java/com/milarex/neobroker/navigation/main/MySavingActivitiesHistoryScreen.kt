/*
 * Singleton Screen whose navigation route string is "my_saving_activities_screen_history".
 */
package com.milarex.neobroker.navigation.main

object MySavingActivitiesHistoryScreen : Screen(route = "my_saving_activities_screen_history")
