/*
 * Wraps an integer point amount, used as a video's unlock cost.
 */
package video

data class Point(val value: Int)
