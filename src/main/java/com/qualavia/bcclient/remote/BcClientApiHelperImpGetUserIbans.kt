package com.qualavia.bcclient.remote

 /**
  * Always passes include = "iban"; callers cannot change or leave it out.
  */
 suspend fun BcClientApiHelperImp.getUserIbans() = bcClientApi.getUserIbans(include = "iban")
