/*
 * Leaf node of the image tree for one image, or a placeholder when it is built with hasEmptyData
 * true. Path and check are bindable and notify through a registry that is created on first use, as
 * in the group node. imageSize and hasEmptyData are plain vars that ImageNode1 reads when it
 * counts selections and sums sizes.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.node.image

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import rl.tx.asffck.commonsdk.BR

class ImageNode2: BaseNode,Observable {
    private var imagePath: String? = null
    var imageSize: Long = 0//图片大小
    var hasEmptyData: Boolean = false
    var createTime: Long = 0//创建时间
    private var check: Boolean = false

    var mark: Int = 0

    var allSize: Int = 0
    var add: Boolean = false
    var fileNewName: String? = null

    @Transient
    private var mCallbacks: PropertyChangeRegistry? = null

    /**
     * Returning null makes the node adapter treat this node as a leaf with no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    constructor()

    constructor(imagePath: String,imageSize: Long,createTime:Long) {
        setImagePath(imagePath)
        this.imageSize = imageSize
        this.createTime = createTime
    }

    /**
     * Placeholder constructor: the path stays null and the size stays 0, and ImageNode1 skips such
     * nodes when it counts or selects.
     */
    constructor(hasEmptyData: Boolean) {
        this.hasEmptyData = hasEmptyData
    }

    @Bindable
    fun getCheck(): Boolean {
        return check
    }

    /**
     * ImageNode1.setAllStatus calls this once for each real child, so each bound check view
     * updates.
     */
    fun setCheck(check: Boolean) {
        this.check = check
        notifyPropertyChanged(BR.check)
    }

    @Bindable
    fun getImagePath(): String? {
        return imagePath
    }

    fun setImagePath(imagePath: String?) {
        this.imagePath = imagePath
        notifyPropertyChanged(BR.imagePath)
    }

    fun getMyData(): String{
        // Reads createTime, which is not bindable, so changing createTime later does not refresh
        // bound text.
        return TimeUtils.millis2String(createTime, "yyyy年MM月")!!
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (mCallbacks == null) {
                mCallbacks = PropertyChangeRegistry()
            }
        }
        mCallbacks!!.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks!!.remove(callback)
    }

    fun notifyChange() {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks!!.notifyCallbacks(this, 0, null)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        synchronized(this) {
            if (mCallbacks == null) {
                return
            }
        }
        mCallbacks!!.notifyCallbacks(this, fieldId, null)
    }
}
