/*
 * Checks that selecting all in an image group checks and totals only its real children, never the
 * placeholder, and that the group's size, count and month texts follow. One recording callback
 * collects every sender and BR id in the order they fire, so the expected lists fix both which
 * objects notify and in what order. Removing the callback from the group later leaves only the
 * child's notices.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.node.image

import androidx.databinding.Observable
import com.blankj.utilcode.util.Utils
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rl.tx.asffck.commonsdk.BR

@RunWith(RobolectricTestRunner::class)
class ImageNodeTest {

    @Test
    fun selectAllSumsAndCountsTheRealChildrenAndSendsChangeNoticesByBrId() {
        Utils.init(RuntimeEnvironment.getApplication())
        val a = ImageNode2("/sdcard/a.jpg", 1024, 0)
        val b = ImageNode2("/sdcard/b.jpg", 512, 0)
        // The Boolean constructor builds the placeholder, which the asserts below expect to stay
        // unchecked and to be left out of the count.
        val placeholder = ImageNode2(true)
        val group = ImageNode1(GregorianCalendar(2024, Calendar.MARCH, 1).timeInMillis, mutableListOf(a, b, placeholder), false)
        val notices = mutableListOf<Pair<Any, Int>>()
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                notices += sender to propertyId
            }
        }
        group.addOnPropertyChangedCallback(callback)
        a.addOnPropertyChangedCallback(callback)

        group.setAllStatus(true)
        // The group first reports its own check, then child a reports its check, then the group
        // reports its size total; b has no callback, so it adds nothing.
        assertEquals(listOf<Pair<Any, Int>>(group to BR.check, a to BR.check, group to BR.allSelectFileSize), notices)
        assertEquals(1536L, group.getAllSelectFileSize())
        assertEquals(2, group.getSelectNumber())
        assertFalse(placeholder.getCheck())
        // 1024 + 512 = 1536 bytes, which is 1536 / 1024 = 1.50 KB, and the checked group puts 已选
        // in front.
        assertEquals("已选1.50KB", group.getMyAllFileSize(group.getCheck(), group.getAllSelectFileSize()))
        assertEquals("2024年03月", group.getMyData())

        b.setCheck(false)
        group.setAllFileSize(4096)
        assertEquals(1, group.getSelectNumber())
        // With the unchecked flag the text shows the group's whole size set above, 4096 / 1024 =
        // 4.00KB, and ignores the 1536 passed in.
        assertEquals("4.00KB", group.getMyAllFileSize(false, 1536))

        group.removeOnPropertyChangedCallback(callback)
        notices.clear()
        group.setAllStatus(false)
        // Only a still reports, because the group's callback is gone and b never had one.
        assertEquals(listOf<Pair<Any, Int>>(a to BR.check), notices)
        assertFalse(group.getCheck() || a.getCheck())
    }
}
