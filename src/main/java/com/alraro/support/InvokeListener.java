/*
 * Compose draw modifier node that hands each draw pass's ContentDrawScope to a replaceable
 * callback. setCallback swaps the callback, so later draws use the new one without recreating the
 * node.
 */
package com.alraro.support;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import kotlin.jvm.functions.Function1;

final class InvokeListener extends Modifier.Node implements DrawModifierNode {
   private Function1 callback;

   public InvokeListener(Function1 callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void draw(ContentDrawScope event) {
      this.callback.invoke(event);
   }

   public final void setCallback(Function1 callback) {
      this.callback = callback;
   }
}
