/*
 * Singleton Screen whose navigation route string is "my_saving_activities_screen".
 */
package com.milarex.neobroker.navigation.main

object MySavingActivitiesScreen : Screen(route = "my_saving_activities_screen")
