/*
 * Saving type filter; toString gives the lowercase value string.
 */
package com.qualavia.saving.model

enum class SavingType (var type: String){
    ALL("all"),
    LOCKED("locked"),
    FLEXIBLE("flexible");

    override fun toString(): String {
        return type
    }
}
