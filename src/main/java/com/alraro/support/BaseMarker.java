/*
 * Empty abstract base class with only a public no-argument constructor.
 */
package com.alraro.support;

public abstract class BaseMarker {
   public BaseMarker() {
   }
}
