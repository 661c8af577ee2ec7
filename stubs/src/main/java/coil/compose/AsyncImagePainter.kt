// Stand-in for coil-compose's rememberAsyncImagePainter (io.coil-kt:coil-compose is not served):
// paints the image file it is given (decoded once per model), or nothing while there is none.
package coil.compose

import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import java.io.File

@Composable
fun rememberAsyncImagePainter(model: Any?): Painter = remember(model) {
    val bitmap = (model as? File)?.takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.path) }
    if (bitmap != null) BitmapPainter(bitmap.asImageBitmap()) else ColorPainter(Color.Transparent)
}
