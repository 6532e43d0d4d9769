/*
 * Adapts a FileSink to ImageWriter, forwarding every write and always reporting success.
 */
package app.fileio

import storage.ImageWriter

class FileSinkAdapter(private val sink: FileSink) : ImageWriter {
    override fun write(name: String, byteArray: ByteArray): Boolean {
        sink.save(name,byteArray)
        return true
    }
}
