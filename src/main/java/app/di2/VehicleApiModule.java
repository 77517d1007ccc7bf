/*
 * Builds the network Resource for EtaApi from the injected OkHttpClient.Builder and the passenger
 * API base URL, after rejecting a null ApiModule.
 */
package app.di2;

import java.util.Objects;

import app.eta.EtaApi;
import app.net.resource.Resource;
import okhttp3.OkHttpClient;
import inject.Factory;

public final class VehicleApiModule implements Factory<Resource<EtaApi>> {

    public static Resource<EtaApi> provideVehicleApi(ApiModule apiModule, OkHttpClient.Builder builder) {
        Objects.requireNonNull(apiModule);
        return new Resource<>(EtaApi.class,
                builder,
                "https://api.passenger.example/");
    }
}
