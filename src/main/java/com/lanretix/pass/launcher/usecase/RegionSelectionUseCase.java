/*
 * Declares region selection at three levels, prefecture, city and district, each with a suspend
 * loader and a suspend saver.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.City;
import com.lanretix.pass.launcher.data.District;
import com.lanretix.pass.launcher.entity.Prefecture;
import kotlin.coroutines.Continuation;

public interface RegionSelectionUseCase {
    Object loadCities(Continuation continuation);

    Object loadDistricts(Continuation continuation);

    Object loadPrefectures(Continuation continuation);

    Object saveCity(City city, Continuation continuation);

    Object saveDistrict(District district, Continuation continuation);

    Object savePrefecture(Prefecture prefecture, Continuation continuation);

    /**
     * Exposes the region selection as a Flow for collectors.
     */
    kotlinx.coroutines.flow.Flow observeRegionSelection();
}
