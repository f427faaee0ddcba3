/*
 * Maps commonsdk's one data-bound layout to its binding class for DataBindingUtil. A view inflated
 * from that layout carries the tag "layout/adapter_ringtone_contact_key_0". getLayoutId turns that
 * tag into the layout id, and getDataBinder turns the id and root view into an
 * AdapterRingtoneContactKeyBinding. Any other tag gives 0 and any other layout gives null, so the
 * merged mapper moves on to other modules.
 */
package rl.tx.asffck.commonsdk;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import rl.tx.asffck.commonsdk.databinding.AdapterRingtoneContactKeyBinding;

/** Written in the shape the data-binding compiler generates: commonsdk's layouts and their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Indexed by BR id, so id 4 gives "datas"; an id outside 0..6 makes convertBrIdToString return
     * null.
     */
    private static final String[] BR_NAMES = {"_all", "allFileSize", "allSelectFileSize", "check", "datas", "date", "imagePath"};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.adapter_ringtone_contact_key) {
            return new AdapterRingtoneContactKeyBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/adapter_ringtone_contact_key_0".equals(tag) ? R.layout.adapter_ringtone_contact_key : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }
}
