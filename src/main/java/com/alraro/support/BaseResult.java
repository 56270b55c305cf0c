package com.alraro.support;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Base of the app's safe-parcelable results: Play services' AbstractSafeParcelable. */
public abstract class BaseResult extends AbstractSafeParcelable {
}
