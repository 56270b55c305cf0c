package com.alraro.support;

import androidx.lifecycle.ViewModelStore;

/**
 * Implemented by types that hand out a ViewModelStore.
 */
public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
