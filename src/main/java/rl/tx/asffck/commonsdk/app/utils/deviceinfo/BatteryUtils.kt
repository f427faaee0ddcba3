/*
 * Reads values from the sticky ACTION_BATTERY_CHANGED intent and estimates remaining time from a
 * charge level. A caller fetches the intent with getBatteryInfoIntent and passes it to the extract
 * functions. The time estimates use a capacity that is read once from BatteryInfo when this object
 * is first initialised.
 */
package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

object BatteryUtils {

    /**
     * Read once at object initialisation. The value is 0 when the reflective lookup failed, which
     * makes both time estimates 0.
     */
    private val batteryCapacity = BatteryInfo.getBatteryCapacity()
    private const val screenOnFrequency = 0.18 // 亮屏电量计算频率
    private const val screenOffFrequency = 0.86 // 灭屏电量计算频率

    /**
     * 获取电池额外健康 int 值
     */
    fun getBatteryExtraHealth(intent: Intent): Int {
        return intent.getIntExtra(
            BatteryManager.EXTRA_HEALTH,
            100
        )
    }

    /**
     * 获取充电方式 int 值
     */
    fun getBatteryExtraPlugged(intent: Intent): Int {
        return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
    }

    /**
     * 获取电池额外状态 int 值
     */
    fun getBatteryExtraStatus(intent: Intent): Int {
        return intent.getIntExtra(
            BatteryManager.EXTRA_STATUS,
            BatteryManager.BATTERY_STATUS_UNKNOWN
        )
    }

    /**
     * 获取电池信息广播
     */
    fun getBatteryInfoIntent(): Intent? {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Registering a null receiver returns the last sticky battery broadcast without keeping
        // any registration. The result may be null.
        return Utils.getApp().applicationContext.registerReceiver(null, ifilter)
    }

    /**
     * 获取电池电量百分比例如 70%
     */
    fun getBatteryPowerPercentage(intent: Intent): Int {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) // 获得当前电量
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100) // 获得电量最大值
        // Converts level to a 0–100 percentage; for example, level 35 on scale 50 gives 35 * 100 /
        // 50 = 70.
        return level * 100 / scale
    }

    /**
     * 灭屏电量可用计算例如 900 分钟
     */
    fun getScreenOffAvailableTime(level: Int): Int {
        // batteryCapacity / 100 is integer division. Capacity 4000 at level 50 gives 40 * 50 *
        // 0.86 = 1720, and any capacity below 100 gives 0.
        return (batteryCapacity / 100 * level * screenOffFrequency).toInt()
    }

    /**
     * 亮屏电量可用计算例如 900 分钟
     */
    fun getScreenOnAvailableTime(level: Int): Int {
        // Uses the same arithmetic with 0.18: capacity 4000 at level 50 gives 2000 * 0.18 = 360.
        return (batteryCapacity / 100 * level * screenOnFrequency).toInt()
    }

}
