/*
 * Packs number and type into an AddNewAccountBankBody for bcClientApi.addNewAccountBank.
 */
package com.qualavia.bcclient.remote

import com.qualavia.bcclient.model.AddNewAccountBankBody

suspend fun BcClientApiHelperImp.addNewAccountBank(
    number:String,type:String
) = bcClientApi.addNewAccountBank(AddNewAccountBankBody(number, type))
