package com.alraro.support;

import com.google.android.gms.common.api.Result;

/** A Play services API result (it carries a Status). */
public interface Result2 extends Result {
}
