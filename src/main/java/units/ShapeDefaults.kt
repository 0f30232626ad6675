/*
 * Empty public object with no members, serving only as a named holder.
 */
package units

public object ShapeDefaults
