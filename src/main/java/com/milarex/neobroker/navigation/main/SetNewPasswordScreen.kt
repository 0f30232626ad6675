/*
 * Set-new-password destination, kept apart from main_set_password by its route string.
 */
package com.milarex.neobroker.navigation.main

object SetNewPasswordScreen : Screen("set_new_password_screen")
