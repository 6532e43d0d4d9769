/*
 * Runs ByteDataMapper end to end under Robolectric. A 4 by 4 bitmap is compressed to JPEG bytes
 * and wrapped with the base name GC_IMG_1 in ImageToSave, then passed through FileSinkAdapter to
 * ImageSaver. The test then checks the one insert the shadow content resolver recorded: the images
 * collection URI, the name with .jpg appended and the Pictures/GChord relative path.
 */
package mapper

import android.graphics.Bitmap
import android.provider.MediaStore
import app.fileio.FileSinkAdapter
import app.model.ImageToSave
import app.usecase2.DispatcherProvider
import gallery.ImageSaver
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Saving a song image puts a JPEG named after the image into Pictures/GChord. */
@RunWith(RobolectricTestRunner::class)
class ByteDataMapperTest {
    @Test
    fun `a saved song image is a jpg in the app's pictures folder`() {
        val context = RuntimeEnvironment.getApplication()
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        // Unconfined starts whatever the mapper runs on this dispatcher in the runBlocking thread,
        // with no thread switch.
        val dispatchers = object : DispatcherProvider { override fun getDispatcher() = Dispatchers.Unconfined }
        val saved = runBlocking { ByteDataMapper(FileSinkAdapter(ImageSaver(context)), dispatchers).execute(ImageToSave(jpeg, "GC_IMG_1")) }
        assertEquals(true, saved)
        // single() also fails the test when the save made no insert or more than one.
        val insert = shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("GC_IMG_1.jpg", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("Pictures/GChord", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }
}
