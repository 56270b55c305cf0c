package com.alraro.support;

import androidx.compose.ui.Modifier;

final class InvokeListener extends Modifier.ModifierNode implements EventListenerNode {
   private Callback2 callback;

   public InvokeListener(Callback2 callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void onEvent(NodeEvent event) {
      this.callback.invoke(event);
   }

   /**
    * The new callback receives the next event; the callback's return value is always discarded.
    */
   public final void setCallback(Callback2 callback) {
      this.callback = callback;
   }
}
