/*
 * Singleton Screen whose navigation route string is "main_change_password_steps".
 */
package com.milarex.neobroker.navigation.main

object MainChangePasswordStepsScreen : Screen(route = "main_change_password_steps")
