/*
 * Function object that calls a on the given builder with Y_2.l.
 */
package com.milarex.neobroker.navigation.main

import androidx.navigation.Y_2
import androidx.navigation.i_2

object ArtistDetailArgument : Function1<i_2, Unit> {

    override fun invoke(builder: i_2) {
        builder.a(Y_2.l)
    }
}
