/*
 * Answers the list's per-index content-type query for session rows.
 */
package com.milarex.neobroker.ui.profile.profileBasicInformation.personalinfromation

import com.qualavia.user.model.Session

public class SessionContentTypeProvider(
    private val data: List<Session>
) : (Int) -> Any? {
    // Sessions share no content type.
    override fun invoke(index: Int): Any? {
        // Indexing first means an index outside data throws IndexOutOfBoundsException before null
        // is returned.
        data[index]
        return null
    }
}
