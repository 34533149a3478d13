/*
 * Handles area selection. It reports whether a city, area or current-location choice is stored,
 * and returns a display name for the chosen location. It also loads prefectures, districts and
 * cities. Prefectures and districts come from one preset-area load and are cached in memory in
 * separate fields. Cities are fetched with a token from the mission use case and grouped by their
 * first character.
 */
package com.lanretix.pass.launcher.usecase

import com.lanretix.pass.launcher.entity.City
import com.lanretix.pass.launcher.data.District
import com.lanretix.pass.launcher.entity.Prefecture
import com.lanretix.pass.launcher.repository.AreaPresetRepository
import com.lanretix.pass.launcher.repository.AreaRepository
import com.lanretix.pass.launcher.repository.DeviceDataRepository
import com.lanretix.pass.launcher.result.DataResult
import kotlinx.coroutines.flow.firstOrNull

class LocationSelectionUseCaseImpl(
    private val areaRepository: AreaRepository,
    private val areaPresetRepository: AreaPresetRepository,
    private val appDataUseCase: PonkatsuMissionUseCase,
    private val deviceDataRepository: DeviceDataRepository
) : RegionSelectionUseCase {

    /**
     * Caches the prefecture list loaded on first use by saveDistrict. An empty list counts as not
     * loaded, so an empty result is reloaded on every call.
     */
    private var prefectures = listOf<Prefecture>()
    /**
     * Caches the district list for loadPrefectures, under the same empty-means-unloaded rule as
     * prefectures.
     */
    private var districts = listOf<District>()

    override suspend fun saveCity(city: City) {
        deviceDataRepository.saveCity(city = city)
    }

    /**
     * A stored city takes priority and yields prefecture name plus city name joined with no
     * separator. Otherwise the stored area is returned, or null when neither is set.
     */
    override suspend fun loadCities(): String? {
        val city = observeCity().firstOrNull()
        val area = observeArea().firstOrNull()

        return if (city != null) {
            city.prefectureName + city.name
        } else {
            area
        }
    }

    /**
     * Returns prefectures filtered to the given district's id, using the cache when it is filled.
     */
    override suspend fun saveDistrict(district: District?): DataResult<List<Prefecture>> {
        return if (prefectures.isNotEmpty()) {
            // Without a district all prefectures are returned
            val tmpPrefectures = if (district != null) prefectures.filter { it.districtId == district.id } else prefectures
            DataResult.Success(tmpPrefectures)
        } else {
            // This load fills only the prefecture cache, so loadPrefectures still triggers its own
            // load for districts.
            when(val result = areaPresetRepository.loadWeatherAreas()) {
                is DataResult.Success -> {
                    prefectures = result.data.prefectures
                    val tmpPrefectures = if (district != null) result.data.prefectures.filter { it.districtId == district.id } else result.data.prefectures
                    DataResult.Success(tmpPrefectures)
                }
                is DataResult.Failure -> DataResult.Failure()
            }
        }
    }

    /**
     * True when any of city, area or current-location selection has emitted a non-null value,
     * checked in that order.
     */
    override suspend fun loadDistricts(): Boolean {

        return if (observeCity().firstOrNull() != null) {
            true
        } else if (observeArea().firstOrNull() != null) {
            true
        } else observeRegionSelection().firstOrNull() != null
    }

    /**
     * Returns all districts, loading and caching them on the first successful call.
     */
    override suspend fun loadPrefectures(): DataResult<List<District>> {
        return if (districts.isNotEmpty()) {
            DataResult.Success(districts)
        } else {
            when(val result = areaPresetRepository.loadWeatherAreas()) {
                is DataResult.Success -> {
                    districts = result.data.districts
                    DataResult.Success(result.data.districts)
                }
                is DataResult.Failure -> DataResult.Failure()
            }
        }
    }


    override suspend fun savePrefecture(prefecture: Prefecture): DataResult<Map<String, List<City>>> {
        // A null token from loadMissions ends the call with Failure before any city request is
        // made.
        val locationCode = appDataUseCase.loadMissions() as String? ?: return DataResult.Failure()
        return when(val result = areaRepository.getCities(authToken = locationCode, prefecture = prefecture)) {
            is DataResult.Failure -> DataResult.Failure(result.code, result.message)
            is DataResult.Success -> DataResult.Success(result.data.groupBy { it.firstCharacter })
        }
    }

    /**
     * Exposes the stored current-location setting as the region-selection flow that loadDistricts
     * checks last.
     */
    override fun observeRegionSelection() = deviceDataRepository.observeWeatherCurrentLocation()

    fun observeArea() = deviceDataRepository.observeWeatherArea()

    fun observeCity() = deviceDataRepository.observeWeatherCity()
}
