/*
 * Writes an image's bytes under its name through the injected writer, as a UseCase built with the
 * given dispatcher provider.
 */
package mapper

import app.model.ImageToSave
import app.usecase2.DispatcherProvider
import app.usecase2.UseCase
import storage.ImageWriter

class ByteDataMapper(
    private val cipher: ImageWriter,
    dispatcherProvider: DispatcherProvider,
) : UseCase<ImageToSave, Any?>(dispatcherProvider) {

    override suspend fun run(params: ImageToSave): Any? =
        cipher.write(params.name, params.byteArray)
}
