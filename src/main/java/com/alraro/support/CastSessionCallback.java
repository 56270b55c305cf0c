/*
 * Forwards item events to a CastSessionController through its static accessors, reacting only to
 * name changes and state changes; every other callback does nothing. A name change logs the
 * transfer type, may hand off a transfer and then refreshes state. A state change logs the error,
 * clears the session and refreshes unless the transfer type is 2.
 */
package com.alraro.support;

final class CastSessionCallback implements ItemListener {
   final CastSessionController controller;

   CastSessionCallback(CastSessionController controller, ControllerAccessMarker marker) {
      this.controller = controller;
   }

   @Override
   public final void onCountChanged(SessionItem session, int value) {
   }

   @Override
   public final void onCreated(SessionItem session) {
   }

   @Override
   public final void onEnabledChanged(SessionItem session, boolean enabled) {
   }

   @Override
   public final void onIndexChanged(SessionItem session, int index) {
   }

   @Override
   public final void onLevelChanged(SessionItem session, int level) {
   }

   @Override
   public final void onNameChanged(SessionItem session, String name) {
      CastSessionController.logger().log("onSessionStarted with transferType = %d", new Object[]{CastSessionController.getTransferType(this.controller)});
      // Transfer type 2 is only handled when the settings allow it
      if (CastSessionController.getSettings(this.controller).isEnabled() && CastSessionController.getTransferType(this.controller) == 2) {
         CastSessionController.handleTransfer(this.controller);
      }

      // Runs whether or not the transfer branch fired.
      CastSessionController.refreshState(this.controller);
   }

   @Override
   public final void onRemoved(SessionItem session) {
   }

   @Override
   public final void onStateChanged(SessionItem session, int error) {
      CastSessionController.logger().log("onSessionEnded with error = %d", new Object[]{error});
      // Cleared before the type check, so the session is dropped even when the refresh is skipped
      // for type 2.
      CastSessionController.clearSession(this.controller);
      if (CastSessionController.getTransferType(this.controller) == 2) {
         return;
      }

      CastSessionController.refreshState(this.controller);
   }

   @Override
   public final void onTextChanged(SessionItem session, String text) {
   }
}
