/*
 * Decodes image bytes into a Bitmap and writes it as a full-quality JPEG named after the given
 * name into a GChord folder under the public Pictures directory. On Android Q and above it goes
 * through MediaStore, inserting a row whose RELATIVE_PATH places the file. Below Q it builds the
 * folder path itself and opens a file stream wrapped for Sentry instrumentation. Both branches end
 * with the same compress, flush and close steps.
 */
package gallery

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.fileio.FileSink
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class ImageSaver(private val context: Context) : FileSink {
    private val folderName = "GChord"

    override fun save(
        name: String,
        byteArray: ByteArray
    ) {
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)

        val fos: OutputStream?

        fun isAndroidQAndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        if (isAndroidQAndAbove()) {
            val resolver = context.contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "$name.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // MediaStore places the file from this relative path, so this branch makes no
                // mkdirs call.
                put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/$folderName")
            }

            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            fos = resolver.openOutputStream(imageUri!!)


        } else {

            val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            val dir = File(
                imagesDir, "/$folderName"
            )
            // Creates the folder chain on the first save. A file with the same name is truncated
            // and overwritten by the stream.
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val image = File(dir, "$name.jpg")
            fos = SentryFileOutputStream.Factory.create(FileOutputStream(image), image)

        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos?.flush()
        fos?.close()
    }

}
