/*
 * Matches one device model case-insensitively against Build.MODEL, and sets a wallpaper by
 * offering the image file to other apps through an ATTACH_DATA intent.
 */
package rl.tx.asffck.commonsdk.app.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.io.File

/**
 * Wallpaper setting for the phones whose system WallpaperManager path does not work.
 */
object WallpaperAdaptation {

    fun isRedmiNote4XMobile(): Boolean = Build.MODEL.equals("Redmi Note 4X", ignoreCase = true)

    /**
     * Hands the image file to the system's wallpaper setter, which asks where to use it.
     */
    fun setXiaoMiWallpaper(context: Context, path: String) {
        // FLAG_ACTIVITY_NEW_TASK is what lets a non-activity context, such as the application,
        // start this intent; the type is given both in the data and as an extra.
        context.startActivity(
            Intent(Intent.ACTION_ATTACH_DATA)
                .setDataAndType(Uri.fromFile(File(path)), "image/*")
                .putExtra("mimeType", "image/*")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
