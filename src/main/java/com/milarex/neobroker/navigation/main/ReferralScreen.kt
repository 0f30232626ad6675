/*
 * Referral destination, given its route with no title or subtitle.
 */
package com.milarex.neobroker.navigation.main

object ReferralScreen : Screen("referral_screen")
