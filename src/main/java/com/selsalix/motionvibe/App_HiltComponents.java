/*
 * Declares the Dagger component tree that supplies dependencies to the app, from a single
 * application-wide root down to per-view components. The root SingletonC can build
 * ActivityRetainedC and ServiceC; ActivityRetainedC can build ActivityC and ViewModelC; ActivityC
 * can build FragmentC and ViewC; FragmentC can build ViewWithFragmentC. Each link is made by a
 * small module that names the child as a subcomponent and binds the child's Builder to a Hilt
 * builder interface. Lifecycle managers then reach those builders through the entry-point
 * interfaces that each parent implements. A child can only be created once its parent exists, and
 * it sees the bindings of its parent and of every ancestor.
 */
package com.selsalix.motionvibe;

import com.selsalix.motionvibe.di.modules.ApplicationModule;
import com.selsalix.motionvibe.ui.fragment.AccountFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.CheckInBottomSheetDialog_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.HomeRedesignFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.LocationInfoFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.LocationInfoRedesignFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.MoreLocationsFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.MyDashFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.account.ActiveServicesFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.account.ClubCheckInsFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.account.NativeBillingFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.account.UserReservationsFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.account.UserServicesFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleCycleMapFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleFragment_GeneratedInjector;
import com.selsalix.motionvibe.ui.fragment.schedule.ScheduleInfoFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * The private constructor blocks instantiation, because the class only groups the nested
   * component types.
   */
  private App_HiltComponents() {
  }

  /**
   * Declaring FragmentC as a subcomponent here lets any component that installs this module create
   * it; ActivityC is the only one that does.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * This module is installed by ActivityC, so ViewC hangs off an activity rather than a fragment.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * This module is installed by ActivityRetainedC, so ViewModelC sits beside ActivityC, not under
   * it.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * ActivityRetainedC installs this module, making every ActivityC a child of a retained
   * component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Only SingletonC installs this module, so ActivityRetainedC is a direct child of the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * SingletonC installs this module as well, so ServiceC sees only application-wide bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * FragmentC installs this module, so a ViewWithFragmentC can also resolve fragment bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * This component has no modules of its own, so everything it provides comes from FragmentC and
   * its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Implementing each fragment's injector interface gives this component an inject method per
   * listed fragment. Extending ViewWithFragmentComponentBuilderEntryPoint lets views inside those
   * fragments obtain their own child builder from it.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements AccountFragment_GeneratedInjector,
      CheckInBottomSheetDialog_GeneratedInjector,
      HomeRedesignFragment_GeneratedInjector,
      LocationInfoFragment_GeneratedInjector,
      LocationInfoRedesignFragment_GeneratedInjector,
      MoreLocationsFragment_GeneratedInjector,
      MyDashFragment_GeneratedInjector,
      ActiveServicesFragment_GeneratedInjector,
      ClubCheckInsFragment_GeneratedInjector,
      NativeBillingFragment_GeneratedInjector,
      UserReservationsFragment_GeneratedInjector,
      UserServicesFragment_GeneratedInjector,
      ScheduleCycleMapFragment_GeneratedInjector,
      ScheduleFragment_GeneratedInjector,
      ScheduleInfoFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ViewC is a child of ActivityC, so views built from it can use activity bindings but not
   * fragment ones.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Because its parent is ActivityRetainedC, a ViewModelC sees retained and application bindings
   * but nothing bound only in ActivityC. The ViewModelFactoriesEntryPoint is how the Hilt
   * view-model factory reads the factories this component provides.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity injectors for LoginActivity and MainActivity live here. The two builder entry points
   * let FragmentComponentManager and ViewComponentManager get child builders from an existing
   * activity component.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ServiceC adds no modules, so services are injected only from SingletonC bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
