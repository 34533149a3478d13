package com.lanretix.pass.launcher;

public final class MainViewModelKeyProvider implements zf.a_2 {
  public static String resolveKeyName() {
    // The result of wf.b_2.d is cast to String. get() returns this same value.
    return (String) wf.b_2.d(MainViewModelKey.keyName());
  }

  @Override
  public String get() {
    return resolveKeyName();
  }
}
