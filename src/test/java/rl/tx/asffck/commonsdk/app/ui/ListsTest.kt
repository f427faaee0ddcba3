/*
 * Drives the commonsdk list adapters inside a real RecyclerView under Robolectric. It covers the
 * image and video month lists built from node adapters and providers, the data-bound contact list,
 * and the empty-search view. Each test builds nodes and hosts the adapter in a plain Activity with
 * a three-column grid. It then forces a layout so that view holders exist, and reads texts and
 * checks and performs clicks. Check clicks pass through proxy into reported, so both the order and
 * the grouping of callbacks can be asserted.
 */
package rl.tx.asffck.commonsdk.app.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.entity.node.BaseNode
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import rl.tx.asffck.commonsdk.R
import rl.tx.asffck.commonsdk.app.data.bean.ContactInfo
import rl.tx.asffck.commonsdk.app.ui.adapter.OnTransferPosListener
import rl.tx.asffck.commonsdk.app.ui.adapter.RingtoneContactKeyAdapter
import rl.tx.asffck.commonsdk.app.ui.adapter.WifimImageNodeAdapter
import rl.tx.asffck.commonsdk.app.ui.adapter.WifimVideoNodeAdapter
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode1
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode2
import rl.tx.asffck.commonsdk.app.ui.adapter.node.video.VideoNode1
import rl.tx.asffck.commonsdk.app.ui.adapter.node.video.VideoNode2
import rl.tx.asffck.commonsdk.app.ui.view.loadCallBack.SearchEmptyCallback

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    /**
     * One entry per callback: a single group from nodeCheckClick1, or a group followed by a child
     * from nodeCheckClick2.
     */
    private val reported = mutableListOf<List<BaseNode>>()
    private val proxy = object : NodeAdapterProxyClick {
        override fun nodeCheckClick1(entity: BaseNode) {
            reported += listOf(entity)
        }

        override fun nodeCheckClick2(entity1: BaseNode, entity2: BaseNode) {
            reported += listOf(entity1, entity2)
        }
    }
    /**
     * Two dates in different months, so the list splits into two headers; only the year and month
     * reach the header text.
     */
    private val march = GregorianCalendar(2024, Calendar.MARCH, 10).timeInMillis
    private val april = GregorianCalendar(2024, Calendar.APRIL, 2).timeInMillis

    private var shown: ActivityController<Activity>? = null

    @Before
    fun setUp() {
        // The nodes and providers read strings and the app through utilcode, which needs Utils set
        // up before every test.
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** Closes the screen, so that the app is in the background again for the tests that follow. */
    @After
    fun tearDown() {
        shown?.pause()?.stop()?.destroy()
    }

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        // The controller is kept so that tearDown can close the screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().also { shown = it }.get()
        val list = RecyclerView(activity)
        // Three columns: headers must span all three, and cells take one each, which the span
        // assertions check.
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = adapter
        activity.setContentView(list)
        // An explicit measure and layout make the view holders exist now; without it
        // findViewHolderForAdapterPosition would return null.
        return relayout(list)
    }

    private fun relayout(list: RecyclerView): RecyclerView {
        // 1080 by 4000 pixels is tall enough for every row of these short lists, so no position is
        // left off-screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * The !! makes the test fail at once if a position was not laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun <T : View> RecyclerView.find(position: Int, id: Int): T = row(position).findViewById<T>(id)!!

    private fun RecyclerView.text(position: Int, id: Int) = find<TextView>(position, id).text.toString()

    private fun RecyclerView.checked(position: Int, id: Int) = find<CheckBox>(position, id).isChecked

    @Test
    fun imageListShowsMonthHeadersOverImageCellsAndReportsCheckClicks() {
        val a = ImageNode2("/sdcard/a.jpg", 100, march)
        val b = ImageNode2("/sdcard/b.jpg", 250, march)
        val c = ImageNode2("/sdcard/c.jpg", 2048, april)
        // ImageNode2(true) is a placeholder that still takes a row, so this month's view types
        // read 0, 1, 1, 1.
        val first = ImageNode1(march, mutableListOf(a, b, ImageNode2(true)), true).apply { setAllFileSize(350) }
        val second = ImageNode1(april, mutableListOf<BaseNode>(c), true).apply { setAllFileSize(2048) }
        val adapter = WifimImageNodeAdapter(proxy)
        adapter.setList(listOf(first, second))
        val list = show(adapter)

        // The flattened, expanded list is: March header, a, b, placeholder, April header, c.
        assertEquals(listOf(0, 1, 1, 1, 0, 1), (0 until adapter.itemCount).map(adapter::getItemViewType))
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Spans: 3 for the headers at 0 and 4, 1 for the cell at 1.
        assertEquals(listOf(3, 1, 3), listOf(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(4)))
        assertEquals("2024年03月", list.text(0, R.id.node_group_date))
        // 350 bytes with two decimals gives "350.00B"; 2048 bytes is 2048 / 1024 = "2.00KB".
        assertEquals("350.00B", list.text(0, R.id.node_group_size))
        assertEquals("2.00KB", list.text(4, R.id.node_group_size))

        // Tapping the header's check selects the whole month and reports only the header.
        list.find<View>(0, R.id.node_group_check).performClick()
        relayout(list)
        assertEquals(listOf(listOf<BaseNode>(first)), reported)
        // The expected selected size, 350, equals a's 100 plus b's 250.
        assertEquals("已选350.00B", list.text(0, R.id.node_group_size))
        assertTrue(list.checked(0, R.id.node_group_check) && list.checked(1, R.id.node_child_check) && list.checked(2, R.id.node_child_check))

        // Position 5 is c's cell under the April header; its tap reports the parent found from the
        // child first, then c.
        list.find<View>(5, R.id.node_child_check).performClick()
        relayout(list)
        assertEquals(listOf(second, c), reported[1])
        assertTrue(c.getCheck() && list.checked(5, R.id.node_child_check))
    }

    @Test
    fun videoListShowsMonthHeadersOverVideoCellsReportsCheckClicksAndFoldsOnHeaderTap() {
        val a = VideoNode2("/sdcard/a.mp4", 3000)
        val b = VideoNode2("/sdcard/b.mp4", 1000)
        // The size is set by hand here: 1536 / 1024 gives "1.50KB". The placeholder, with its null
        // path and size 0, still takes a row.
        val first = VideoNode1(march, mutableListOf(a, b, VideoNode2(null, 0, true)), true).apply { allFileSize = 1536 }
        val second = VideoNode1(april, mutableListOf<BaseNode>(VideoNode2("/sdcard/c.mp4", 10)), true)
        val adapter = WifimVideoNodeAdapter(proxy)
        adapter.setList(listOf(first, second))
        val list = show(adapter)

        // The same flattened layout as the image list: each header is followed by all its
        // children, including the placeholder.
        assertEquals(listOf(0, 1, 1, 1, 0, 1), (0 until adapter.itemCount).map(adapter::getItemViewType))
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(4))
        assertEquals("2024年04月", list.text(4, R.id.node_group_date))
        assertEquals("1.50KB", list.text(0, R.id.node_group_size))

        list.find<View>(0, R.id.node_group_check).performClick()
        relayout(list)
        assertEquals(listOf(listOf<BaseNode>(first)), reported)
        // 3000 + 1000 = 4000 selected bytes, and 4000 / 1024 = 3.906, shown as "3.91KB";
        // setAllStatus leaves the placeholder out of the sum.
        assertEquals("已选3.91KB", list.text(0, R.id.node_group_size))
        // Position 2 is b's cell, whose check shows the children were redrawn after the group
        // change.
        assertTrue(a.check && b.check && list.checked(2, R.id.node_child_check))

        // Unchecking a reports its group first and a second; no relayout is needed because only
        // node state is asserted.
        list.find<View>(1, R.id.node_child_check).performClick()
        assertEquals(listOf(first, a), reported[1])
        assertTrue(!a.check)

        // Tapping the header row, not its check, collapses March, so only the two headers and
        // April's cell remain.
        list.row(0).performClick()
        assertEquals(listOf(0, 0, 1), (0 until adapter.itemCount).map(adapter::getItemViewType))
    }

    @Test
    fun contactRowsShowTheirTextAndHeadAndReportRowAndRadioClicksWithThePosition() {
        // A real bitmap, so that the head ImageView's drawable can be compared by identity.
        val head = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        val clicks = mutableListOf<Pair<Int, Int>>()
        // setOnTransferPosListener returns the adapter, which allows the chained assignment.
        val adapter = RingtoneContactKeyAdapter().setOnTransferPosListener(object : OnTransferPosListener {
            override fun OnPosition(view: View, position: Int) {
                clicks += view.id to position
            }
        })
        // Bob and Carol keep the default null head.
        adapter.setList(listOf(ContactInfo("Alice", head), ContactInfo("Bob"), ContactInfo("Carol")))
        val list = show(adapter)

        assertEquals(listOf("Alice", "Bob", "Carol"), (0..2).map { list.text(it, R.id.ringtone_contact_name) })
        // assertSame proves that the row shows the very Bitmap held by the ContactInfo.
        assertSame(head, (list.find<ImageView>(0, R.id.ringtone_contact_head).drawable as BitmapDrawable).bitmap)
        list.row(2).performClick()
        list.find<View>(1, R.id.ringtone_contact_radio).performClick()
        // Row clicks arrive with the root's id and radio clicks with the radio's id, each in tap
        // order and with its own position.
        assertEquals(listOf(R.id.ringtone_contact_adapter_cl to 2, R.id.ringtone_contact_radio to 1), clicks)
    }

    @Test
    fun emptySearchStateShowsTheEmptySearchLayout() {
        // getRootView inflates the callback's layout against the application, and the root of that
        // layout is the text view itself.
        val view = SearchEmptyCallback().getRootView(RuntimeEnvironment.getApplication())
        assertEquals(R.id.search_empty_text, view.id)
        assertEquals("没有搜索到相关内容", (view as TextView).text.toString())
    }
}
