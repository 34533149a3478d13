/*
 * Declares saving a Location as a suspending call and saving a location code synchronously.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Location;

import kotlin.coroutines.Continuation;

public interface AdInitUseCase {
    Object saveLocation(Location location, Continuation continuation);
    void saveLocationCode(String code);
}
