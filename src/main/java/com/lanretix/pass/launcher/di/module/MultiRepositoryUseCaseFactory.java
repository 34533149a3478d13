/*
 * Builds a UserSettingsUseCase by passing five repositories to
 * UseCaseModule.provideDeviceIdentityUseCase. The constructor only stores the providers; get()
 * resolves them in a fixed order and hands the instances to the static
 * createMultiRepositoryUseCase, which calls the module and rejects null. Every list of the five,
 * in fields, constructor, static parameters and the call, runs device data, device info, encrypted
 * device data, id, article read.
 */
package com.lanretix.pass.launcher.di.module;

import com.lanretix.pass.launcher.usecase.UserSettingsUseCase;
import com.lanretix.pass.launcher.repository.ArticleReadRepository;
import com.lanretix.pass.launcher.repository.DeviceDataRepository;
import com.lanretix.pass.launcher.repository.DeviceInfoRepository;
import com.lanretix.pass.launcher.repository.EncryptedDeviceDataRepository;
import com.lanretix.pass.launcher.repository.IdRepository;

public final class MultiRepositoryUseCaseFactory implements javax.inject.Provider {
  private final javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider;

  private final javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider;

  private final javax.inject.Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider;

  private final javax.inject.Provider<IdRepository> idRepositoryProvider;

  private final javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider;

  public MultiRepositoryUseCaseFactory(javax.inject.Provider<DeviceDataRepository> deviceDataRepositoryProvider,
      javax.inject.Provider<DeviceInfoRepository> deviceInfoRepositoryProvider,
      javax.inject.Provider<EncryptedDeviceDataRepository> encryptedDeviceDataRepositoryProvider,
      javax.inject.Provider<IdRepository> idRepositoryProvider,
      javax.inject.Provider<ArticleReadRepository> articleReadRepositoryProvider) {
    // Assigning the providers resolves nothing; the repositories are first fetched in get().
    this.deviceDataRepositoryProvider = deviceDataRepositoryProvider;
    this.deviceInfoRepositoryProvider = deviceInfoRepositoryProvider;
    this.encryptedDeviceDataRepositoryProvider = encryptedDeviceDataRepositoryProvider;
    this.idRepositoryProvider = idRepositoryProvider;
    this.articleReadRepositoryProvider = articleReadRepositoryProvider;
  }

  public static UserSettingsUseCase createMultiRepositoryUseCase(
      DeviceDataRepository deviceDataRepository, DeviceInfoRepository deviceInfoRepository,
      EncryptedDeviceDataRepository encryptedDeviceDataRepository, IdRepository idRepository,
      ArticleReadRepository articleReadRepository) {
    // Forwards the arguments unchanged in module order; a null result raises NullPointerException
    // instead of being returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeviceIdentityUseCase(deviceDataRepository, deviceInfoRepository, encryptedDeviceDataRepository, idRepository, articleReadRepository));
  }

  @Override
  public UserSettingsUseCase get() {
    // All five providers are called again on every invocation, first to last, so a failure in one
    // leaves the later ones uncalled and the module unreached.
    return createMultiRepositoryUseCase(deviceDataRepositoryProvider.get(), deviceInfoRepositoryProvider.get(), encryptedDeviceDataRepositoryProvider.get(), idRepositoryProvider.get(), articleReadRepositoryProvider.get());
  }
}
