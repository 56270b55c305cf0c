package com.alraro.support;

import androidx.lifecycle.ViewModel;

/** The app's view models: plain ViewModels, cleared with the store that holds them. */
public abstract class BaseViewModel extends ViewModel {
}
