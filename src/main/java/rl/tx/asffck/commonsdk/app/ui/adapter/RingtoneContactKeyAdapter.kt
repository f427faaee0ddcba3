/*
 * Binds each ContactInfo into a list row and shows the contact's bitmap only when one is present.
 * Clicks on the row container and on its radio view both go to one listener, along with the row's
 * position. The listener must be set with setOnTransferPosListener before any click, because
 * onItemClick is lateinit.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import rl.tx.asffck.commonsdk.R
import rl.tx.asffck.commonsdk.app.data.bean.ContactInfo
import rl.tx.asffck.commonsdk.app.utils.view.recyclerview.adapter.BaseBindingQuickAdapter
import rl.tx.asffck.commonsdk.databinding.AdapterRingtoneContactKeyBinding

class RingtoneContactKeyAdapter :
    BaseBindingQuickAdapter<ContactInfo,AdapterRingtoneContactKeyBinding>(R.layout.adapter_ringtone_contact_key){

    lateinit var onItemClick: OnTransferPosListener

    override fun convertHolder(holder: BaseViewHolder, item: ContactInfo) {
        binding.datas=item
        if (null != item.drawable) {
            binding.ringtoneContactHead.setImageBitmap(item.drawable)
        }

        binding.ringtoneContactAdapterCl.setOnClickListener {
            // The position is read at click time, so it stays correct after rows above this one
            // are inserted or removed.
            onItemClick.OnPosition(it,holder.bindingAdapterPosition)
        }
        binding.ringtoneContactRadio.setOnClickListener {
            onItemClick.OnPosition(it,holder.bindingAdapterPosition)
        }
    }

    fun setOnTransferPosListener(onTransferPosListener: OnTransferPosListener):RingtoneContactKeyAdapter {
        onItemClick=onTransferPosListener
        return this
    }

}
