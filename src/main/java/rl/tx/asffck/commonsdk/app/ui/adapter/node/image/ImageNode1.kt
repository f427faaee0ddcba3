/*
 * Group node of the image tree: it holds ImageNode2 children and exposes its date, check and size
 * fields to data binding. Each setter stores its value and then notifies callbacks with its BR id.
 * The callback registry is only created by the first addOnPropertyChangedCallback, so any
 * notification sent before that is dropped. setAllStatus pushes one select state down to the
 * children and stores their summed size, while getSelectNumber counts the checked children. Both
 * skip placeholder children that have hasEmptyData set, and both assume every child is an
 * ImageNode2.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.node.image

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import rl.tx.asffck.commonsdk.BR
import rl.tx.asffck.commonsdk.R

class ImageNode1:BaseExpandNode,Observable{

    private var date:Long =0//创建时间
    private var allFileSize:Long=0
    private var allSelectFileSize:Long=0
    /**
     * A plain field with no change notification; in this class only setAllStatus writes it.
     */
    var allCheck:Boolean=false
    private var check:Boolean=false

    var albumData: MutableList<BaseNode>? = null  //图片数据

    @Transient
    private var mCallbacks: PropertyChangeRegistry? = null

    constructor()
    /**
     * The notification from setDate does nothing here, because no callback can be registered yet.
     */
    constructor(date: Long, albumData: MutableList<BaseNode>?,isExpanded: Boolean) {
        setDate(date)
        this.albumData = albumData
        this.isExpanded = isExpanded
    }

    override val childNode: MutableList<BaseNode>?
        get() = albumData

    /**
     * For children that are checked, checked, a checked placeholder and unchecked, the count is 2.
     * A null list gives 0.
     */
    fun getSelectNumber(): Int {
        var selectNumber = 0
        if (null != albumData) {
            for (node in albumData!!) {
                // A child that is not an ImageNode2 throws ClassCastException here.
                val imageNode2 = node as ImageNode2
                if (!imageNode2.hasEmptyData && imageNode2.getCheck()) {
                    selectNumber++
                }
            }
        }
        return selectNumber
    }

    @Bindable
    fun getDate(): Long {
        return date
    }

    fun setDate(date: Long) {
        this.date = date
        notifyPropertyChanged(BR.date)
    }

    @Bindable
    fun getCheck(): Boolean {
        return check
    }

    fun setCheck(check: Boolean) {
        this.check = check
        notifyPropertyChanged(BR.check)
    }

    fun getMyData(): String{
        // Formats the date as year plus month with the 年 and 月 markers, so every day of one month
        // gives the same text.
        return TimeUtils.millis2String(getDate(), "yyyy年MM月")!!
    }

    @Bindable
    fun getAllSelectFileSize(): Long {
        return allSelectFileSize
    }

    fun setAllSelectFileSize(allSelectFileSize: Long) {
        this.allSelectFileSize = allSelectFileSize
        notifyPropertyChanged(BR.allSelectFileSize)
    }

    @Bindable
    fun getAllFileSize(): Long {
        return allFileSize
    }

    fun setAllFileSize(allFileSize: Long) {
        this.allFileSize = allFileSize
        notifyPropertyChanged(BR.allFileSize)
    }

    /**
     * Because check and allSelectFileSize are arguments, a binding expression that passes them
     * re-evaluates when either one notifies. The unselected branch ignores them and uses
     * allFileSize. For example, check true with 1536 gives the selected label followed by 1.50KB.
     */
    fun getMyAllFileSize(check: Boolean,allSelectFileSize:Long): String {
        val select:String
        if (check){
            select=StringUtils.getString(R.string.public_selected)+ConvertUtils.byte2FitMemorySize(allSelectFileSize, 2)
        }else{
            select=ConvertUtils.byte2FitMemorySize(allFileSize, 2)
        }

        return select
    }

    /**
     * Puts the group and every real child into the same state and recomputes the size. For
     * example, selecting children of 100 and 250 bytes plus one placeholder gives 350, and
     * deselecting them gives 0.
     */
    fun setAllStatus(isSelect: Boolean){

        //标识全选
        allCheck=isSelect
        setCheck(isSelect)


        //实际的每条子数据
        var allSelectFileSize: Long=0
        albumData?.let{
            for (node in it) {
                val imageNode2 = node as ImageNode2
                if (!imageNode2.hasEmptyData) {//只要有数据就统一
                    // Each child notifies its own bindings, so every bound check view refreshes on
                    // its own.
                    imageNode2.setCheck(isSelect)
                    allSelectFileSize = (allSelectFileSize + imageNode2.imageSize)
                }
            }
        }
        // Deselecting stores 0 instead of the summed sizes, so the selected label never shows an
        // old total.
        setAllSelectFileSize(if (isSelect) allSelectFileSize else 0)
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        // The lock covers only the lazy creation, so two threads adding the first callback end up
        // sharing one registry.
        synchronized(this) {
            if (mCallbacks == null) {
                mCallbacks = PropertyChangeRegistry()
            }
        }
        mCallbacks!!.add(callback)
    }

    /**
     * Removing a callback before any has been added returns without creating a registry.
     */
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
        // Field id 0 tells listeners that every property may have changed.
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
