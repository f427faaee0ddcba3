// Stand-in for LoadSir's Callback (no registry serves LoadSir): a load state whose view is the
// layout that onCreateView names.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {
    private View rootView;

    protected abstract int onCreateView();

    /** The state's view, inflated once from onCreateView's layout, as LoadSir shows it. */
    public View getRootView(Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
        }
        return rootView;
    }
}
