/*
 * Serves image requests whose uri uses the file scheme and whose first path segment is
 * android_asset, by opening the rest of the uri as an app asset. canHandle decides whether this
 * fetcher applies; load then strips the fixed prefix through getAssetPath and wraps the opened
 * stream in a Result marked as coming from disk.
 */
package com.alraro.support;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

class AssetUriFetcher extends ImageFetcher {
   // length of "file:///android_asset/"
   private static final int PREFIX_LENGTH = 22;
   private final AssetManager assets;

   public AssetUriFetcher(Context context) {
      this.assets = context.getAssets();
   }

   @Override
   public ImageFetcher.Result load(ImageRequest request, int ratio) throws IOException {
      InputStream stream = this.assets.open(getAssetPath(request));
      return new ImageFetcher.Result(stream, ImageLoader.Source.DISK);
   }

   static String getAssetPath(ImageRequest request) {
      return request.uri.toString().substring(PREFIX_LENGTH);
   }

   @Override
   public boolean canHandle(ImageRequest request) {
      Uri paramUri = request.uri;
      if (!"file".equals(paramUri.getScheme())) {
         return false;
      } else {
         List str = paramUri.getPathSegments();
         if (str.isEmpty()) {
            return false;
         } else {
            return "android_asset".equals(str.get(0));
         }
      }
   }
}
