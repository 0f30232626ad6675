/*
 * Defines three text box kinds; toString returns each constant's current type value.
 */
package com.milarex.neobroker.components

enum class MilarexTextBoxType(var type: String){
    GREEN("GREEN"),
    YELLOW("YELLOW"),
    RED("RED");
    override fun toString(): String {
        return this.type
    }
}
