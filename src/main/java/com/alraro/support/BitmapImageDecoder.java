/*
 * Glide resource decoder that turns an android.graphics.ImageDecoder.Source into a bitmap
 * resource. Glide asks handles first, which accepts every source. decode then casts its argument
 * and passes it to decodeBitmap, so an argument that is not an ImageDecoder.Source fails with
 * ClassCastException.
 */
package com.alraro.support;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

public final class BitmapImageDecoder implements ResourceDecoder {
  private static final String TAG = "BitmapImageDecoder";
  private final BitmapPool bitmapPool = new BitmapPoolAdapter();

  @Override
  public boolean handles(Object source, Options options) {
    return canDecode((ImageDecoder.Source) source, options);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options)
      throws IOException {
    return decodeBitmap((ImageDecoder.Source) source, width, height, options);
  }

  public Resource decodeBitmap(
      ImageDecoder.Source source, int width, int height, Options options)
      throws IOException {
    // DefaultOnHeaderDecodedListener gets the requested width, height and options, so ImageDecoder
    // sizes the output from them.
    Bitmap result =
        ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
    if (Log.isLoggable(TAG, Log.VERBOSE)) {
      result.getWidth();
      result.getHeight();
    }
    // BitmapPoolAdapter holds no bitmaps, so recycling this resource does not keep the bitmap for
    // reuse.
    return new BitmapResource(result, bitmapPool);
  }

  public boolean canDecode(ImageDecoder.Source source, Options options) {
    return true;
  }
}
