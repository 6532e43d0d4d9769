/*
 * Defines a destination that stores a byte array under a name.
 */
package app.fileio

interface FileSink {
    fun save(name: String, byteArray: ByteArray)
}
