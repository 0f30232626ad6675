/*
 * Saving status filter; toString gives the lowercase value string.
 */
package com.qualavia.saving.model

enum class SavingStatusType (var type: String){
    DONE("done"),
    ACTIVE("active");

    override fun toString(): String {
        return type
    }
}
