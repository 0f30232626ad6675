/*
 * Turns a key function over an index and a Session into a key lookup by index alone, reading the
 * session at that index.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import com.qualavia.user.model.Session

public class SessionKeyProvider(
    private val key: (Int, Session) -> Any,
    private val data: List<Session>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, data[index])
}
