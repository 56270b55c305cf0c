package com.alraro.support;

import android.net.Uri;

/**
 * Where a LoadedImage comes from.
 */
interface ImageSource {
    Uri getUri();
}
