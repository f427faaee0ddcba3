/*
 * Drives DevicesEvent and the Point annotation end to end against a local StatisticsServer. Each
 * send is expected to reach the joinPage or eventLog call, where the server decrypts it and queues
 * it for the test to take. The RxJava computation scheduler is replaced by a TestScheduler, so
 * timed reports fire only when a test advances the clock. Hawk flags gate whether anything is sent
 * at all. Each test starts its own server and clock, and tearDown closes the server and resets the
 * RxJava hooks.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rl.tx.asffck.commonsdk.app.utils.CommonUtils
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.Point
import rl.tx.asffck.commonsdk.app.utils.statistics.point.DevicesEvent
import statistics.StatisticsServer

@RunWith(RobolectricTestRunner::class)
class StatisticsTest {

    private lateinit var server: StatisticsServer
    /**
     * Delays and intervals on this virtual clock move only when advanceTimeBy is called.
     */
    private val clock = TestScheduler()

    /**
     * The first argument picks the index into pidArray.
     */
    @Point(pidArray = [101.0, 102.0])
    fun tab(position: Int) {
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Consent is given here, since the last test shows that without it nothing is sent.
        Hawk.put("privacy_check", true)
        // Schedulers.computation() asks this handler each time it is called, so any scheduled send
        // made after this line runs on the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // The server listens on loopback port 8866. An event that does not decrypt with this key
        // gets a 400 answer and is never queued.
        server = StatisticsServer(8866, "YOUR_DES_KEY_HERE")
    }

    @After
    fun tearDown() {
        // Stopping the server frees the port for the next test's server.
        server.close()
        RxJavaPlugins.reset()
    }

    /** The next event the server took: its call and its decrypted JSON. */
    private fun received(): Pair<String, JSONObject> {
        // The call waits up to 10 s, and !! fails the test if nothing arrives.
        val got = server.take(10)!!
        // The Gson object is turned back into text and parsed with org.json, so getInt and
        // getDouble are available on it.
        return got.path to JSONObject(got.event.toString())
    }

    private fun assertEvent(path: String, type: Int, menuid: Double, vararg extras: Pair<String, Any>) {
        val (gotPath, event) = received()
        assertEquals(path, gotPath)
        assertEquals(type, event.getInt("type"))
        assertEquals(menuid, event.getDouble("menuid"), 0.0)
        assertTrue(event.getString("sessionid").isNotEmpty())
        // Values are compared as strings, so a number matches whether it comes back as Int, Long
        // or text.
        for ((key, value) in extras) assertEquals(value.toString(), event.get(key).toString())
    }

    @Test
    fun dailyActiveReportIsSentOnceADay() {
        DevicesEvent.sendAppEveryDayFlowEventLogRequest()
        assertEvent(StatisticsServer.EVENT_LOG, 30, 1001.0, "channelType" to "official")
        DevicesEvent.sendAppEveryDayFlowEventLogRequest()
        // A second call on the same day must send nothing within one second.
        assertNull(server.take(1))
    }

    @Test
    fun clickEventAndEventWithExtraJsonAreSent() {
        DevicesEvent.sendSingleClickEventLogRequest(7.0)
        assertEvent(StatisticsServer.EVENT_LOG, 32, 7.0)
        DevicesEvent.sendEventLogRequest(8.0, JSONObject().put("fileCount", 3))
        assertEvent(StatisticsServer.EVENT_LOG, 32, 8.0, "fileCount" to 3)
    }

    @Test
    fun pageEventGoesToTheJoinPageCall() {
        DevicesEvent.sendOperateEventLogRequest(5, 2)
        assertEvent(StatisticsServer.JOIN_PAGE, 31, 5.0, "connecttype" to 2)
    }

    @Test
    fun heartbeatSendsTheSessionTimeEveryTenSecondsUntilTenMinutesInTheBackground() {
        // These counters live on DevicesEvent and outlast a single test, so they are reset here to
        // keep other tests out of the numbers.
        DevicesEvent.foregroundTime = 0
        DevicesEvent.sessionDuration = 0
        DevicesEvent.sendHeartbeat10SecondEventLogRequest()
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEvent(StatisticsServer.EVENT_LOG, 30, 1002.0, "sessionDuration" to 10, "channelType" to "official")
        // The activity is taken to the stopped state, so the app counts as in the background. A
        // foreground time of 600 seconds is the ten-minute limit in the test's name.
        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
        DevicesEvent.foregroundTime = 600
        clock.advanceTimeBy(10, TimeUnit.SECONDS)
        assertNull(server.take(1))
        // The tick after the limit sends nothing and resets the session time to 0.
        assertEquals(0L, DevicesEvent.sessionDuration)
    }

    @Test
    fun crashLogsAreSentOneAtATimeAndDeleted() {
        val folder = File(CommonUtils.exceptionPath).apply { mkdirs() }
        // The expected event shows that the first line's key=value becomes its own field and the
        // rest becomes the throwable text.
        val log = File(folder, "crash-1.log").apply { writeText("model=Pixel\njava.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)") }
        DevicesEvent.sendThrowableEventLogRequest()
        clock.advanceTimeBy(8, TimeUnit.SECONDS)
        assertEvent(StatisticsServer.EVENT_LOG, 32, 1003.0, "model" to "Pixel", "throwable" to "java.lang.IllegalStateException: boom\n\tat a.B.c(B.java:1)")
        // The file is deleted off the test thread, so the test polls up to 500 × 10 ms = 5 s.
        repeat(500) { if (log.exists()) Thread.sleep(10) }
        assertFalse(log.exists())
        clock.advanceTimeBy(8, TimeUnit.SECONDS)
        // With no log left, the next tick is expected to dispose the repeating upload.
        assertTrue(DevicesEvent.throwableDisposable!!.isDisposed)
    }

    @Test
    fun pointReportsTheClickOfPidArrayAtTheFirstArgumentOrPidWhenOutOfBounds() {
        tab(1)
        // tab(1) picks pidArray[1] = 102.
        assertEvent(StatisticsServer.EVENT_LOG, 32, 102.0)
        tab(2)
        // Index 2 is past the end of the two-entry pidArray, so the event falls back to pid. The
        // annotation leaves pid unset, and the test expects it as 0.0.
        assertEvent(StatisticsServer.EVENT_LOG, 32, 0.0)
        tab(-1)
        assertEvent(StatisticsServer.EVENT_LOG, 32, 0.0)
    }

    @Test
    fun nothingIsSentWithoutPrivacyConsentOrFromADebugOrDevelopBuild() {
        Hawk.put("privacy_check", false)
        DevicesEvent.sendSingleClickEventLogRequest(1.0)
        Hawk.put("privacy_check", true)
        Hawk.put("isDevelopBuild", true)
        DevicesEvent.sendSingleClickEventLogRequest(2.0)
        Hawk.put("isDevelopBuild", false)
        val app = RuntimeEnvironment.getApplication()
        // This sets FLAG_DEBUGGABLE on the app's package info, which makes the build count as a
        // debug build.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.apply { flags = flags or ApplicationInfo.FLAG_DEBUGGABLE }
        DevicesEvent.sendSingleClickEventLogRequest(3.0)
        // None of the three sends may arrive within 2 s.
        assertNull(server.take(2))
    }
}
