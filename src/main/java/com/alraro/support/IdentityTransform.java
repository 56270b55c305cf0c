/*
 * Glide transcoder that returns the given resource unchanged and ignores the options; getInstance
 * hands out one shared, stateless instance.
 */
package com.alraro.support;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class IdentityTransform implements ResourceTranscoder {
   private static final IdentityTransform INSTANCE = new IdentityTransform();

   public static ResourceTranscoder getInstance() {
      return INSTANCE;
   }

   @Override
   public Resource transcode(Resource resource, Options options) {
      return resource;
   }
}
