/*
 * Enumerates three help box variants: RED, YELLOW and PRIMARY.
 */
package com.milarex.neobroker.components.milarexHelpBox

enum class MilarexHelpBoxType{
    RED,
    YELLOW,
    PRIMARY
}
