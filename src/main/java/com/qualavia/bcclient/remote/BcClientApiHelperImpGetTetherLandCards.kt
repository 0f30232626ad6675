/*
 * Calls bcClientApi.getTetherLandCards with no arguments and returns its result directly.
 */
package com.qualavia.bcclient.remote

    suspend fun BcClientApiHelperImp.getTetherLandCards() =
        bcClientApi.getTetherLandCards()
