/*
 * Update state that asks for the update dialog, carrying an optional version.
 */
package com.milarex.neobroker

import com.qualavia.version.model.Version

data class NeedToShowUpdateDialog(
    val version: Version?
) : UpdateState()
