/*
 * Gson type token for WalletHistory, used for withdrawal, deposit and transfer frames.
 */
package com.qualavia.socket.repository

import com.qualavia.bcclient.model.WalletHistory
import com.google.gson.reflect.TypeToken

class WalletHistoryType : TypeToken<WalletHistory>()
