/*
 * Profile basic information destination; passes only its route string to Screen.
 */
package com.milarex.neobroker.navigation.main

object ProfileBasicInformationScreen : Screen("profile_basic_information")
