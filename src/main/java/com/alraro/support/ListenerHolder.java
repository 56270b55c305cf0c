/*
 * Pairs one fixed Listener with an insertion-ordered set of further objects, which starts empty.
 */
package com.alraro.support;

import java.util.LinkedHashSet;

final class ListenerHolder {
   public final Listener listener;
   public final LinkedHashSet listeners = new LinkedHashSet();

   public ListenerHolder(Listener listener) {
      this.listener = listener;
   }
}
