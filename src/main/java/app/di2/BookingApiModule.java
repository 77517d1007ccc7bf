/*
 * Builds the network Resource for DriverStatesApi from the injected OkHttpClient.Builder and the
 * passenger API base URL, after rejecting a null ApiModule.
 */
package app.di2;

import java.util.Objects;

import app.net.resource.Resource;
import drivers.DriverStatesApi;
import okhttp3.OkHttpClient;
import inject.Factory;

public final class BookingApiModule implements Factory<Resource<DriverStatesApi>> {

    public static Resource<DriverStatesApi> provideBookingApi(ApiModule apiModule, OkHttpClient.Builder builder) {
        Objects.requireNonNull(apiModule);
        return new Resource<>(DriverStatesApi.class,
                builder,
                "https://api.passenger.example/");
    }
}
