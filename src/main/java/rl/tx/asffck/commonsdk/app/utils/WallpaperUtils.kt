package rl.tx.asffck.commonsdk.app.utils

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import com.blankj.utilcode.util.Utils
import java.io.FileInputStream

object WallpaperUtils {
    /**
     * 获取桌面壁纸 Bitmap
     */
    fun getDesktopWallpaperBitmap(): Bitmap {
        return (WallpaperManager.getInstance(Utils.getApp()).drawable as BitmapDrawable).bitmap
    }

    /**
     * 设置壁纸
     */
    fun setDevicesWallpaper(wallpaperPath: String, isLock: Boolean, result: ((Boolean) -> Unit) = {}) {
        // On a Redmi Note 4X the image goes to the system's setter, which asks the user; handing
        // it on is reported as success.
        if (WallpaperAdaptation.isRedmiNote4XMobile()) {
            WallpaperAdaptation.setXiaoMiWallpaper(Utils.getApp(), wallpaperPath)
            result(true)
        } else {
            val instance = WallpaperManager.getInstance(Utils.getApp())
            // The image is decoded only to get its size for the full-image crop rect.
            val bitmap = BitmapFactory.decodeFile(wallpaperPath)
            // The stream is closed after the call, on success or failure.
            FileInputStream(wallpaperPath).use { inputStream ->
                when {
                    // From API 24, setStream takes a crop rect and a target flag, and returns a
                    // nonzero id on success, so > 0 reports success.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> result(
                        instance.setStream(
                            inputStream,
                            Rect(0, 0, bitmap.width, bitmap.height),
                            false, if (isLock) {
                                // FLAG_LOCK targets only the lock screen; otherwise only the home
                                // screen is set.
                                WallpaperManager.FLAG_LOCK
                            } else {
                                WallpaperManager.FLAG_SYSTEM
                            }
                        ) > 0
                    )
                    else -> {
                        result(true)
                        instance.setStream(inputStream)
                    }
                }
            }

        }
    }
}
