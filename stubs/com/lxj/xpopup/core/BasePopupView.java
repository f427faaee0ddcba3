// Stand-in for XPopup's BasePopupView (no registry serves XPopup): the popup's root view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    public BasePopupView(Context context) {
        super(context);
    }
}
