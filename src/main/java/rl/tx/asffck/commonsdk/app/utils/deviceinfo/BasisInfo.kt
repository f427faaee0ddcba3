/*
 * Gathers basic device facts: the kernel version, the OpenGL ES version, a root check and the
 * baseband version. The functions are independent of each other and can be called in any order.
 * They read /proc/version, the ActivityManager's device configuration, the file system and a
 * hidden system property. Caught errors are logged or printed rather than thrown, and the function
 * then returns an empty string or false where it returns anything.
 */
package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import com.blankj.utilcode.util.Utils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import rl.tx.asffck.commonsdk.app.utils.Logger

object BasisInfo {

    /**
     * 通过反射调用 SystemProperties.get() 获取系统属性，失败时返回空字符串
     *
     * @param key 键
     * @param defaultValue 默认值
     * @return 属性值
     */
    private fun getSystemPropertyByReflect(key: String, defaultValue: String): String {
        try {
            // SystemProperties is not public API, so its static get(String, String) is looked up
            // by name. The receiver passed to invoke is ignored because the method is static.
            // defaultValue only matters inside that call, where it covers an unset property; any
            // reflection error is logged and the function returns an empty string.
            @SuppressLint("PrivateApi") val clz = Class.forName("android.os.SystemProperties")
            val getMethod = clz.getMethod(
                "get", String::class.java,
                String::class.java
            )
            return getMethod.invoke(clz, key, defaultValue) as String
        } catch (e: Exception) {
            Logger.d("deviceInfo >>> $e")
        }
        return ""
    }

    // 读取 /proc/version 第一行，截取到第一个 "(" 之前
    fun getKernelVersion(): String {
        try {
            val br = BufferedReader(FileReader("/proc/version"))
            val readLine = br.readLine()
            br.close()
            Logger.d("readLine >>>> $readLine")
            // For a first line such as "Linux version 4.14.180 (builder@host) ...", this keeps
            // "Linux version 4.14.180 ", including the trailing space before the parenthesis.
            return readLine.substring(
                0,
                readLine.indexOf("(")
            )
        } catch (e: IOException) {
            Logger.d("获取Liunx内核版本 ： $e")
            return ""
        }
    }

    // 获取linux内核信息
    fun getLinuxKernalInfo() {
        var process: Process? = null
        try {
            // Runs cat as a separate process instead of reading the file directly. The extracted
            // version is only logged, and the function returns nothing.
            process = Runtime.getRuntime().exec("cat /proc/version")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // get the output line
        val input = process!!.inputStream
        val isr = InputStreamReader(input)
        val bufferReader = BufferedReader(isr, 8192)
        var line: String? = null
        var output = ""
        try {
            while (bufferReader.readLine().also { line = it } != null) {
                // Lines are joined without separators, so output spread over several lines is
                // searched as one string.
                output = output + line
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The reader is closed and the process destroyed even when reading fails.
            bufferReader.close()
            process.destroy()
        }

        if (output != "") {
            // get the Kernal version
            val start = output.indexOf("version ")
            Logger.d("Linux----$output")
            //版本字符串+8是真正的内核版本的开始位置
            output = output.substring(start + 8)
            val end = output.indexOf(" ")
            //至此，内核版本号就被取出
            output = output.substring(0, end)
            Logger.d("----Linux Kernal is : $output")
        }
    }

    fun getOpenGLVersion(): String {
        val activityManager: ActivityManager = Utils.getApp()
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val info: ConfigurationInfo = activityManager.getDeviceConfigurationInfo()

        // reqGlEsVersion holds the major version in the upper 16 bits and the minor version in the
        // lower 16 bits. The 1.1 and 2.0 values are matched directly.
        if (info.reqGlEsVersion == 0x00010001)
            return "1.1"
        else if (info.reqGlEsVersion == 0x00020000)
            return "2.0"
        else {
            val str: String = Integer.toHexString(info.reqGlEsVersion)
            // The hex digits are read back as a decimal number. For example, 0x00030002 becomes
            // "30002", then 30002 / 10000 = 3 and 30002 % 10000 = 2, so the result is "3.2".
            return "${str.toInt() / 10000}.${str.toInt() % 10000}"
        }
    }

    fun isRoot(): Boolean {
        var bool = false
        try {
            // Only these two su paths are checked. An exception during the check is logged and the
            // result stays false.
            bool =
                File("/system/bin/su").exists() || File("/system/xbin/su").exists()
        } catch (e: Exception) {
            Logger.d("设备获取ROOT失败 $e")
        }
        return bool
    }

    /**
     * 获得基带版本号
     */
    fun getBaseBandVersion(): String {
        // Returns "no message" when the property is unset, and an empty string when the reflective
        // lookup fails.
        return getSystemPropertyByReflect("gsm.version.baseband", "no message")
    }

}
