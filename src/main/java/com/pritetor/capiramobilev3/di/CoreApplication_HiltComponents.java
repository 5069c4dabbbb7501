/*
 * Lays out the dependency-injection component tree for the application, with SingletonC as the
 * root component. Each child is attached by a small module that lists it under subcomponents and
 * binds its Builder to the matching Hilt builder type. SingletonC parents ActivityRetainedC and
 * ServiceC. ActivityRetainedC parents ActivityC and ViewModelC. ActivityC parents FragmentC and
 * ViewC, and FragmentC parents ViewWithFragmentC. The entry-point interfaces each component
 * implements let Hilt's component managers pull a child builder or injector out of an existing
 * parent instance. So moving a builder module to a different component changes which parent can
 * create that child.
 */
package com.pritetor.capiramobilev3.di;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.pritetor.capiramobilev3.MainActivity_GeneratedInjector;
import com.pritetor.capiramobilev3.MainViewModel_HiltModules;
import com.pritetor.capiramobilev3.account.data.AccountSummaryWorker_HiltModule;
import com.pritetor.capiramobilev3.base.data.V3FirebaseMessagingService_GeneratedInjector;
import com.pritetor.capiramobilev3.catalog.CatalogViewModel_HiltModules;
import com.pritetor.capiramobilev3.di.module.AccountModule;
import com.pritetor.capiramobilev3.di.module.ContextModule;
import com.pritetor.capiramobilev3.di.module.DispatcherModule;
import com.pritetor.capiramobilev3.di.module.NetworkModule;
import com.pritetor.capiramobilev3.di.module.UtilitiesModule;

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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class CoreApplication_HiltComponents {
   /**
    * Private so the class is only a namespace for the nested components and modules and is never
    * instantiated.
    */
   private CoreApplication_HiltComponents() {
   }

   /**
    * Created from ActivityRetainedC through ViewModelCBuilderModule. It installs the binding
    * modules for the catalog and main view models plus Hilt's view-model factory module.
    * Implementing ViewModelFactoriesEntryPoint lets Hilt's view-model factory fetch view-model
    * providers from an instance of this component.
    */
   @Subcomponent(
      modules = {CatalogViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, MainViewModel_HiltModules.BindsModule.class}
   )
   public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
      // This builder is what ViewModelCBuilderModule binds to ViewModelComponentBuilder; the
      // parent exposes it only through that interface.
      @Subcomponent.Builder
      interface Builder extends ViewModelComponentBuilder {
      }
   }

   /**
    * A leaf with no modules, created from FragmentC through ViewWithFragmentCBuilderModule, for
    * views that live inside a fragment.
    */
   @Subcomponent
   public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends ViewWithFragmentComponentBuilder {
      }
   }

   /**
    * A leaf with no modules, created from ActivityC through ViewCBuilderModule, for views attached
    * directly to an activity.
    */
   @Subcomponent
   public abstract static class ViewC implements ViewComponent, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends ViewComponentBuilder {
      }
   }

   /**
    * A child of ActivityC. It installs ViewWithFragmentCBuilderModule, which the
    * ViewWithFragmentComponentBuilderEntryPoint relies on to hand out the builder for views inside
    * the fragment. FragmentEntryPoint supplies fragments with default view-model factories.
    */
   @Subcomponent(
      modules = {CoreApplication_HiltComponents.ViewWithFragmentCBuilderModule.class}
   )
   public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends FragmentComponentBuilder {
      }
   }

   /**
    * A child of ActivityRetainedC that injects MainActivity through MainActivity_GeneratedInjector
    * and adds ContextModule's bindings. Its FragmentC and ViewC builder modules back the two
    * builder entry points, so removing one breaks the matching entry point.
    */
   @Subcomponent(
      modules = {ContextModule.class, CoreApplication_HiltComponents.FragmentCBuilderModule.class, CoreApplication_HiltComponents.ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class}
   )
   public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends ActivityComponentBuilder {
      }
   }

   /**
    * Bindings scoped with ActivityRetainedScoped live as long as one instance of this component,
    * not one activity instance. Only the view-model key modules are installed here; the matching
    * binding modules sit in ViewModelC. It also carries the builder modules for ActivityC and
    * ViewModelC.
    */
   @Subcomponent(
      modules = {CatalogViewModel_HiltModules.KeyModule.class, CoreApplication_HiltComponents.ActivityCBuilderModule.class, CoreApplication_HiltComponents.ViewModelCBuilderModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, MainViewModel_HiltModules.KeyModule.class}
   )
   @ActivityRetainedScoped
   public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends ActivityRetainedComponentBuilder {
      }
   }

   /**
    * A child of SingletonC with no modules of its own. Through
    * V3FirebaseMessagingService_GeneratedInjector it injects that service from singleton-level
    * bindings.
    */
   @Subcomponent
   public abstract static class ServiceC implements V3FirebaseMessagingService_GeneratedInjector, ServiceComponent, GeneratedComponent {
      @Subcomponent.Builder
      interface Builder extends ServiceComponentBuilder {
      }
   }

   /**
    * The root component, and the only one marked Component. Singleton-scoped bindings from the
    * account, dispatcher, network, utilities and worker modules are held once per instance. It
    * injects CoreApplication and creates ActivityRetainedC and ServiceC through their builder
    * modules.
    */
   @Component(
      modules = {AccountModule.class, AccountSummaryWorker_HiltModule.class, ApplicationContextModule.class, CoreApplication_HiltComponents.ActivityRetainedCBuilderModule.class, CoreApplication_HiltComponents.ServiceCBuilderModule.class, DispatcherModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_WorkerFactoryModule.class, NetworkModule.class, UtilitiesModule.class}
   )
   @Singleton
   public abstract static class SingletonC implements CoreApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
   }

   /**
    * Listing ViewWithFragmentC under subcomponents makes its Builder injectable in the component
    * that installs this module, FragmentC. The same pattern repeats in each builder module below.
    */
   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ViewWithFragmentC.class}
   )
   interface ViewWithFragmentCBuilderModule {
      // An alias rather than a new object: any request for ViewWithFragmentComponentBuilder
      // receives the ViewWithFragmentC builder.
      @Binds
      ViewWithFragmentComponentBuilder bind(CoreApplication_HiltComponents.ViewWithFragmentC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ViewC.class}
   )
   interface ViewCBuilderModule {
      // Binds the ViewC builder to Hilt's ViewComponentBuilder so ActivityC's
      // ViewComponentBuilderEntryPoint can return it.
      @Binds
      ViewComponentBuilder bind(CoreApplication_HiltComponents.ViewC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.FragmentC.class}
   )
   interface FragmentCBuilderModule {
      // Binds the FragmentC builder to FragmentComponentBuilder, which ActivityC exposes through
      // FragmentComponentBuilderEntryPoint.
      @Binds
      FragmentComponentBuilder bind(CoreApplication_HiltComponents.FragmentC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ActivityC.class}
   )
   interface ActivityCBuilderModule {
      // Installed in ActivityRetainedC, so activity components are always built from an
      // activity-retained instance.
      @Binds
      ActivityComponentBuilder bind(CoreApplication_HiltComponents.ActivityC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ActivityRetainedC.class}
   )
   interface ActivityRetainedCBuilderModule {
      // Installed in SingletonC, making the activity-retained builder reachable from the root
      // through its entry point.
      @Binds
      ActivityRetainedComponentBuilder bind(CoreApplication_HiltComponents.ActivityRetainedC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ServiceC.class}
   )
   interface ServiceCBuilderModule {
      // Installed in SingletonC, so services get their component through
      // ServiceComponentBuilderEntryPoint on the root.
      @Binds
      ServiceComponentBuilder bind(CoreApplication_HiltComponents.ServiceC.Builder builder);
   }

   @dagger.Module(
      subcomponents = {CoreApplication_HiltComponents.ViewModelC.class}
   )
   interface ViewModelCBuilderModule {
      // Installed in ActivityRetainedC, so every ViewModelC is created from, and sees bindings of,
      // an activity-retained instance.
      @Binds
      ViewModelComponentBuilder bind(CoreApplication_HiltComponents.ViewModelC.Builder builder);
   }
}
