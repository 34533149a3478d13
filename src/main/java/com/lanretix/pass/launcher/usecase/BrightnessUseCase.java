/*
 * Reports a nullable Float brightness and reacts to the resume event.
 */
package com.lanretix.pass.launcher.usecase;

public interface BrightnessUseCase {
    Float getBrightness();

    void onResume();
}
