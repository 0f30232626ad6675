/*
 * Merges two deposit-check Results into one: Success(true) if either holds true, Success(false) if
 * both hold false, an Error from d1 before one from d2, otherwise Loading.
 */
package com.qualavia.bcclient.repository

import app.state.Error
import app.state.Loading
import app.state.Result
import app.state.Success

fun hasUserHavenDeposit(d1: Result, d2: Result): Result{
    if(d1 is Success && d2 is Success)
        return if((d1.data as Boolean) || (d2.data as Boolean)) Success(true) else Success(false)
    else if(d1 is Error){
        return  Error(d1.exception, d1.errorCode)
    }else if(d2 is Error){
        return  Error(d2.exception, d2.errorCode)
    }
    // Reached when neither is Error and at least one is not Success; for example, Success(true)
    // with Loading gives Loading.
    return Loading
}
