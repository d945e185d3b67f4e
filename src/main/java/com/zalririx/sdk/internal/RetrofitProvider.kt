/*
 * Builds a new Retrofit instance on every get() call. Each call first asks every provider for
 * parameters and interceptors. createRetrofit then takes an OkHttp client builder from the module,
 * adds the interceptors in a fixed order with logging last, and attaches the built client to the
 * module's retrofitBuilder.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import javax.inject.Provider
import okhttp3.Interceptor
import retrofit2.Retrofit

class RetrofitProvider(
    private val module: NetworkModule,
    private val parametersProvider: SdkParametersProvider,
    private val authInterceptorProvider: Provider<Interceptor>,
    private val serverClockInterceptorProvider: Provider<ServerClockInterceptor>,
    private val customHeadersInterceptorProvider: Provider<HeaderInterceptor>,
    private val ftqHeadersInterceptorProvider: Provider<FtqHeadersInterceptor>,
) : Provider<Retrofit> {

    override fun get(): Retrofit {
        val parameters = parametersProvider.get()
        val authInterceptor = authInterceptorProvider.get()
        val serverClockInterceptor = serverClockInterceptorProvider.get()
        val customHeadersInterceptor = customHeadersInterceptorProvider.get()
        val ftqHeadersInterceptor = ftqHeadersInterceptorProvider.get()
        return createRetrofit(
            module = module,
            parameters = parameters,
            authInterceptor = authInterceptor,
            serverClockInterceptor = serverClockInterceptor,
            customHeadersInterceptor = customHeadersInterceptor,
            ftqHeadersInterceptor = ftqHeadersInterceptor
        )
    }

    companion object {
        @JvmStatic
        fun createRetrofit(
            module: NetworkModule,
            parameters: ZalririxSdkParameters,
            authInterceptor: Interceptor,
            serverClockInterceptor: ServerClockInterceptor,
            customHeadersInterceptor: HeaderInterceptor,
            ftqHeadersInterceptor: FtqHeadersInterceptor,
        ): Retrofit = with(module) {
            val clientBuilder = createHttpClientBuilder(
                parameters = parameters,
                service = ""
            )
            // OkHttp runs application interceptors in the order they are added. Auth therefore
            // sees each request first, and later interceptors see the headers it set.
            listOf(
                authInterceptor,
                serverClockInterceptor,
                customHeadersInterceptor,
                ftqHeadersInterceptor
            ).forEach(clientBuilder::addInterceptor)
            // Logging is added after the four interceptors, so it records requests as they were
            // modified.
            clientBuilder.addInterceptor(NetworkModule.httpLoggingInterceptor)
            retrofitBuilder
                .client(clientBuilder.build())
                .build()
        }
    }
}
