/*
 * Turns one camera's CameraCharacteristics into short display strings. Each public function reads
 * one characteristic key. A missing key yields an empty string, except in getSpecialEffects, which
 * yields "关". Functions that list modes map each reported constant to a label and append a comma,
 * then strip the final comma through dropTrailingComma. The result is a comma-separated list in
 * the order the camera reports its modes. The functions share no state and can be called in any
 * order with the same characteristics object.
 */
package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.util.Range
import android.util.SizeF

object CameraInfo {

    /**
     * 像素差比模式
     */
    fun getAberrationMode(characteristics: CameraCharacteristics): String {
        // A null array leaves abe empty. Values are joined in the order the camera lists them, so
        // OFF followed by FAST gives "关,快速".
        val aberration = characteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES)
        var abe = ""

        if (aberration != null) {
            for (e in aberration) {
                // Each label ends in a comma, which dropTrailingComma removes from the last one.
                abe += when (e) {
                    CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_OFF -> {
                        "关,"
                    }
                    CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_FAST -> {
                        "快速,"
                    }
                    CameraCharacteristics.COLOR_CORRECTION_ABERRATION_MODE_HIGH_QUALITY -> {
                        "高质量,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return dropTrailingComma(abe)
    }

    /**
     * 光圈
     */
    fun getAperture(characteristics: CameraCharacteristics): String {
        val aperture = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
        var ape = ""

        if (aperture != null && aperture.isNotEmpty()) {
            // Only the first listed aperture is reported, as the text of its Float, e.g. "1.8". A
            // null or empty array gives "".
            ape = aperture[0].toString()
        }
        return ape
    }

    /**
     * 自动对焦
     */
    fun getAutoFocus(characteristics: CameraCharacteristics): String {
        val autoFocus =
            characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
        var autoFoc = ""

        if (autoFocus != null) {
            for (e in autoFocus) {
                // Each autofocus mode the camera lists becomes one label, and values this mapping
                // does not know become "未知".
                autoFoc += when (e) {
                    CameraCharacteristics.CONTROL_AF_MODE_OFF -> {
                        "关,"
                    }
                    CameraCharacteristics.CONTROL_AF_MODE_AUTO -> {
                        "自动,"
                    }
                    CameraCharacteristics.CONTROL_AF_MODE_MACRO -> {
                        "微距,"
                    }
                    CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO -> {
                        "视频实时对焦,"
                    }
                    CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE -> {
                        "拍照实时对焦,"
                    }
                    CameraCharacteristics.CONTROL_AF_MODE_EDOF -> {
                        "EDOF,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return dropTrailingComma(autoFoc)
    }

    /**
     * 人脸模式
     */
    fun getFaceMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
        var faceMode = ""

        if (mode != null) {
            for (e in mode) {
                // Face detection modes keep their English names, so a camera reporting only OFF
                // yields "OFF".
                faceMode += when (e) {
                    CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_OFF -> {
                        "OFF,"
                    }
                    CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_SIMPLE -> {
                        "SIMPLE,"
                    }
                    CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_FULL -> {
                        "FULL,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return dropTrailingComma(faceMode)
    }

    /**
     * 闪光灯模式
     */
    fun getFlashMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)
        var flash = ""

        if (mode != null) {
            for (e in mode) {
                // These are the auto-exposure modes. OFF and ON map to "关" and "开", and the
                // flash-related modes get their own labels, e.g. [ON, ON_AUTO_FLASH] gives
                // "开,自动闪烁".
                flash += when (e) {
                    CameraCharacteristics.CONTROL_AE_MODE_OFF -> {
                        "关,"
                    }
                    CameraCharacteristics.CONTROL_AE_MODE_ON -> {
                        "开,"
                    }
                    CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH -> {
                        "自动闪烁,"
                    }
                    CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> {
                        "始终闪烁,"
                    }
                    CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE -> {
                        "防红眼闪光灯,"
                    }
                    CameraCharacteristics.CONTROL_AE_MODE_ON_EXTERNAL_FLASH -> {
                        "外接闪光,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return dropTrailingComma(flash)
    }

    /**
     * 抗闪烁模式
     */
    fun getFlashingMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)
        var flashing = ""

        if (mode != null) {
            for (e in mode) {
                // The 50 and 60 Hz modes are labelled by their frequency, so [AUTO, 50HZ] gives
                // "自动,50HZ".
                flashing += when (e) {
                    CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_OFF -> {
                        "关,"
                    }
                    CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_50HZ -> {
                        "50HZ,"
                    }
                    CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_60HZ -> {
                        "60HZ,"
                    }
                    CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO -> {
                        "自动,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return dropTrailingComma(flashing)
    }

    /**
     * 像素
     */
    fun getMillionResolution(characteristics: CameraCharacteristics): String {
        val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?: return ""
        // Multiplies the width and height of the active pixel array. A 4000 × 3000 array gives
        // 12,000,000 pixels, formatted as "12.0 MP" with one decimal. A missing rectangle returns
        // "" before any arithmetic.
        val pixels = (rect.right - rect.left) * (rect.bottom - rect.top)
        return String.format("%.1f", (pixels.toFloat() / 1000000)) + " MP"
    }

    /**
     * 删除字符串末尾的一个字符（逗号）
     */
    private fun dropTrailingComma(outValue: String): String {
        // An empty string means nothing was appended, so there is no comma to remove. Otherwise
        // the last character is dropped whatever it is.
        if (outValue.isEmpty()) {
            return ""
        }
        return outValue.substring(0, outValue.length - 1)
    }

    /**
     * 焦距
     */
    fun getFocalLength(characteristics: CameraCharacteristics): String {
        val fl = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)

        // 只返回第一个可用的焦距长度
        return if (fl != null && fl.isNotEmpty()) {
            // Appends the millimetre unit, e.g. 4.38 gives "4.38 mm". A null or empty array gives
            // "".
            fl[0].toString() + " mm"
        } else {
            ""
        }
    }

    /**
     * ISO范围
     */
    fun getIsoRange(characteristics: CameraCharacteristics): String {
        val range = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
        return if (range != null) {
            // Joins the sensor's lower and upper sensitivity bounds, e.g. Range(100, 3200) gives
            // "100 - 3200".
            range.lower.toString() + " - " + range.upper
        } else {
            ""
        }
    }

    /**
     * 获取分辨率
     */
    fun getResolution(characteristics: CameraCharacteristics): String {
        val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?: return ""
        // Uses the same active-array rectangle as getMillionResolution and shows its two sides,
        // e.g. "4000 × 3000".
        return (rect.right - rect.left).toString() + " × " + (rect.bottom - rect.top)
    }

    /**
     * 获取sensor的物理尺寸
     */
    fun getSensorSize(characteristics: CameraCharacteristics): String {
        val size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
            ?: return ""
        // SENSOR_INFO_PHYSICAL_SIZE is given in millimetres, and both floats are printed as they
        // are, e.g. "6.4 × 4.8".
        return size.width.toString() + " × " + size.height
    }

    /**
     * 特殊效果
     */
    fun getSpecialEffects(characteristics: CameraCharacteristics): String {
        // 获取camera支持的特殊效果
        val availableEffects = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)
        // Only the first listed effect is checked, so a list that starts with OFF yields "关" even
        // when other effects follow.
        return if (availableEffects != null && availableEffects.isNotEmpty() && availableEffects[0] != CameraCharacteristics.CONTROL_EFFECT_MODE_OFF) {
            "开"
        } else {
            "关"
        }
    }

    /**
     * 时间戳源
     */
    fun getTimestampSource(characteristics: CameraCharacteristics): String {
        val source = characteristics.get(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE)
        return if (source == null) {
            ""
        } else {
            // Any non-null value other than REALTIME, including
            // SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN, maps to "未知".
            if (source == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME) "实时" else "未知"
        }
    }
}
