/*
 * An HTML action carrying the HTML string to set, compared by value.
 */
package html

data class SetHTML(val html: String) : HtmlAction()
