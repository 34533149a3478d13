/*
 * Provider that returns MainViewModelKey's string after passing it through Dagger's non-null
 * check, which throws on null.
 */
package com.lanretix.pass.launcher;

public final class MainViewModelKeyProvider implements javax.inject.Provider {
  public static String resolveKeyName() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelKey.keyName());
  }

  @Override
  public String get() {
    return resolveKeyName();
  }
}
