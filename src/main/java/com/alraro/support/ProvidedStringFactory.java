/*
 * Lazily created singleton that supplies a String taken from ModuleStubs2.provideValue and passed
 * through ProvisionChecks.checkNotNullFromProvides. get and the static provideString take the same
 * path.
 */
package com.alraro.support;

public final class ProvidedStringFactory implements ValueFactory {
  /**
   * The holder class is loaded only when getInstance first reads INSTANCE.
   */
  private abstract static class SingletonHolder {
    private static final ProvidedStringFactory INSTANCE = new ProvidedStringFactory();
  }

  public static ProvidedStringFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static String provideString() {
    return (String) ProvisionChecks.checkNotNullFromProvides(ModuleStubs2.provideValue(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public String get() {
    return provideString();
  }
}
