package com.alraro.support;

/**
 * Returns the resource unchanged and ignores options; one shared instance.
 */
public class IdentityTransform implements ResourceTransform {
   private static final IdentityTransform INSTANCE = new IdentityTransform();

   public static ResourceTransform getInstance() {
      return INSTANCE;
   }

   @Override
   public ResourceValue transform(ResourceValue resource, Options options) {
      return resource;
   }
}
