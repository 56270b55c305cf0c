package com.alraro.support;

/**
 * Implemented by types that hand out a ViewModelStore.
 */
public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}
