/*
 * Checks one field: completed fields advance to the next index, and incomplete fields that have a
 * code call the API.
 */
package com.milarex.neobroker.ui.oauth

internal suspend fun AuthStepViewModel.verifyItem(list: ArrayList<VerifyOauthField>, index: Int) {
    if (list[index].isCompleted) {
        if (list.size > index + 1)
            verify(index + 1, list)
    } else {
        if(list[index].code==null){
            return
        }
        verifyApiCall(list[index]).collect(VerifyFlowCollector(this,list,index))
    }
}
