/*
 * Builds the singleton HTTP stack: one OkHttpClient whose interceptor stamps each request with
 * headers and an Authorization value, plus a Retrofit instance, its two services and an Apollo
 * client on top of it. Retrofit and Apollo read the base URL from NetworkPreferences.ServerUrlBase
 * when they are created. They therefore throw if no base is available, and later preference
 * changes do not reach them.
 */
package com.fenletix.android.injection

import android.content.Context

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient as apolloOkHttpClient
import com.fenletix.android.auth.ApplicationAccount
import com.fenletix.android.jackson.AndroidObjectMapper
import com.fenletix.android.network.addHeaders
import com.fenletix.android.network.apolloInstantTypeAdapter
import com.fenletix.android.network.apolloLocalDateTypeAdapter
import com.fenletix.android.network.apolloUuidTypeAdapter
import com.fenletix.android.network.AuthNetworkService
import com.fenletix.android.network.logRequestResponse
import com.fenletix.android.network.SynchronizationNetworkService
import com.fenletix.android.support.AppRegistry
import com.fenletix.android.support.crashlyticsSetCustomKey
import com.fenletix.android.support.getAndroidName
import com.fenletix.logbook.graphql.type.GraphQLID
import com.fenletix.logbook.graphql.type.Instant
import com.fenletix.logbook.graphql.type.LocalDate
import com.fenletix.logbook.graphql.type.UUID

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * No cache or cookies are kept; connect, write and read each time out after 20 seconds in
     * DEBUG builds, 10 otherwise.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(@ApplicationContext context: Context,
        account: ApplicationAccount): OkHttpClient = OkHttpClient.Builder()
        .cache(null)
        .cookieJar(CookieJar.NO_COOKIES)
        .connectTimeout(if (AppRegistry.DEBUG) 20L else 10L, TimeUnit.SECONDS)
        .writeTimeout(if (AppRegistry.DEBUG) 20L else 10L, TimeUnit.SECONDS)
        .readTimeout(if (AppRegistry.DEBUG) 20L else 10L, TimeUnit.SECONDS)
        .addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original: Request = chain.request()
                // Set before the call so a crash during it shows the request with an unknown
                // outcome; it is replaced with the status code once a response arrives.
                crashlyticsSetCustomKey("URL", "${original.method} ${original.url} > ...")
                // Null when the device name is missing or blank; otherwise form-encoded, so a
                // space becomes a plus sign.
                val name = context.getAndroidName()?.takeIf { it.isNotBlank() }?.let { URLEncoder.encode(it, "UTF-8") }

                // Request customization: add request headers
                val requestBuilder: Request.Builder = original.addHeaders(context, name)
                // Only an exact encoded path match picks the initial credential. A trailing slash
                // or any other path gets the basic one; query strings do not affect the path.
                val auth: String = if (original.url.encodedPath == "/api/client/token") {
                    account.serverInitialAuth
                } else {
                    account.serverBasicAuth
                }

                // Removing first leaves exactly one Authorization header, replacing any that the
                // caller or addHeaders set.
                requestBuilder.removeHeader("Authorization")
                requestBuilder.addHeader("Authorization", auth)
                val request: Request = requestBuilder.build()
                logRequestResponse(original, null, auth)
                // An IOException here propagates to the caller, skipping the second log and the
                // crash-key update.
                val response: Response = chain.proceed(request)
                logRequestResponse(original, response, auth)
                crashlyticsSetCustomKey("URL", "${original.method} ${original.url} > ${response.code}")
                return response
            }
        })
        .build()

    /**
     * Shares the intercepted client, so GraphQL calls get the same headers and credentials. The
     * endpoint is the base plus /api/graphql, so a base ending in a slash gives a double slash.
     * GraphQL IDs and UUIDs both decode through the UUID adapter.
     */
    @Singleton
    @Provides
    fun provideApolloClient(@ApplicationContext context: Context, okHttpClient: OkHttpClient): ApolloClient = ApolloClient.Builder()
        .apolloOkHttpClient(okHttpClient)
        .let { NetworkPreferences.ServerUrlBase.get(context).let { url -> it.serverUrl("$url/api/graphql") } }
        .addCustomScalarAdapter(GraphQLID.type, apolloUuidTypeAdapter)
        .addCustomScalarAdapter(UUID.type, apolloUuidTypeAdapter)
        .addCustomScalarAdapter(Instant.type, apolloInstantTypeAdapter)
        .addCustomScalarAdapter(LocalDate.type, apolloLocalDateTypeAdapter)
        .build()

    /**
     * Scalars comes before Jackson, so String bodies go as plain text and other types go through
     * AndroidObjectMapper. Retrofit rejects a base whose path does not end in a slash.
     */
    @Singleton
    @Provides
    fun provideRetrofit(@ApplicationContext context: Context,
        okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(NetworkPreferences.ServerUrlBase.get(context))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(JacksonConverterFactory.create(AndroidObjectMapper))
        .client(okHttpClient)
        .build()

    @Singleton
    @Provides
    fun provideAuthNetworkService(retrofit: Retrofit): AuthNetworkService =
        retrofit.create(AuthNetworkService::class.java)

    @Singleton
    @Provides
    fun provideSynchronizationNetworkService(retrofit: Retrofit): SynchronizationNetworkService =
        retrofit.create(SynchronizationNetworkService::class.java)

}
