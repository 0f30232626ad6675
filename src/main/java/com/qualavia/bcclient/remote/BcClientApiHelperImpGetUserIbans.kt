package com.qualavia.bcclient.remote

 /**
  * Always passes type = "iban"; callers cannot change or leave it out.
  */
 suspend fun BcClientApiHelperImp.getUserIbans() = bcClientApi.getUserIbans(type = "iban")
