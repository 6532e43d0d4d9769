/*
 * Gives a chord id its own type, unboxed to Long where possible.
 */
package app.chords

@JvmInline
value class ChordId(val value: Long)
