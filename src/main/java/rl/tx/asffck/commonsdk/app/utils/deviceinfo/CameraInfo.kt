package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.util.Range
import android.util.SizeF

/**
 * Formats Camera2 characteristics as display strings. Each getter returns "" when the
 * characteristic is absent.
 */
object CameraInfo {

    /**
     * 像素差比模式
     */
    fun getAberrationMode(characteristics: CameraCharacteristics): String {
        val aberration = characteristics.get(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES)
        var abe = ""

        if (aberration != null) {
            for (e in aberration) {
                // Codes follow the Camera2 aberration constants: OFF = 0, FAST = 1, HIGH_QUALITY =
                // 2. Each label ends in a comma, which substringNull removes from the last one.
                abe += when (e) {
                    0 -> {
                        "关,"
                    }
                    1 -> {
                        "快速,"
                    }
                    2 -> {
                        "高质量,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return substringNull(abe)
    }

    /**
     * 光圈
     */
    fun getAperture(characteristics: CameraCharacteristics): String {
        val aperture = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES)
        var ape = ""

        if (aperture != null && aperture.isNotEmpty()) {
            // Only the first listed aperture is reported.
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

                // Codes follow the Camera2 AF constants: OFF, AUTO, MACRO, CONTINUOUS_VIDEO,
                // CONTINUOUS_PICTURE, EDOF for 0 to 5.
                autoFoc += when (e) {
                    0 -> {
                        "关,"
                    }
                    1 -> {
                        "自动,"
                    }
                    2 -> {
                        "微距,"
                    }
                    3 -> {
                        "视频实时对焦,"
                    }
                    4 -> {
                        "拍照实时对焦,"
                    }
                    5 -> {
                        "EDOF,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return substringNull(autoFoc)
    }

    /**
     * 人脸模式
     */
    fun getFaceMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
        var faceMode = ""

        if (mode != null) {
            for (e in mode) {

                // Codes follow the Camera2 face-detect constants: OFF, SIMPLE, FULL for 0 to 2.
                faceMode += when (e) {
                    0 -> {
                        "OFF,"
                    }
                    1 -> {
                        "SIMPLE,"
                    }
                    2 -> {
                        "FULL,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return substringNull(faceMode)
    }

    /**
     * 闪光灯模式
     */
    fun getFlashMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)
        var flash = ""

        if (mode != null) {
            for (e in mode) {

                // Codes follow the Camera2 AE constants: OFF, ON, ON_AUTO_FLASH, ON_ALWAYS_FLASH,
                // ON_AUTO_FLASH_REDEYE, ON_EXTERNAL_FLASH for 0 to 5.
                flash += when (e) {
                    0 -> {
                        "关,"
                    }
                    1 -> {
                        "开,"
                    }
                    2 -> {
                        "自动闪烁,"
                    }
                    3 -> {
                        "始终闪烁,"
                    }
                    4 -> {
                        "防红眼闪光灯,"
                    }
                    5 -> {
                        "外接闪光,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return substringNull(flash)
    }

    /**
     * 抗闪烁模式
     */
    fun getFlashingMode(characteristics: CameraCharacteristics): String {
        val mode = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)
        var flashing = ""

        if (mode != null) {
            for (e in mode) {

                // Codes follow the Camera2 antibanding constants: OFF, 50HZ, 60HZ, AUTO for 0 to
                // 3.
                flashing += when (e) {
                    0 -> {
                        "关,"
                    }
                    1 -> {
                        "50HZ,"
                    }
                    2 -> {
                        "60HZ,"
                    }
                    3 -> {
                        "自动,"
                    }
                    else -> {
                        "未知,"
                    }
                }
            }
        }
        return substringNull(flashing)
    }

    /**
     * 像素
     */
    fun getMillionResolution(characteristics: CameraCharacteristics): String {
        val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
            ?: return ""
        // For example, a 4000 × 3000 active array gives 12,000,000 pixels, formatted as "12.0 MP".
        // The decimal separator follows the default locale.
        val pixels = (rect.right - rect.left) * (rect.bottom - rect.top)
        return String.format("%.1f", (pixels.toFloat() / 1000000)) + " MP"
    }

    /**
     * 删除字符串末尾的一个字符（逗号）
     */
    private fun substringNull(outValue: String): String {
        // An empty string is returned unchanged. Otherwise exactly one trailing character is
        // dropped, which is the comma every label above appends.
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
            // Lower and upper are the sensor sensitivity bounds of the range, printed as "lower -
            // upper".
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
        // Width and height are taken from the active array rectangle's edges.
        return (rect.right - rect.left).toString() + " × " + (rect.bottom - rect.top)
    }

    /**
     * 获取sensor的物理尺寸
     */
    fun getSensorSize(characteristics: CameraCharacteristics): String {
        val size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
            ?: return ""
        // The physical sensor size is a SizeF in millimetres.
        return size.width.toString() + " × " + size.height
    }

    /**
     * 特殊效果
     */
    fun getSpecialEffects(characteristics: CameraCharacteristics): String {
        // 获取camera支持的特殊效果
        val availableEffects = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)
        // Only the first listed effect is checked. 0 is CONTROL_EFFECT_MODE_OFF, so a list that
        // starts with OFF yields "关" even when other effects follow.
        return if (availableEffects != null && availableEffects.isNotEmpty() && availableEffects[0] != 0) {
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
            // Any value other than REALTIME, including SENSOR_INFO_TIMESTAMP_SOURCE_UNKNOWN,
            // yields "未知".
            if (source == CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME) "实时" else "未知"
        }
    }
}
