package com.johnhiott.darkskyandroidlib;

import android.os.Handler;
import android.os.Looper;

import com.johnhiott.darkskyandroidlib.models.Request;
import com.johnhiott.darkskyandroidlib.models.WeatherResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Stand-in for RequestBuilder of the Dark Sky Android library (com.johnhiott.darkskyandroidlib):
 * asks the forecast stand-in server (system property headlines4u.base_url, default
 * http://localhost:8089/, followed by "forecast") through Retrofit 1, as the library does with
 * the Dark Sky API. The callback runs on the main thread.
 */
public class RequestBuilder {

    /*One pool for all the forecast calls*/
    private static final ExecutorService HTTP_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Forecast call: GET {endpoint}/{lat},{lng}?units=..&lang=..&exclude=..
     */
    interface ForecastService {
        @GET("/{lat},{lng}")
        void getForecast(@Path("lat") String lat, @Path("lng") String lng, @Query("units") String units,
                         @Query("lang") String lang, @Query("exclude") String exclude,
                         Callback<WeatherResponse> callback);
    }

    /**
     * method that fetches the forecast for the request and hands it to the callback
     */
    public void getWeather(Request request, Callback<WeatherResponse> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor mainThreadExecutor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                mainHandler.post(runnable);
            }
        };
        String endpoint = System.getProperty("headlines4u.base_url", "http://localhost:8089/") + "forecast";
        ForecastService service = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setExecutors(HTTP_EXECUTOR, mainThreadExecutor)
                .build()
                .create(ForecastService.class);
        service.getForecast(request.getLat(), request.getLng(), request.getUnits(), request.getLanguage(),
                request.getExclude(), callback);
    }
}
