/*
 * Runs the device-info and media helpers under Robolectric, whose shadows replace the wallpaper,
 * content, activity, battery and camera services. Each test first feeds a service known values and
 * then reads them back through a helper, so its setup calls must come before the helper calls it
 * checks. Nested classes supply what Robolectric lacks: a wallpaper drawable shadow, a media
 * provider with two sized rows, and a repository whose annotated fields construction must fill.
 * The blankj Utils gets the test application before every test.
 */
package rl.tx.asffck.commonsdk.app.utils

import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.BatteryManager
import android.util.Range
import android.util.SizeF
import com.blankj.utilcode.util.Utils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWallpaperManager
import rl.tx.asffck.commonsdk.app.utils.deviceinfo.BasisInfo
import rl.tx.asffck.commonsdk.app.utils.deviceinfo.BatteryInfo
import rl.tx.asffck.commonsdk.app.utils.deviceinfo.BatteryUtils
import rl.tx.asffck.commonsdk.app.utils.deviceinfo.CameraInfo
import rl.tx.asffck.commonsdk.app.utils.mediadata.AudioUtils
import rl.tx.asffck.commonsdk.app.utils.mediadata.BaseRepository
import rl.tx.asffck.commonsdk.app.utils.statistics.auto.AutoWired
import rl.tx.asffck.commonsdk.app.utils.statistics.point.HttpService

