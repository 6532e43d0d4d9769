/*
 * Wraps a single Int value; data-class equality compares that value.
 */
package app.reward

data class LanlaTia(val value: Int)
