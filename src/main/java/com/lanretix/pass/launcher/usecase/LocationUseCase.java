/*
 * Declares weather operations: suspend loaders for current weather, forecast and alerts, plus
 * refreshing, clearing the cache and saving a WeatherCurrentLocation.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.WeatherCurrentLocation;
import kotlin.coroutines.Continuation;

public interface LocationUseCase {
    Object clearWeatherCache(Continuation continuation);

    Object loadCurrentWeather(Continuation continuation);

    Object loadWeather(Continuation continuation);

    Object loadWeatherAlerts(Continuation continuation);

    Object loadWeatherForecast(Continuation continuation);

    Object refreshWeather(Continuation continuation);

    Object saveWeatherLocation(WeatherCurrentLocation weatherCurrentLocation, Continuation continuation);

    /**
     * Returns a StateFlow, so every collector receives the current value as soon as it starts
     * collecting.
     */
    kotlinx.coroutines.flow.StateFlow observeWeather();
}
