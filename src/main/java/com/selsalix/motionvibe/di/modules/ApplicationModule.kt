/*
 * Builds the app-wide singletons Hilt injects: one error bus, the Retrofit service and three
 * helpers built from the application context. provideAppService adds an OkHttp interceptor that
 * publishes a GlobalErrorEvent on that same bus for every non-success response and every
 * IOException, so any subscriber to the shared PublishSubject hears about failures from any call.
 * The service's calls go through MainThreadCalls, which wraps the RxJava2 adapter and only changes
 * where results are delivered.
 */
package com.selsalix.motionvibe.di.modules

import android.content.Context
import com.selsalix.motionvibe.BuildConfig
import com.selsalix.motionvibe.api.AppService
import com.selsalix.motionvibe.api.GlobalErrorEvent
import com.selsalix.motionvibe.firebase.Analytics
import com.selsalix.motionvibe.utils.ObservedPreferences
import com.selsalix.motionvibe.utils.UserPrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Singleton

// App-wide singletons. The service's base URL is the `api.url` system property, else BuildConfig.API_URL.
// Calls run on the io scheduler and answer on the main thread.
@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    /**
     * A PublishSubject replays nothing, so only subscribers present when an event is published
     * receive it.
     */
    @Provides
    @Singleton
    fun provideErrorBus(): PublishSubject<GlobalErrorEvent> = PublishSubject.create()

    @Provides
    @Singleton
    fun provideAppService(errorBus: PublishSubject<GlobalErrorEvent>): AppService {
        // The interceptor only reports failures; the response or exception still reaches the
        // caller unchanged.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            try {
                // peekBody reads at most 512 bytes without consuming the response, so the caller
                // can still read the whole body; a blank body falls back to the fixed message.
                chain.proceed(chain.request()).also {
                    if (!it.isSuccessful) errorBus.onNext(GlobalErrorEvent(
                        it.peekBody(512).string().ifBlank { "The club service refused the request." }))
                }
            } catch (e: IOException) {
                // Thrown on again after publishing, so the call still fails for its caller and the
                // bus is told as well.
                errorBus.onNext(GlobalErrorEvent("The club service can't be reached."))
                throw e
            }
        }.build()
        val url = System.getProperty("api.url") ?: BuildConfig.API_URL
        // Retrofit rejects a base URL without a trailing slash, so one is added; a base ending in
        // "/api" becomes "/api/".
        return Retrofit.Builder()
            .baseUrl(if (url.endsWith("/")) url else "$url/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(MainThreadCalls)
            .build()
            .create(AppService::class.java)
    }

    @Provides
    @Singleton
    fun provideAnalytics(@ApplicationContext context: Context): Analytics = Analytics(context)

    @Provides
    @Singleton
    fun provideObservedPreferences(@ApplicationContext context: Context): ObservedPreferences = ObservedPreferences(context)

    @Provides
    @Singleton
    fun provideUserPrefs(@ApplicationContext context: Context): UserPrefs = UserPrefs(context)

    /**
     * Delegates to the RxJava2 factory built with the io scheduler, then adds observeOn for the
     * main thread.
     */
    private object MainThreadCalls : CallAdapter.Factory() {
        private val rx = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val inner = rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
            // Every CallAdapter member but adapt comes from inner through delegation; adapt casts
            // the rx result to Observable and adds the main-thread hop.
            return object : CallAdapter<Any, Any> by inner {
                override fun adapt(call: Call<Any>): Any =
                    (inner.adapt(call) as Observable<*>).observeOn(AndroidSchedulers.mainThread())
            }
        }
    }
}
