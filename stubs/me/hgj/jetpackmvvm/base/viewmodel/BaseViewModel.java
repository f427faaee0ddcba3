// Stand-in for JetpackMvvm's BaseViewModel (no registry serves JetpackMvvm): a plain ViewModel.
package me.hgj.jetpackmvvm.base.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Unlike JetpackMvvm's BaseViewModel, this one has no loadingChange holder.
 */
public class BaseViewModel extends ViewModel {
}
