/*
 * An ActionCallback that does nothing, for places that need one.
 */
package com.milarex.neobroker.ui.collateral.subscribecollateral

import action.ActionCallback

internal val NoOpActionCallback: ActionCallback = {}
