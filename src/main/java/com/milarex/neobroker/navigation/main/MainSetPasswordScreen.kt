/*
 * Main set-password destination; passes only its route string to Screen.
 */
package com.milarex.neobroker.navigation.main

object MainSetPasswordScreen : Screen("main_set_password")
