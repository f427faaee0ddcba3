/*
 * MainActivity is the app's main screen with view pages and tabs, and every lifecycle hook, setup
 * step and click handler on it is declared external, so all of its behavior runs in native code
 * that is bound when the class loads. The companion's static block must finish that registration
 * before any instance method is called, because calling an unbound external method throws
 * UnsatisfiedLinkError. The three private fields hold state that the native bodies share across
 * calls. The private static helpers take the activity as an explicit argument so native callbacks
 * can act on it.
 */
package rl.tx.asffck

import android.content.Intent
import android.os.Bundle
import android.view.View
import anke0.DtcLoader
import anke0.hidden.Hidden0
import com.lxj.xpopup.core.BasePopupView
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import rl.tx.asffck.commonsdk.app.app.BaseActivity
import rl.tx.asffck.commonsdk.app.data.bean.UpdateData
import rl.tx.asffck.commonsdk.app.ui.dialog.updata.UpdateDialog
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckPrivacy
import rl.tx.asffck.databinding.ActivityMainBinding

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    external override fun layoutId(): Int

    /**
     * Starts at 0. No Kotlin code here reads or writes it, so only the native bodies update it.
     */
    private var exitTime: Long = 0
    /**
     * Both dialog references start as null and are set only from native code, so any code that
     * reads them must handle null.
     */
    private var updateDialog: BasePopupView? = null
    private var updateDialogCustom: UpdateDialog? = null

    companion object {
        init {
            // Method bodies of this class are bound from native code
            DtcLoader.registerNativesForClass(1, MainActivity::class.java)
            // Runs after registration in the same static initializer, so it sees the class with
            // its natives already bound.
            Hidden0.special_clinit_1_60(MainActivity::class.java)
        }

        // Lets the user protocol callback reach the private initBaidu()
        @JvmStatic
        external fun `access$initBaidu`(activity: MainActivity)

        /**
         * Each of these private helpers receives the activity plus one observed value, and that
         * value may be null.
         */
        @JvmStatic
        private external fun `createObserver$lambda_2`(activity: MainActivity, flag: Boolean?)

        @JvmStatic
        private external fun `registerObserver$lambda_4`(activity: MainActivity, flag: Boolean?)

        @JvmStatic
        private external fun `registerObserver$lambda_6`(activity: MainActivity, flag: Boolean?)

        @JvmStatic
        private external fun `selectedClickNoRepeat$lambda_3`(activity: MainActivity, clickPosition: Int, isTargetNav: View?)

        @JvmStatic
        private external fun `createObserver$lambda_1`(activity: MainActivity, updateData: UpdateData?)

        @JvmStatic
        private external fun `createObserver$lambda_1$lambda_0`(activity: MainActivity, it: UpdateData?)
    }

    external override fun initView(savedInstanceState: Bundle?)

    external override fun onPause()

    external override fun initEvent()



    external override fun createObserver()

    private external fun init()

    private external fun initViews()

    private external fun initBaidu()

    private external fun registerObserver()

    private external fun addPermissionRequest()

    external override fun onBackKeyDown()


    //处理各种点击事件   如果是已经选中的点击没有任何事件防止无成果的UI刷新
    private external fun selectedClickNoRepeat(tabStatus: View, tag: Int)

    //设置选中的viewPage以及tab
    private external fun setSelectViewPageAndTab(selectedItemId: Int)


    override external fun onNewIntent(intent: Intent?)


    private external fun addUserProtocolDialog()

    @CheckPrivacy
    private external fun addVersionUpdate()
    @CheckPrivacy
    private external fun externalStartConnect(intent: Intent?)
    override external fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    override external fun onDestroy()


}
