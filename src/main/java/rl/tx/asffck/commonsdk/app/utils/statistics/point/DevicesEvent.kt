/*
 * Sends analytics events to the server. Every public entry point returns early in debug or develop
 * builds. Otherwise it builds a payload and passes it to sendKeySpecRequest, which serializes the
 * shared Devices record with the type and point id, merges any extra JSON, DES-encrypts the result
 * and posts it. Two RxJava interval timers run alongside. A 10-second heartbeat counts session and
 * background seconds in the shared foregroundTime and sessionDuration fields. A crash-log uploader
 * sends one saved file per 8-second tick and deletes it once the server accepts it.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.point

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import rl.tx.asffck.commonsdk.app.data.bean.Devices
import rl.tx.asffck.commonsdk.app.ext.requestLaunch
import rl.tx.asffck.commonsdk.app.ext.toFile
import rl.tx.asffck.commonsdk.app.utils.CommonUtils
import rl.tx.asffck.commonsdk.app.utils.DateUtils
import rl.tx.asffck.commonsdk.app.utils.DebugUtils
import rl.tx.asffck.commonsdk.app.utils.Logger
import rl.tx.asffck.commonsdk.app.utils.RxUtils
import rl.tx.asffck.commonsdk.app.utils.cache.system.ApplicationValue
import rl.tx.asffck.commonsdk.app.utils.crash.ThrowableCrashHandler
import rl.tx.asffck.commonsdk.app.utils.encrypt.DESKeySpec
import rl.tx.asffck.commonsdk.app.utils.encrypt.GsonUtils
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckPrivacy

/**
 * 在需要采集数据的图标或者文字上调用下面的方法,就可以上报统计数据。
 * app在后台超过十分钟后再回到前台，则认为是一次新的会话
 */
object DevicesEvent {

    private const val CLICK_JOIN_PAGER_TYPE = 31 //页面
    private const val CLICK_EVENT_LOG_TYPE = 32 //点击事件
    private const val APP_DAY_FIRST = 30 //每天的用户活跃
    /**
     * Compared against foregroundTime, which grows by 10 per background heartbeat tick, so the
     * timeout is first exceeded on the 61st consecutive background tick (610 > 600).
     */
    private const val APP_FOREGROUND_TIME_OUT = 600 //后台超时时间（秒）

    /**
     * Seconds the app has spent in the background, counted by the heartbeat and reset to 0 on any
     * tick that finds the app in the foreground.
     */
    var foregroundTime = 0L
    /**
     * Seconds accumulated by the heartbeat since it started or was last reset by a background
     * timeout; sent with every heartbeat report.
     */
    var sessionDuration = 0L
    /**
     * Kept so the crash-log tick can cancel its own timer once the log folder is empty.
     */
    var throwableDisposable: Disposable? = null
    private const val DES_KEY = "YOUR_DES_KEY_HERE"

    /**
     * APP每天的用户活跃数上报使用 每天只上报一次
     */
    @CheckPrivacy
    fun sendAppEveryDayFlowEventLogRequest() {
        if (isDebugOrTest()) return

        val todayDate = DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd")
        // The stored value is a yyyy-MM-dd string, so any change of calendar day triggers a new
        // report; it is written before the request, so a failed upload is not retried that day.
        val systemDate: String? = Hawk.get("key_data_first_open_app")
        //当前时间和缓存里面的时间不一致 说明每天打开了app时间每天只会发送一次用户活跃数统计
        if (systemDate == null || systemDate != todayDate) {
            //每天的用户活跃数统计也是每天上报一次就不解析此处的时间维度
            Hawk.put("key_data_first_open_app", todayDate)
            //上报渠道号 发送用户活跃数的请求
            val channelNumber = ApplicationValue.metaChannelNumber
            // If put throws, jsonObject stays null and the event is sent with no channel field.
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject().put("channelType", channelNumber)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            sendKeySpecRequest(APP_DAY_FIRST, PointMark.ANDROID_DAY_ACTIVE_REPORT, jsonObject)
        }
    }

    /**
     * 发送单点击事件
     */
    @JvmStatic
    @CheckPrivacy
    fun sendSingleClickEventLogRequest(pointId: Double) {
        if (isDebugOrTest()) return
        sendKeySpecRequest(CLICK_EVENT_LOG_TYPE, pointId, null)
    }

    /**
     * @param jsonObjectExt 扩展的keySpec
     * check 是不是测试版本，测试版本不上传
     */
    @CheckPrivacy
    fun sendEventLogRequest(pointId: Double, jsonObjectExt: JSONObject?) {
        if (isDebugOrTest()) return
        sendKeySpecRequest(CLICK_EVENT_LOG_TYPE, pointId, jsonObjectExt)

    }

