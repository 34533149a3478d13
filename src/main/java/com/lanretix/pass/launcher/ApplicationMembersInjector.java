/*
 * Writes use-case objects straight into fields of a CarrotApplication through one static setter
 * per field, and also keeps six providers passed to the constructor. Each setter stores its
 * argument in the matching field of the given instance, so those fields must be reachable from
 * this package. The caller decides the order of the setter calls. The parameter type, not the
 * field name, decides what each field holds: appDataUseCase gets a PonkatsuMissionUseCase,
 * adIdUseCase a PageSettingsUseCase, commonWebViewUseCase a SessionTokenUseCase and adjustUseCase
 * a PermissionUseCase.
 */
package com.lanretix.pass.launcher;

import com.lanretix.pass.launcher.usecase.AppUseCase;
import com.lanretix.pass.launcher.usecase.PageSettingsUseCase;
import com.lanretix.pass.launcher.usecase.PermissionUseCase;
import com.lanretix.pass.launcher.usecase.PonkatsuMissionUseCase;
import com.lanretix.pass.launcher.usecase.SessionTokenUseCase;
import com.lanretix.pass.launcher.usecase.SessionUseCase;

public final class ApplicationMembersInjector {
  private final javax.inject.Provider appUseCaseProvider;

  private final javax.inject.Provider appDataUseCaseProvider;

  private final javax.inject.Provider appSessionUseCaseProvider;

  private final javax.inject.Provider adIdUseCaseProvider;

  private final javax.inject.Provider commonWebViewUseCaseProvider;

  private final javax.inject.Provider adjustUseCaseProvider;

  /**
   * All six providers share the type javax.inject.Provider, so swapping two arguments still compiles. The meaning
   * of each argument comes only from its position.
   */
  public ApplicationMembersInjector(javax.inject.Provider appUseCaseProvider,
      javax.inject.Provider appDataUseCaseProvider,
      javax.inject.Provider appSessionUseCaseProvider,
      javax.inject.Provider adIdUseCaseProvider,
      javax.inject.Provider commonWebViewUseCaseProvider,
      javax.inject.Provider adjustUseCaseProvider) {
    this.appUseCaseProvider = appUseCaseProvider;
    this.appDataUseCaseProvider = appDataUseCaseProvider;
    this.appSessionUseCaseProvider = appSessionUseCaseProvider;
    this.adIdUseCaseProvider = adIdUseCaseProvider;
    this.commonWebViewUseCaseProvider = commonWebViewUseCaseProvider;
    this.adjustUseCaseProvider = adjustUseCaseProvider;
  }

  /**
   * Each setter overwrites whatever the field already holds and stores a null argument as is, with
   * no check, so a later call replaces an earlier one.
   */
  public static void injectAppUseCase(CarrotApplication instance, AppUseCase appUseCase) {
    instance.appUseCase = appUseCase;
  }

  public static void injectAppDataUseCase(CarrotApplication instance,
      PonkatsuMissionUseCase appDataUseCase) {
    instance.appDataUseCase = appDataUseCase;
  }

  /**
   * appSessionUseCase is typed SessionUseCase, so only that type or a subtype fits here.
   */
  public static void injectAppSessionUseCase(CarrotApplication instance,
      SessionUseCase appSessionUseCase) {
    instance.appSessionUseCase = appSessionUseCase;
  }

  public static void injectAdIdUseCase(CarrotApplication instance, PageSettingsUseCase adIdUseCase) {
    instance.adIdUseCase = adIdUseCase;
  }

  public static void injectCommonWebViewUseCase(CarrotApplication instance,
      SessionTokenUseCase commonWebViewUseCase) {
    instance.commonWebViewUseCase = commonWebViewUseCase;
  }

  public static void injectAdjustUseCase(CarrotApplication instance, PermissionUseCase adjustUseCase) {
    instance.adjustUseCase = adjustUseCase;
  }
}
