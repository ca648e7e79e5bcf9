/*
 * Dagger module that supplies a Retrofit.Builder already set up with the base URL, the
 * OkHttpClient from OkHttpClientModule, and converters for plain scalar values and Gson-mapped
 * JSON. The Gson converter applies custom exclusion strategies for serializing and deserializing.
 * The base URL is fixed unless test mode and a lower environment are both active, and in that case
 * the selected Environment can replace it.
 */
package com.pelvinex.android.network.di.module;

import com.google.gson.GsonBuilder;
import com.pelvinex.android.appdatastore.util.VmcpDeserializerExclusionStrategy;
import com.pelvinex.android.appdatastore.util.VmcpSerializerExclusionStrategy;
import com.pelvinex.android.common.environment.Environment;
import com.pelvinex.android.common.environment.EnvironmentSelector;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Including OkHttpClientModule brings its OkHttpClient binding into any component that installs
 * this module, which provideRetrofitBuilder needs.
 */
@dagger.Module(includes = {OkHttpClientModule.class})
public class RetrofitModule {

  private static final String TAG = RetrofitModule.class.getSimpleName();

  @Provides
  public Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient,
                                                 GsonConverterFactory gsonConverterFactory,
                                                 ScalarsConverterFactory scalarsConverterFactory) {
    // Retrofit tries converter factories in the order they are added, and Gson would accept almost
    // any type. Adding scalars first lets String and primitive bodies be read and written as plain
    // text.
    return new Retrofit.Builder()
        .baseUrl(getBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(scalarsConverterFactory)
        .addConverterFactory(gsonConverterFactory);
  }

  @Provides
  public GsonConverterFactory provideGsonConverterFactory() {
    return GsonConverterFactory.create(new GsonBuilder()
        .addSerializationExclusionStrategy(new VmcpSerializerExclusionStrategy())
        .addDeserializationExclusionStrategy(new VmcpDeserializerExclusionStrategy())
        .disableHtmlEscaping()
        .create());
  }

  @Provides
  public ScalarsConverterFactory provideScalarsConverterFactory() {
    return ScalarsConverterFactory.create();
  }

  private String getBaseUrl() {
    String baseUrl = "https://www.payments-backend.example/";
    // Both flags are needed to switch servers; in any other combination the default URL is kept.
    if (Utility.isTestMode() && Utility.isLowerEnvironment()) {
      Environment selectedEnvironment = EnvironmentSelector.getSelectedEnvironment();
      // When no environment is selected, the default URL stays in place and a warning is logged
      // instead of an exception being thrown.
      if (selectedEnvironment != null) {
        baseUrl = selectedEnvironment.getBaseUrl();
      } else {
        Log.w(TAG, "Failed to read environment file in test mode");
      }
    }
    return baseUrl;
  }
}
