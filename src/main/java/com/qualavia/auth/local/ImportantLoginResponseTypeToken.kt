/*
 * Gives Gson a subclassed TypeToken that keeps ImportantLoginResponse as its type argument for
 * deserializing.
 */
package com.qualavia.auth.local

import com.qualavia.auth.model.ImportantLoginResponse
import com.google.gson.reflect.TypeToken

class ImportantLoginResponseTypeToken : TypeToken<ImportantLoginResponse>()