@RunWith(RobolectricTestRunner::class)
class DeviceAndMediaTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
    }

    /**
     * Encodes a blank ARGB bitmap of the given size as PNG bytes, so a decoder reports exactly
     * that width and height. It is used both for the wallpaper file and for album art.
     */
    private fun png(width: Int, height: Int): ByteArray =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Robolectric keeps the wallpapers set but gives no drawable of them: this gives the home one's. */
    @Implements(WallpaperManager::class)
    class WallpaperDrawable : ShadowWallpaperManager() {
        @Implementation
        protected fun getDrawable(): Drawable = BitmapDrawable(null, getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    @Config(shadows = [WallpaperDrawable::class])
    fun wallpaperIsReadAndSetOnHomeOrLockAndHandedToTheSystemSetterOnARedmiNote4X() {
        // The sides are 30 by 20 so that they differ, which lets each assert tell which side was
        // read.
        val file = File(app.filesDir, "wall.png").apply { writeBytes(png(30, 20)) }
        val results = mutableListOf<Boolean>()
        // The test calls once with each flag value. Both wallpaper slots, home and lock, are
        // expected to be filled, and each call is expected to report true to its callback.
        WallpaperUtils.setDevicesWallpaper(file.path, false) { results += it }
        WallpaperUtils.setDevicesWallpaper(file.path, true) { results += it }
        assertEquals(listOf(true, true), results)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        assertEquals(30, wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        assertEquals(20, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!.height)
        // This reads through the shadow's getDrawable above, so a width of 30 shows that the home
        // bitmap is what comes back.
        assertEquals(30, WallpaperUtils.getDesktopWallpaperBitmap().width)

        // With this model, the test expects the file to be handed on in an ACTION_ATTACH_DATA
        // intent carrying its file Uri, and the callback still gets true.
        ShadowBuild.setModel("Redmi Note 4X")
        WallpaperUtils.setDevicesWallpaper(file.path, false) { results += it }
        val handed = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_ATTACH_DATA, handed.action)
        assertEquals(Uri.fromFile(file), handed.data)
        assertEquals(listOf(true, true, true), results)
    }

    /**
     * Every query gets the same two rows, ids 1 and 2 with sizes 1000 and 2500, whatever the Uri,
     * projection or selection. The other operations do nothing.
     */
    class FakeMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_size")).apply { addRow(arrayOf(1, 1000L)); addRow(arrayOf(2, 2500L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun audioCountTotalSizeAndAlbumArt() {
        // Registering under the authority "media" makes content queries to that authority reach
        // FakeMedia.
        Robolectric.setupContentProvider(FakeMedia::class.java, "media")
        val art = png(500, 300)
        // Only album 5 gets an art stream, so album 6 has nothing to open and is expected to give
        // null.
        shadowOf(app.contentResolver).registerInputStreamSupplier(Uri.parse("content://media/external/audio/albumart/5")) { ByteArrayInputStream(art) }
        assertEquals(2, AudioUtils.getAudioTotalLength())
        // 1000 + 2500 = 3500, taken from the provider's _size column.
        assertEquals(3500L, AudioUtils.getAudioTotalSize())
        assertEquals(500, AudioUtils.getAudioAlbumAvatar(5)!!.width)
        assertNull(AudioUtils.getAudioAlbumAvatar(6))
    }

    @Test
    fun sampleSizeKeepsBothSidesAtLeastTheTarget() {
        fun sample(width: Int, height: Int) = AudioUtils.computeSampleSize(BitmapFactory.Options().apply { outWidth = width; outHeight = height }, 200)
        // Against a target of 200, a 1000 × 1000 image gets 5, which brings it to 200 × 200.
        // Images whose sides are already near or under 200 keep a sample size of 1.
        assertEquals(listOf(1, 1, 5, 3, 1), listOf(sample(100, 80), sample(500, 300), sample(1000, 1000), sample(900, 300), sample(300, 450)))
    }

    class Repository : BaseRepository() {
        @AutoWired
        lateinit var service: HttpService

        @AutoWired
        lateinit var names: ArrayList<String>
    }

    @Test
    fun repositoryFieldsAreWiredOnConstruction() {
        val repository = Repository()
        assertTrue(Proxy.isProxyClass(repository.service.javaClass))
        assertTrue(repository.names.isEmpty())
    }

    @Test
    fun basisInfoReadsKernelOpenGlRootAndBaseband() {
        // This reads the /proc/version of the machine that runs the test, so the expected values
        // come from the same line rather than from fixed text.
        val version = File("/proc/version").readLines()[0]
        assertEquals(version.substringBefore("("), BasisInfo.getKernelVersion())
        BasisInfo.getLinuxKernalInfo()
        // ShadowLog keeps log calls by tag. The expected message holds the third space-separated
        // word, so "Linux version 5.15.0 (…" gives 5.15.0.
        assertTrue(ShadowLog.getLogsForTag("asffck").any { it.msg == "----Linux Kernal is : " + version.split(" ")[2] })
        val activities = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager)
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so 0x00030002 reads as 3.2.
        val gl = listOf(0x00010001, 0x00020000, 0x00030002).map {
            activities.setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = it })
            BasisInfo.getOpenGLVersion()
        }
        assertEquals(listOf("1.1", "2.0", "3.2"), gl)
        assertFalse(BasisInfo.isRoot())
        // The test environment has no baseband value, so the helper is expected to fall back to
        // "no message".
        assertEquals("no message", BasisInfo.getBaseBandVersion())
    }

    @Test
    fun batteryLevelTextsExtrasPercentageAndScreenTimes() {
        shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 64)
        assertEquals(64, BatteryInfo.getBatteryLevel())
        // In BatteryManager, 2, 5 and 4 are the charging, full and not-charging statuses, and 3, 1
        // and 2 are the overheat, unknown and good health codes.
        assertEquals(listOf("充电中", "已充满", "未充电"), listOf(2, 5, 4).map(BatteryInfo::getBatteryStatus))
        assertEquals(listOf("发热", "未知", "良好"), listOf(3, 1, 2).map(BatteryInfo::getHealthStatus))

        // The broadcast is sticky, so a later lookup of ACTION_BATTERY_CHANGED still finds it.
        // Level 35 of scale 50 gives 35 × 100 / 50 = 70 percent.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 35).putExtra("scale", 50)
            .putExtra(BatteryManager.EXTRA_HEALTH, 3).putExtra(BatteryManager.EXTRA_PLUGGED, 2).putExtra(BatteryManager.EXTRA_STATUS, 2))
        val battery = BatteryUtils.getBatteryInfoIntent()!!
        assertEquals(listOf(70, 3, 2, 2), listOf(BatteryUtils.getBatteryPowerPercentage(battery), BatteryUtils.getBatteryExtraHealth(battery),
            BatteryUtils.getBatteryExtraPlugged(battery), BatteryUtils.getBatteryExtraStatus(battery)))
        val none = Intent()
        // A bare Intent checks what each helper gives when its extra is missing.
        assertEquals(listOf(0, 100, -1, 1), listOf(BatteryUtils.getBatteryPowerPercentage(none), BatteryUtils.getBatteryExtraHealth(none),
            BatteryUtils.getBatteryExtraPlugged(none), BatteryUtils.getBatteryExtraStatus(none)))

        assertEquals(1000, BatteryInfo.getBatteryCapacity())
        assertEquals(430, BatteryUtils.getScreenOffAvailableTime(50))
        assertEquals(90, BatteryUtils.getScreenOnAvailableTime(50))
    }

    @Test
    fun cameraCharacteristicsAsText() {
        // A fresh object has no keys set. The helpers are expected to give empty text then, except
        // special effects, which reads 关.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        assertEquals(listOf("", "", "", "关"), listOf(CameraInfo.getAberrationMode(camera), CameraInfo.getResolution(camera),
            CameraInfo.getTimestampSource(camera), CameraInfo.getSpecialEffects(camera)))
        shadowOf(camera).apply {
            set(CameraCharacteristics.COLOR_CORRECTION_AVAILABLE_ABERRATION_MODES, intArrayOf(0, 2))
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES, floatArrayOf(1.8f, 2.4f))
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(1, 4, 9))
            set(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, intArrayOf(0, 2))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, intArrayOf(0, 2))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES, intArrayOf(3))
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 4000, 3000))
            set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, floatArrayOf(4.2f))
            set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, Range(100, 3200))
            set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, SizeF(6.4f, 4.8f))
            set(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS, intArrayOf(1, 0))
            set(CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE, CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE_REALTIME)
        }
        // The active array gives 4000 × 3000 = 12,000,000 pixels, shown as 12.0 MP in the default
        // locale's number format. Autofocus mode 9 has no name in the helper, so it reads 未知.
        assertEquals(
            listOf("关,高质量", "1.8", "自动,拍照实时对焦,未知", "OFF,FULL", "关,自动闪烁", "自动", String.format("%.1f", 12.0f) + " MP",
                "4000 × 3000", "4.2 mm", "100 - 3200", "6.4 × 4.8", "开", "实时"),
            listOf(CameraInfo.getAberrationMode(camera), CameraInfo.getAperture(camera), CameraInfo.getAutoFocus(camera),
                CameraInfo.getFaceMode(camera), CameraInfo.getFlashMode(camera), CameraInfo.getFlashingMode(camera),
                CameraInfo.getMillionResolution(camera), CameraInfo.getResolution(camera), CameraInfo.getFocalLength(camera),
                CameraInfo.getIsoRange(camera), CameraInfo.getSensorSize(camera), CameraInfo.getSpecialEffects(camera),
                CameraInfo.getTimestampSource(camera))
        )
    }
}
