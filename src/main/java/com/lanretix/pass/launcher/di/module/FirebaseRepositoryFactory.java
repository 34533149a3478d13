package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import repository.FirebaseRepository;

/**
 * Supplies a FirebaseRepository from DataModule.provideLogRepository, called afresh with the
 * current context on every get().
 */
public final class FirebaseRepositoryFactory implements zf.a_2 {
  private final zf.a_2 contextProvider;

  public FirebaseRepositoryFactory(zf.a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseRepository get() {
    return provideFirebaseRepository((Context) contextProvider.get());
  }

  public static FirebaseRepository provideFirebaseRepository(Context context) {
    return (FirebaseRepository) wf.b_2.d(DataModule.INSTANCE.provideLogRepository(context));
  }
}
