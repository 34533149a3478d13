/*
 * Reports whether gender is set, loads it, and saves a Gender with a nullable Integer age.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Gender;
import kotlin.coroutines.Continuation;

public interface UserGenderUseCase {
    boolean isGenderSet();

    Object loadGender(Continuation continuation);

    Object saveGenderAndAge(Gender gender, Integer age, Continuation continuation);
}