    /**
     * 上传心跳数据 app在后台超过10分钟则重置会话持续时间
     */
    @CheckPrivacy
    fun sendHeartbeat10SecondEventLogRequest() {
        if (isDebugOrTest()) return
        //心跳数据包 10秒策略
        val intervalTime = 10 * 1000L
        // The subscription is not stored, so each call starts an independent timer.
        Observable.interval(intervalTime, intervalTime, TimeUnit.MILLISECONDS)
            .subscribe({
                // Grows by 10 on every tick, whether or not the app is in the foreground.
                sessionDuration += (intervalTime / 1000)
                if (DebugUtils.isAppForeground()) {
                    if (foregroundTime > APP_FOREGROUND_TIME_OUT) Devices.obtain().sessionid =
                        Devices.obtain().sessionid
                    foregroundTime = 0
                } else {
                    foregroundTime += (intervalTime / 1000)
                }
                printLog("app在后台的时间 == $foregroundTime")
                // While the app stays backgrounded past the timeout, each tick zeroes
                // sessionDuration and sends nothing; on the first foreground tick, foregroundTime
                // resets and the report carries sessionDuration 10.
                if (foregroundTime > APP_FOREGROUND_TIME_OUT) {
                    sessionDuration = 0
                    return@subscribe
                }
                //上报渠道号
                val channelNumber = ApplicationValue.metaChannelNumber
                val jsonObject: JSONObject = JSONObject()
                    .put("channelType", channelNumber)
                    .put("sessionDuration", sessionDuration)

                Logger.d("心跳会话持续时间 == $sessionDuration")

                // Uses type 30, so the heartbeat goes to the event-log endpoint rather than the
                // page endpoint.
                sendKeySpecRequest(APP_DAY_FIRST, PointMark.ANDROID_HEARTBEAT_RESULT, jsonObject)
            }, {
                printLog("心跳错误 === $it")
            })
    }

    /**
     * 发送操作事件log
     */
    @CheckPrivacy
    fun sendOperateEventLogRequest(pointId: Int, connectType: Int) {
        if (isDebugOrTest()) return
        val jsonObjectExt = JSONObject()
        try {
            jsonObjectExt.put("connecttype", connectType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        //页面分页统计type == 31
        sendKeySpecRequest(CLICK_JOIN_PAGER_TYPE, pointId.toDouble(), jsonObjectExt)

    }

    /**
     * @param pointId    用户操作的id
     * @param expandJson 扩展的字段data
     * @param sent       runs once the server has taken the event
     * 发送keySpec的请求
     */
    private fun sendKeySpecRequest(desType: Int, pointId: Double, expandJson: JSONObject?, sent: () -> Unit = {}) {
        // The payload is encrypted before the request starts; if encryption fails, an empty string
        // is sent.
        val dataToKeySpec = dataToKeySpec(desType, pointId, expandJson)
        requestLaunch({
            // Only type 31 goes to the join-page endpoint; types 30 and 32 share the event-log
            // endpoint.
            when (desType) {
                CLICK_JOIN_PAGER_TYPE -> mHttpService.sendJoinJoinPageRequest(dataToKeySpec)

                else -> mHttpService.sendEventLogRequest(dataToKeySpec)
            }

        }, {
            // sent runs only on a successful response; the empty error handler drops failures
            // silently.
            if (!it.isSuccess) return@requestLaunch
            sent()
            printLog("上传类型 === $desType 的打点数据  == 成功  点击事件为${pointId}")
        }, {})
    }


    /**
     *  发送错误类日志
     *  抓取系统崩溃日志 每次上传一个文件
     */
    @CheckPrivacy
    fun sendThrowableEventLogRequest() {
        if (isDebugOrTest())
            return
        val path: String = CommonUtils.exceptionPath
        val file = File(path)
        if (!path.toFile().exists())
            return
        val intervalTime = 8 * 1000L
        throwableDisposable = Observable.interval(
            intervalTime, intervalTime,
            TimeUnit.MILLISECONDS
        )
            .subscribe({
                // listFiles returns null when the path is not a readable directory, which is
                // treated like an empty folder and stops the timer.
                val fileArray = file.listFiles()
                if (fileArray == null || fileArray.isEmpty()) {
                    printLog("上传错误日志 == 错误日志上传完成")
                    RxUtils.disConnect(throwableDisposable)
                    return@subscribe
                }
                // Only the first file is handled per tick; it is deleted in the sent callback
                // after success, so a file that failed to upload is picked up again on the next
                // tick.
                val result = FileIOUtils.readFile2String(fileArray[0])
                sendKeySpecRequest(
                    CLICK_EVENT_LOG_TYPE,
                    PointMark.ANDROID_ERROR_RESULT,
                    ThrowableCrashHandler.separationThrowable2Json(result)
                ) { FileUtils.delete(fileArray[0]) }
                printLog("上传错误日志 == 内容 :\n $result")
            }, {
                printLog("上传错误日志 == 错误日志上传失败 == $it")
            })

    }

    /**
     * True when either the debug check passes or the Hawk flag isDevelopBuild is set; the flag
     * defaults to false.
     */
    private fun isDebugOrTest(): Boolean {
        val isDevelopBuild: Boolean = Hawk.get("isDevelopBuild", false)
        if (!DebugUtils.isDebug() && !isDevelopBuild) {
            return false
        }
        return true
    }

    /**
     * 对数据加密 生成keySpec
     */
    private fun dataToKeySpec(desType: Int, pointId: Double, jsonObjectExt: JSONObject?): String? {
        // Mutates the shared Devices record with this event's type and point id before serializing
        // it.
        val devices = Devices.obtain().setType(desType).setMenuid(pointId)

        var json: String = GsonUtils.toJson(devices)
        if (jsonObjectExt != null) {
            //合并json
            try {
                // On a JSONException the unmerged base JSON is encrypted and sent without the
                // extra fields.
                val jsonObject = JSONObject(json)
                val combineJson = GsonUtils.combineJson(jsonObject, jsonObjectExt)
                json = combineJson.toString()
                printLog("合并扩展后的数据 ==  $json")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return try {
            DESKeySpec.encryptMode(json, DES_KEY)
        } catch (e: Exception) {
            printLog("加密失败 ==  $e")
            e.printStackTrace()
            ""
        }
    }

    private fun printLog(log: String) {
        Logger.d("统计日志输出 == $log")
    }
}
