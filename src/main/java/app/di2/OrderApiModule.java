/*
 * Builds the network Resource for OrderApi from the injected OkHttpClient.Builder and the
 * passenger API base URL. Unlike the other API modules, it takes an AppModule, which must not be
 * null.
 */
package app.di2;

import java.util.Objects;

import app.net.resource.Resource;
import app.order.OrderApi;
import okhttp3.OkHttpClient;
import inject.Factory;

public final class OrderApiModule implements Factory<Resource<OrderApi>> {

    public static Resource<OrderApi> provideOrderApi(AppModule appModule, OkHttpClient.Builder builder) {
        Objects.requireNonNull(appModule);
        return new Resource<>(OrderApi.class,
                builder,
                "https://api.passenger.example/");
    }
}
