/*
 * Abstract base of the main screen's binding. Subclasses pass the binding component, the root view
 * and the count of observed fields straight to ViewDataBinding.
 */
package rl.tx.asffck.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Written in the shape the data-binding compiler generates for MainActivity's layout. That layout's
 * id and views live in the native library the repo lacks, so this binding binds none of them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
