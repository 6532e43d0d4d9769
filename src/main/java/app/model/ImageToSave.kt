/*
 * Pairs a block of image bytes with the name to save them under.
 */
package app.model

data class ImageToSave(
    val byteArray: ByteArray,
    val name: String
)
