/*
 * Checks the aspect code behind three annotations by calling annotated methods on this test class
 * and counting in runs how often their bodies actually execute. CheckNet lets a call through only
 * when a network is active and shows a toast otherwise. HawkCache stores the returned value in
 * Hawk under the annotation's key. IntervalClick drops a repeat call within its interval. Hawk is
 * built before each test so that cached values have somewhere to go.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckNet
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.HawkCache
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.IntervalClick

@RunWith(RobolectricTestRunner::class)
class AspectsTest {

    /**
     * JUnit makes a new instance for every test, so the count starts at 0 each time. A call that
     * is blocked leaves it unchanged.
     */
    private var runs = 0

    @CheckNet
    fun upload() {
        runs++
    }

    @HawkCache("last_name")
    fun name(): String {
        runs++
        return "name $runs"
    }

    @HawkCache("last_name")
    fun failingName(): String = throw IllegalStateException("no name")

    @IntervalClick(300)
    fun click() {
        runs++
    }

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
    }

    @Test
    fun checkNetRunsOnlineAndToastsOffline() {
        upload()
        assertEquals(1, runs)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Clearing the active network info makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        upload()
        // The toast is posted to the main looper, so the looper must be idled before the toast can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        assertEquals("网络未连接，请检查网络", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun hawkCacheStoresTheReturnValueUnderItsKeyAndHandsOnAFailure() {
        assertEquals("name 1", name())
        assertEquals("name 1", Hawk.get<String>("last_name"))
        name()
        assertEquals("name 2", Hawk.get<String>("last_name"))
        // The exception passes through to the caller, and Hawk keeps "name 2".
        assertThrows(IllegalStateException::class.java) { failingName() }
        assertEquals("name 2", Hawk.get<String>("last_name"))
    }

    @Test
    fun intervalClickDropsARepeatWithinTheInterval() {
        click()
        // The second click comes well within 300 ms of the first, so it is dropped.
        click()
        assertEquals(1, runs)
        // 350 ms is more than the 300 ms interval, so the next click runs again. This depends on
        // the wall clock.
        Thread.sleep(350)
        click()
        assertEquals(2, runs)
    }
}
