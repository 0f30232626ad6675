/*
 * An ArrayList of ContentItem that also holds the SLIDESHOW type constant.
 */
package com.qualavia.content.model

import java.util.ArrayList

class Contents : ArrayList<ContentItem>() {
    companion object {
        const val CONTENT_TYPE_SLIDESHOW = "SLIDESHOW"
    }
}
