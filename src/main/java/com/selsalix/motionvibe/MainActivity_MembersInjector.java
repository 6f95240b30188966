/*
 * Fills three fields of a MainActivity with an app service, an error event bus and an analytics
 * object, each taken from its own Provider. injectMembers reads the providers and delegates to
 * three static setters, which can also be called on their own with ready values.
 */
package com.selsalix.motionvibe;

import com.selsalix.motionvibe.api.AppService;
import com.selsalix.motionvibe.api.GlobalErrorEvent;
import com.selsalix.motionvibe.firebase.Analytics;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppService> appServiceProvider;

  private final Provider<PublishSubject<GlobalErrorEvent>> errorBusProvider;

  private final Provider<Analytics> analyticsProvider;

  public MainActivity_MembersInjector(Provider<AppService> appServiceProvider,
      Provider<PublishSubject<GlobalErrorEvent>> errorBusProvider,
      Provider<Analytics> analyticsProvider) {
    this.appServiceProvider = appServiceProvider;
    this.errorBusProvider = errorBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are stored, not read, so nothing
   * is resolved until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(Provider<AppService> appServiceProvider,
      Provider<PublishSubject<GlobalErrorEvent>> errorBusProvider,
      Provider<Analytics> analyticsProvider) {
    return new MainActivity_MembersInjector(appServiceProvider, errorBusProvider, analyticsProvider);
  }

  /**
   * Each call invokes get() on every provider, so whether a fresh instance or a shared one arrives
   * depends on the provider's binding scope. Fields are set in the order service, error bus,
   * analytics.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectAppService(instance, appServiceProvider.get());
    injectErrorBus(instance, errorBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * This writes the field directly, so the field must be visible from this package.
   */
  public static void injectAppService(MainActivity instance, AppService appService) {
    instance.appService = appService;
  }

  public static void injectErrorBus(MainActivity instance,
      PublishSubject<GlobalErrorEvent> errorBus) {
    instance.errorBus = errorBus;
  }

  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
