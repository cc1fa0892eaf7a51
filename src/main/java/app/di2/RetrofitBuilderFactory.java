package app.di2;

import retrofit2.Retrofit;

import inject.Checks;
import inject.Factory;

/** Factory implementation used by dependency injection system. */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  /**
   * Supplies the Retrofit.Builder that the ApiService, RemoteSource and MemesApi factories take.
   */
  public static Retrofit.Builder provideRetrofitBuilder() {
    return Checks.checkNotNull(Providers.instance.createRetrofitBuilder());
  }
}
