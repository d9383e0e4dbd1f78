/*
 * Converts app icons between Drawable and PNG bytes so they can be stored in the icon column. Both
 * directions pass null through unchanged.
 */
package kan.kis.lockapp.domain.converters

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class
DrawableConverter {
    fun fromDrawable(drawable: Drawable?): ByteArray? {
        return drawable?.toBitmap()?.let {
            ByteArrayOutputStream().apply {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                it.compress(Bitmap.CompressFormat.PNG, 100, this)
            }.toByteArray()
        }
    }

    fun toDrawable(byteArray: ByteArray?): Drawable? {
        return byteArray?.let {
            val byteBuffer = ByteBuffer.wrap(it)
            val inputStream = ByteArrayInputStream(byteBuffer.array())
            // Uses system resources, so the drawable's density comes from the system rather than
            // from the app's configuration.
            BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeStream(inputStream))
        }
    }
}
