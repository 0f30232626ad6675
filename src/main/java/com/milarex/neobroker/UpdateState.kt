/*
 * Sealed base for update-dialog states; the view model holds one of these or null.
 */
package com.milarex.neobroker

sealed class UpdateState
