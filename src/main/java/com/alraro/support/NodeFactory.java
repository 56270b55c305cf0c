/*
 * Local value provider whose createNode builds ComposeFlags tied to this factory, the given key
 * and the stored MutationPolicy.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function0;

public final class NodeFactory extends LocalValueProvider {
   private final MutationPolicy scope;

   public NodeFactory(MutationPolicy scope, Function0 factory) {
      super(factory);
      this.scope = scope;
   }

   @Override
   public ComposeFlags createNode(Object key) {
      // The third argument is true only when key is null.
      return new ComposeFlags(this, key, key == null, this.scope, null, null, true);
   }
}
