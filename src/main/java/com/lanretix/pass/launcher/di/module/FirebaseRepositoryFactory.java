/*
 * Produces the FirebaseRepository. get() resolves a Context, and the static
 * provideFirebaseRepository hands it to RepositoryModule.INSTANCE.provideLogRepository and checks
 * the result for null.
 */
package com.lanretix.pass.launcher.di.module;

import android.content.Context;
import com.lanretix.pass.launcher.repository.FirebaseRepository;

public final class FirebaseRepositoryFactory implements javax.inject.Provider {
  private final javax.inject.Provider contextProvider;

  public FirebaseRepositoryFactory(javax.inject.Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseRepository get() {
    return provideFirebaseRepository((Context) contextProvider.get());
  }

  public static FirebaseRepository provideFirebaseRepository(Context context) {
    // A null result throws NullPointerException instead of being injected into callers.
    return (FirebaseRepository) dagger.internal.Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLogRepository(context));
  }
}
