/*
 * Reads battery facts: a capacity value through the internal PowerProfile class, and the current
 * charge percentage through BatteryManager. It also turns status and health codes, such as those
 * BatteryUtils extracts from the battery broadcast, into Chinese labels.
 */
package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import android.content.Context
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

object BatteryInfo {

    /**
     * 当前电池容量
     */
    fun getBatteryCapacity(): Int {
        try {
            // PowerProfile is internal, so it is built and queried by reflection. Its Double
            // result is truncated to Int, and any failure prints the stack trace and returns 0.
            val powerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
            val constructor = powerProfileClass.getConstructor(Context::class.java)

            val powerProfile = constructor.newInstance(Utils.getApp())

            val getBatteryCapacity = powerProfileClass.getMethod("getBatteryCapacity")

            return (getBatteryCapacity.invoke(powerProfile) as Double)
                .toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 电池电量
     */
    fun getBatteryLevel(): Int {
        val systemService = Utils.getApp().getSystemService(Context.BATTERY_SERVICE) as BatteryManager

        return systemService.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * 充电状态
     */
    fun getBatteryStatus(status: Int): String {
        var statusStr = "未充电"
        // Codes not listed here, such as BATTERY_STATUS_NOT_CHARGING, keep the default "未充电".
        when (status) {
            BatteryManager.BATTERY_STATUS_UNKNOWN -> statusStr = "未知"
            BatteryManager.BATTERY_STATUS_CHARGING -> statusStr = "充电中"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> statusStr = "放电中"
            BatteryManager.BATTERY_STATUS_FULL -> statusStr = "已充满"
        }
        return statusStr
    }

    /**
     * 电池健康状况
     */
    fun getHealthStatus(status: Int): String {
        var healthStr = "良好"
        // BATTERY_HEALTH_GOOD and any code not listed, such as BATTERY_HEALTH_COLD, keep the
        // default "良好".
        when (status) {
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> healthStr = "发热"
            BatteryManager.BATTERY_HEALTH_DEAD -> healthStr = "无电"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> healthStr = "电压过高"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> healthStr = "未指明的故障"
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> healthStr = "未知"
        }
        return healthStr
    }
}
