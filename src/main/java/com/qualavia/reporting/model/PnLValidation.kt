package com.qualavia.reporting.model

import java.io.Serializable

// public final class com/qualavia/reporting/model/PnLValidation
data class PnLValidation
// public method <init>(status : boolean) : void
constructor(
	val status: Boolean,
) : Serializable
