/*
 * Binds a ContactInfo to the ringtone contact row. setDatas stores the contact, marks it dirty and
 * schedules a rebind; executeBindings later copies the name into ringtoneContactName. mDirtyFlags
 * records what still needs binding and is read and written only under this object's lock, because
 * a setter may run on a different thread from the one that binds. Only the name is bound; the head
 * image and the radio are exposed as fields only.
 */
package rl.tx.asffck.commonsdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import rl.tx.asffck.commonsdk.BR;
import rl.tx.asffck.commonsdk.R;
import rl.tx.asffck.commonsdk.app.data.bean.ContactInfo;

/** Written in the shape the data-binding compiler generates for layout adapter_ringtone_contact_key. */
public class AdapterRingtoneContactKeyBinding extends ViewDataBinding {
    public final LinearLayout ringtoneContactAdapterCl;
    public final ImageView ringtoneContactHead;
    public final TextView ringtoneContactName;
    public final RadioButton ringtoneContactRadio;
    protected ContactInfo mDatas;
    /**
     * Starts as -1, with every bit set, so the first executeBindings binds everything even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public AdapterRingtoneContactKeyBinding(DataBindingComponent component, View root) {
        // Passing 0 local fields means no observable objects are watched, which is why
        // onFieldChange always returns false.
        super(component, root, 0);
        ringtoneContactAdapterCl = (LinearLayout) root;
        ringtoneContactHead = root.findViewById(R.id.ringtone_contact_head);
        ringtoneContactName = root.findViewById(R.id.ringtone_contact_name);
        ringtoneContactRadio = root.findViewById(R.id.ringtone_contact_radio);
        // Links the root view to this binding, so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    public ContactInfo getDatas() {
        return mDatas;
    }

    public void setDatas(ContactInfo datas) {
        mDatas = datas;
        synchronized (this) {
            // Bit 0x1 marks datas as changed; 0x2 is the bit that invalidateAll sets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.datas);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.datas == variableId) {
            setDatas((ContactInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared inside the lock, so a change that arrives during binding sets
            // fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        // Any dirty bit, including invalidateAll's 0x2, rebinds the name; a null contact clears
        // the text.
        if (dirtyFlags != 0) {
            ringtoneContactName.setText(mDatas == null ? null : mDatas.getName());
        }
    }
}
