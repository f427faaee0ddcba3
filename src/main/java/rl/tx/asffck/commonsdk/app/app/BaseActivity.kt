/*
 * Gives every screen a fixed start-up order: shared libraries first, then the content view and its
 * binding, then the ViewModel, then the subclass hooks. mDatabind and mViewModel are lateinit and
 * are assigned only in onCreate. A subclass must therefore not read them before super.onCreate has
 * returned, and the hooks may rely on both being set.
 */
package rl.tx.asffck.commonsdk.app.app

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import com.orhanobut.hawk.Hawk
import java.lang.reflect.ParameterizedType
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Base of the app's screens: binds layoutId() to DB, makes the VM named by the subclass, then runs
 * initView, createObserver and initEvent. The back key goes to onBackKeyDown.
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM

    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initEvent()

    abstract fun createObserver()

    abstract fun onBackKeyDown()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app starts here: the utilities and the Hawk store the rest of the app reads
        Utils.init(application)
        // The isBuilt guard makes sure that a second screen's onCreate does not build the store
        // again.
        if (!Hawk.isBuilt()) Hawk.init(this).build()
        mDatabind = DataBindingUtil.setContentView(this, layoutId())
        // With a lifecycle owner set, LiveData used in the layout's expressions updates the views
        // while the screen is active.
        mDatabind.lifecycleOwner = this
        @Suppress("UNCHECKED_CAST")
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        initView(savedInstanceState)
        createObserver()
        initEvent()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown()
            // Returning true consumes the back key, so the default back handling never runs and
            // onBackKeyDown alone decides what happens.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
