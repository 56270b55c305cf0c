/*
 * Cast task that, when run, asks the controller's client to launch the stored device using this
 * task's API client.
 */
package com.alraro.support;

final class CastDeviceTask extends BaseCastTask {
  final CastController session;
  final com.google.android.gms.cast.d device;

  CastDeviceTask(CastController controller, com.google.android.gms.cast.d device) {
    super(controller, false);
    session = controller;
    this.device = device;
  }

  @Override
  protected final void execute() {
    CastController.getClient(session).launch(getApiClient(), device);
  }
}
