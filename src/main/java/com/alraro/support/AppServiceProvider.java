/*
 * Factory that returns the AppService built by AppServiceModule and fails through ProvisionChecks
 * if the module returns null. The single provider instance is created by the holder class on the
 * first getInstance call.
 */
package com.alraro.support;

public final class AppServiceProvider implements InstanceFactory {

	public static AppServiceProvider getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static AppService provideAppService() {
		return (AppService) ProvisionChecks.requireProvided(AppServiceModule.provideService(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public AppService get() {
		return provideAppService();
	}

	private abstract static class InstanceHolder {
		private static final AppServiceProvider INSTANCE = new AppServiceProvider();
	}
}
