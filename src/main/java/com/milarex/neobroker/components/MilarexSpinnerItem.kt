/*
 * Holds one spinner entry as a title string paired with an image URL string.
 */
package com.milarex.neobroker.components

data class MilarexSpinnerItem(
    val title: String,
    val imageURL: String,
)
