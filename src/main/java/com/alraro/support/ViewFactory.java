/*
 * Hands out the shared DefaultProvider singleton and also holds one private DefaultFactory
 * instance.
 */
package com.alraro.support;

public abstract class ViewFactory {
   private static final Factory FACTORY = new DefaultFactory();

   public static Provider getProvider() {
      return DefaultProvider.INSTANCE;
   }
}
