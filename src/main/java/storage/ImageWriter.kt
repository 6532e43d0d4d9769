/*
 * Contract for writing named image bytes that reports success as a Boolean.
 */
package storage

interface ImageWriter {
    fun write(name: String, bytes: ByteArray): Boolean
}
