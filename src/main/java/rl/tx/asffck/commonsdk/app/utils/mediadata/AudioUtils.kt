/*
 * Provides audio helpers over the device media store: it counts audio entries, totals their byte
 * sizes, and loads an album cover scaled down toward a requested size. Loading a cover takes two
 * decode passes. The first reads only the image bounds, computeSampleSize turns them into an
 * inSampleSize, and the second pass decodes the pixels from a freshly opened stream.
 */
package rl.tx.asffck.commonsdk.app.utils.mediadata

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import com.blankj.utilcode.util.Utils

import java.io.IOException
import java.io.InputStream

import rl.tx.asffck.commonsdk.app.ext.moveToNextMediaStore
import rl.tx.asffck.commonsdk.app.utils.mediadata.base.MediaDataBaseResolver

object AudioUtils {
    /**
     * 专辑封面的内容 Uri
     */
    private val albumArtUri = Uri.parse("content://media/external/audio/albumart")

    /**
     * 计算获取配置值。
     */
    fun computeSampleSize(options: BitmapFactory.Options, target: Int): Int {
        // 获取原始宽高
        val w = options.outWidth
        val h = options.outHeight
        // 算出适合系数 scale
        val candidate = (w / target).coerceAtLeast(h / target)
        var roundedSize: Int
        // A 0 means the image already fits within target on both sides, so it is decoded at full
        // size.
        if (candidate == 0) {
            roundedSize = 1
        } else {
            // 正规化 scale
            roundedSize =
                if (candidate > 1 && w > target && w / candidate < target) {
                    candidate - 1
                } else {
                    candidate
                }
            // Steps the factor down whenever it would shrink a side below target. Continuing the
            // example, 800/5=160 is under 200, so the result becomes 4, which gives 250x200.
            if (roundedSize > 1 && h > target && h / roundedSize < target) {
                roundedSize--
            }
        }
        return roundedSize
    }

    /**
     * 获取音频总数量
     */
    fun getAudioTotalLength(): Int = MediaDataBaseResolver.getQueryDataBaseDataCount(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)

    /**
     * 获取音频总大小, 单位字节
     */
    fun getAudioTotalSize(): Long {
        var total = 0L
        // Adds the "_size" column of each cursor row the callback receives, summed as a Long.
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.moveToNextMediaStore { total += it.getLong(it.getColumnIndex("_size")) }
        return total
    }

    /**
     * 根据专辑的id 获取专辑封面。
     *
     * @param maxSize 这个参数的大小会影响图片质量。当这个值越大时，生成的图片越清晰
     */
    fun getAudioAlbumAvatar(albumId: Long, maxSize: Int = 200): Bitmap? {
        val resolver = Utils.getApp().contentResolver
        val uri = ContentUris.withAppendedId(albumArtUri, albumId)
        var inputStream: InputStream? = null
        return try {
            inputStream = resolver.openInputStream(uri)
            // 计算参数
            val options = BitmapFactory.Options().apply {
                inSampleSize = 1
                inJustDecodeBounds = true
            }
            // 只解析图片宽高
            BitmapFactory.decodeStream(inputStream, null, options)
            // 计算缩放比
            options.inSampleSize = computeSampleSize(options, maxSize)
            // 使用获取到的inSampleSize值再次解析图片
            options.inJustDecodeBounds = false
            options.inDither = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            // The bounds-only pass consumed the first stream, so it is closed and the real decode
            // opens a fresh one.
            inputStream?.close()
            inputStream = resolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream, null, options)
        } catch (e: Exception) {
            null
        } finally {
            // Closes the stream from the second decode pass, or from the first pass if it failed
            // before being reopened.
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
