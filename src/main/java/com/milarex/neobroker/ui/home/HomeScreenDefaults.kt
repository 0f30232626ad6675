/*
 * Declares an empty object with no members in the home package.
 */
package com.milarex.neobroker.ui.home

object HomeScreenDefaults {
}
