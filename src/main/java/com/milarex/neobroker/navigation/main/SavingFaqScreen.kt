/*
 * Saving FAQ destination; declares no path arguments alongside its route.
 */
package com.milarex.neobroker.navigation.main

object SavingFaqScreen : Screen("saving_faq_screen")
