/*
 * Loads gender and age, and saves a Gender with a nullable Integer age; both calls suspend.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Gender;
import kotlin.coroutines.Continuation;

public interface GenderAgeUseCase {
    Object loadGenderAndAge(Continuation continuation);

    Object saveGenderAndAgeSetting(Gender gender, Integer age, Continuation continuation);
}
