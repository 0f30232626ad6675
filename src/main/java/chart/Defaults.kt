/*
 * Empty interface whose companion object gives extension functions a Defaults receiver.
 */
package chart

interface Defaults {
    companion object
}
