/*
 * Declares the app's whole dependency-injection tree as nested Dagger component types, plus the
 * small modules that join each parent to its children. SingletonC is the root. ActivityRetainedC
 * and ServiceC sit below it, ActivityC and ViewModelC below ActivityRetainedC, FragmentC and ViewC
 * below ActivityC, and ViewWithFragmentC below FragmentC. Each link is a builder module, listed in
 * the parent's modules, that names the child as a subcomponent and binds the child's Builder to
 * Hilt's matching builder interface. Hilt's component managers fetch that builder through
 * entry-point interfaces on the parent to create children at runtime. A child sees every binding
 * of its ancestors, and each scope annotation caches instances per component instance.
 */
package com.fenletix.logbook;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.fenletix.android.auth.AccountViewModel_HiltModules;
import com.fenletix.android.backup.ui.BackupRestoreListViewModel_HiltModules;
import com.fenletix.android.backup.workers.BackupWorker_HiltModule;
import com.fenletix.android.backup.workers.UploadWorker_HiltModule;
import com.fenletix.android.feature.cash.ui.BoardCashViewModel_HiltModules;
import com.fenletix.android.feature.cash.ui.ExchangeRateViewModel_HiltModules;
import com.fenletix.android.feature.cash.ui.ExpenseListItemViewModel_HiltModules;
import com.fenletix.android.feature.cash.ui.ExpenseViewModel_HiltModules;
import com.fenletix.android.feature.cash.ui.TransferListItemViewModel_HiltModules;
import com.fenletix.android.feature.cash.ui.TransferViewModel_HiltModules;
import com.fenletix.android.feature.contacts.ui.PeopleListViewModel_HiltModules;
import com.fenletix.android.feature.contacts.ui.PersonFormViewModel_HiltModules;
import com.fenletix.android.feature.wearos.WearOsIndicatorViewModel_HiltModules;
import com.fenletix.android.injection.ActivityInjector;
import com.fenletix.android.injection.ActivityModule;
import com.fenletix.android.injection.AndroidModule;
import com.fenletix.android.injection.ApplicationModule;
import com.fenletix.android.injection.FragmentInjector;
import com.fenletix.android.injection.FragmentModule;
import com.fenletix.android.injection.HandlerModule;
import com.fenletix.android.injection.NetworkModule;
import com.fenletix.android.injection.ServiceInjector;
import com.fenletix.android.injection.ServiceModule;
import com.fenletix.android.injection.ViewInjector;
import com.fenletix.android.map.ui.MapControlsViewModel_HiltModules;
import com.fenletix.android.map.ui.MapViewModel_HiltModules;
import com.fenletix.android.map.ui.NearbyVesselsViewModel_HiltModules;
import com.fenletix.android.map.ui.PositionMarkerViewModel_HiltModules;
import com.fenletix.android.map.ui.TargetViewModel_HiltModules;
import com.fenletix.android.network_ui.WifiDialogViewModel_HiltModules;
import com.fenletix.android.sensors.ui.OrientationSensorViewModel_HiltModules;
import com.fenletix.android.services.ItemProcessingViewModel_HiltModules;
import com.fenletix.android.services.ItemProcessingWorker_HiltModule;
import com.fenletix.android.splash_screen.ApplicationPrepareService_GeneratedInjector;
import com.fenletix.android.splash_screen.HiltWrapper_BaseApplication_ApplicationEarlyEntryPoint;
import com.fenletix.android.splash_screen.StartupActivity_GeneratedInjector;
import com.fenletix.android.splash_screen.StartupViewModel_HiltModules;
import com.fenletix.android.ui.compose.main.KeepScreenAlwaysOnViewModel_HiltModules;
import com.fenletix.android.ui.compose.main.MenuViewModel_HiltModules;
import com.fenletix.android.ui.compose.main.ProgressViewModel_HiltModules;
import com.fenletix.android.ui.compose.main.SearchViewModel_HiltModules;
import com.fenletix.android.ui.compose.main.TitleViewModel_HiltModules;
import com.fenletix.android.ui.compose.theme.ThemeViewModel_HiltModules;
import com.fenletix.logbook.feature.anchor_alarm.service.AnchorAlarmService_GeneratedInjector;
import com.fenletix.logbook.feature.anchor_alarm.service.RemoteAnchorAlarmService_GeneratedInjector;
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmMapViewModel_HiltModules;
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmQrCodeViewModel_HiltModules;
import com.fenletix.logbook.feature.anchor_alarm.ui.AnchorAlarmViewModel_HiltModules;
import com.fenletix.logbook.feature.announcement.AnnouncementDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.battery.BatteryAwareViewModel_HiltModules;
import com.fenletix.logbook.feature.battery.BatteryBroadcastReceiver_GeneratedInjector;
import com.fenletix.logbook.feature.billing.ui.FeatureViewModel_HiltModules;
import com.fenletix.logbook.feature.billing.ui.PremiumSubscriptionViewModel_HiltModules;
import com.fenletix.logbook.feature.coach.CoachService_GeneratedInjector;
import com.fenletix.logbook.feature.coach.SogOverlayViewModel_HiltModules;
import com.fenletix.logbook.feature.cockpit.ui.ButtonCellViewModel_HiltModules;
import com.fenletix.logbook.feature.cockpit.ui.CompassButtonsViewModel_HiltModules;
import com.fenletix.logbook.feature.cockpit.ui.MainPagerViewModel_HiltModules;
import com.fenletix.logbook.feature.cockpit.ui.ManOverBoardViewModel_HiltModules;
import com.fenletix.logbook.feature.cockpit.ui.WeatherCellViewModel_HiltModules;
import com.fenletix.logbook.feature.export.ExportDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.help.DownloadHelpZipFileWorker_HiltModule;
import com.fenletix.logbook.feature.help.HtmlPageViewModel_HiltModules;
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmListViewModel_HiltModules;
import com.fenletix.logbook.feature.instrument_alarm.InstrumentAlarmService_GeneratedInjector;
import com.fenletix.logbook.feature.instruments.ui.CompassPartViewModel_HiltModules;
import com.fenletix.logbook.feature.instruments.ui.InstrumentCellViewModel_HiltModules;
import com.fenletix.logbook.feature.instruments.ui.ScreenViewModel_HiltModules;
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogFormViewModel_HiltModules;
import com.fenletix.logbook.feature.maintenance_log.ui.MaintenanceLogListViewModel_HiltModules;
import com.fenletix.logbook.feature.messaging.FetchMessagesWorker_HiltModule;
import com.fenletix.logbook.feature.messaging.ui.ConversationListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.messaging.ui.ConversationListViewModel_HiltModules;
import com.fenletix.logbook.feature.messaging.ui.MessageListViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoConditionViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoDownloadDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoDownloadViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoListViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoMapViewModel_HiltModules;
import com.fenletix.logbook.feature.meteo.ui.MeteoParametersDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.MapNavigationRouteViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.NavigationViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.RouteFormViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.RouteListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.RouteListViewModel_HiltModules;
import com.fenletix.logbook.feature.navigation.ui.WaypointListViewModel_HiltModules;
import com.fenletix.logbook.feature.nmea.ui.NmeaCalcViewModel_HiltModules;
import com.fenletix.logbook.feature.nmea.ui.NmeaDataViewModel_HiltModules;
import com.fenletix.logbook.feature.nmea.ui.NmeaIndicatorViewModel_HiltModules;
import com.fenletix.logbook.feature.nmea.ui.NmeaMessagesViewModel_HiltModules;
import com.fenletix.logbook.feature.nmea.ui.NmeaViewModel_HiltModules;
import com.fenletix.logbook.feature.p2p.injection.ApplicationInjector;
import com.fenletix.logbook.feature.p2p.ui.P2pNearbyListViewModel_HiltModules;
import com.fenletix.logbook.feature.p2p_data.P2pPullDataCallable;
import com.fenletix.logbook.feature.p2p_data.P2pPushDataCallable;
import com.fenletix.logbook.feature.p2p_data.ui.IncomingRequestViewModel_HiltModules;
import com.fenletix.logbook.feature.passage_planner.PassagePlannerFormViewModel_HiltModules;
import com.fenletix.logbook.feature.passage_planner.PassagePlannerGraphViewModel_HiltModules;
import com.fenletix.logbook.feature.pois.ui.PointOfInterestDetailModel_HiltModules;
import com.fenletix.logbook.feature.pois.ui.PointOfInterestListViewModel_HiltModules;
import com.fenletix.logbook.feature.pois.ui.PointOfInterestMarkersViewModel_HiltModules;
import com.fenletix.logbook.feature.ratings.RateDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.startline.ui.StartlineViewModel_HiltModules;
import com.fenletix.logbook.feature.support_request.SupportRequestViewModel_HiltModules;
import com.fenletix.logbook.feature.synchronization.workers.GoogleTokenUpdateWorker_HiltModule;
import com.fenletix.logbook.feature.synchronization.workers.SynchronizationWorker_HiltModule;
import com.fenletix.logbook.feature.synchronization.workers.TokenUpdateWorker_HiltModule;
import com.fenletix.logbook.feature.tiles.ui.ApiKeyDialogViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapFileListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapFileListViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapOverlayDetailViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapOverlayListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapOverlayListViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapServerDetailViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapServerDownloadViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapServerListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.tiles.ui.MapServerListViewModel_HiltModules;
import com.fenletix.logbook.feature.trip_preparation.ui.CheckListViewModel_HiltModules;
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationFormViewModel_HiltModules;
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListGroupItemViewModel_HiltModules;
import com.fenletix.logbook.feature.trip_preparation.ui.TripPreparationListViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.services.OngoingTripService_GeneratedInjector;
import com.fenletix.logbook.feature.trips.ui.LogEntryFormViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.LogEntryInfoWindowViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.LogEntryListViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.LogEntryPagerViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.OngoingTripViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.TripFormViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.TripListItemViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.TripListViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.TripMapRouteViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.TripsRateDialogConditionViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.YachtFormViewModel_HiltModules;
import com.fenletix.logbook.feature.trips.ui.YachtListViewModel_HiltModules;
import com.fenletix.logbook.ui.StartPageWrapperViewModel_HiltModules;
import com.fenletix.logbook.ui.UpdateDialogViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Pure holder with no state and no behaviour of its own; every member is a static nested type
 * whose annotations Dagger reads to assemble the graph, so edits here change what is injectable
 * where.
 */
public final class LogbookApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; callers only ever reach its nested types.
   */
  private LogbookApplication_HiltComponents() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this to ViewWithFragmentComponentBuilder, so a request
     * for Hilt's builder type yields this subcomponent's builder. The caller supplies the View
     * through the inherited setter before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentInjector,
      com.fenletix.android.persistence.injection.FragmentInjector,
      com.fenletix.android.sensors.injection.FragmentInjector,
      com.fenletix.logbook.feature.p2p.injection.FragmentInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentCBuilderModule binds this to FragmentComponentBuilder. FragmentComponentManager
    // obtains it through the entry point on ActivityC, sets the Fragment and builds one FragmentC
    // for that fragment.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Activity-attached view level, a child of ActivityC through ViewCBuilderModule rather than of
   * FragmentC. Views injected here therefore cannot see FragmentModule bindings. It has no modules
   * of its own. Like FragmentC, it implements three same-named injector interfaces from separate
   * packages, two of them fully qualified, and Dagger supplies their injection methods.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewInjector,
      com.fenletix.android.sensors.injection.ViewInjector,
      com.fenletix.logbook.feature.p2p.injection.ViewInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * ViewCBuilderModule binds this to ViewComponentBuilder. ViewComponentManager fetches it
     * through the ViewComponentBuilderEntryPoint implemented by ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel level, a child of ActivityRetainedC through ViewModelCBuilderModule and a sibling of
   * ActivityC. ViewModels therefore see only retained and singleton bindings, never activity,
   * fragment or view ones. Each BindsModule puts one ViewModel's provider into the map that
   * ViewModelFactoriesEntryPoint exposes to HiltViewModelFactory. CompassButtonsViewModel appears
   * three times, from three packages, so two entries are fully qualified. A ViewModel listed here
   * needs its KeyModule in ActivityRetainedC, because the factory checks that key set before it
   * asks this map.
   */
  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.BindsModule.class,
          AnchorAlarmMapViewModel_HiltModules.BindsModule.class,
          AnchorAlarmQrCodeViewModel_HiltModules.BindsModule.class,
          AnchorAlarmViewModel_HiltModules.BindsModule.class,
          AnnouncementDialogViewModel_HiltModules.BindsModule.class,
          ApiKeyDialogViewModel_HiltModules.BindsModule.class,
          BackupRestoreListViewModel_HiltModules.BindsModule.class,
          BatteryAwareViewModel_HiltModules.BindsModule.class,
          BoardCashViewModel_HiltModules.BindsModule.class,
          ButtonCellViewModel_HiltModules.BindsModule.class,
          CheckListViewModel_HiltModules.BindsModule.class,
          CompassButtonsViewModel_HiltModules.BindsModule.class,
          com.fenletix.logbook.feature.navigation.ui.CompassButtonsViewModel_HiltModules.BindsModule.class,
          com.fenletix.logbook.feature.wind.ui.CompassButtonsViewModel_HiltModules.BindsModule.class,
          CompassPartViewModel_HiltModules.BindsModule.class,
          ConversationListItemViewModel_HiltModules.BindsModule.class,
          ConversationListViewModel_HiltModules.BindsModule.class,
          ExchangeRateViewModel_HiltModules.BindsModule.class,
          ExpenseListItemViewModel_HiltModules.BindsModule.class,
          ExpenseViewModel_HiltModules.BindsModule.class,
          ExportDialogViewModel_HiltModules.BindsModule.class,
          FeatureViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HtmlPageViewModel_HiltModules.BindsModule.class,
          IncomingRequestViewModel_HiltModules.BindsModule.class,
          InstrumentAlarmListViewModel_HiltModules.BindsModule.class,
          InstrumentCellViewModel_HiltModules.BindsModule.class,
          ItemProcessingViewModel_HiltModules.BindsModule.class,
          KeepScreenAlwaysOnViewModel_HiltModules.BindsModule.class,
          LogEntryFormViewModel_HiltModules.BindsModule.class,
          LogEntryInfoWindowViewModel_HiltModules.BindsModule.class,
          LogEntryListViewModel_HiltModules.BindsModule.class,
          LogEntryPagerViewModel_HiltModules.BindsModule.class,
          MainPagerViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MaintenanceLogFormViewModel_HiltModules.BindsModule.class,
          MaintenanceLogListViewModel_HiltModules.BindsModule.class,
          ManOverBoardViewModel_HiltModules.BindsModule.class,
          MapControlsViewModel_HiltModules.BindsModule.class,
          MapFileListItemViewModel_HiltModules.BindsModule.class,
          MapFileListViewModel_HiltModules.BindsModule.class,
          MapNavigationRouteViewModel_HiltModules.BindsModule.class,
          MapOverlayDetailViewModel_HiltModules.BindsModule.class,
          MapOverlayListItemViewModel_HiltModules.BindsModule.class,
          MapOverlayListViewModel_HiltModules.BindsModule.class,
          MapServerDetailViewModel_HiltModules.BindsModule.class,
          MapServerDownloadViewModel_HiltModules.BindsModule.class,
          MapServerListItemViewModel_HiltModules.BindsModule.class,
          MapServerListViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          MessageListViewModel_HiltModules.BindsModule.class,
          MeteoConditionViewModel_HiltModules.BindsModule.class,
          MeteoDownloadDialogViewModel_HiltModules.BindsModule.class,
          MeteoDownloadViewModel_HiltModules.BindsModule.class,
          MeteoListItemViewModel_HiltModules.BindsModule.class,
          MeteoListViewModel_HiltModules.BindsModule.class,
          MeteoMapViewModel_HiltModules.BindsModule.class,
          MeteoParametersDialogViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          NearbyVesselsViewModel_HiltModules.BindsModule.class,
          NmeaCalcViewModel_HiltModules.BindsModule.class,
          NmeaDataViewModel_HiltModules.BindsModule.class,
          NmeaIndicatorViewModel_HiltModules.BindsModule.class,
          NmeaMessagesViewModel_HiltModules.BindsModule.class,
          NmeaViewModel_HiltModules.BindsModule.class,
          OngoingTripViewModel_HiltModules.BindsModule.class,
          OrientationSensorViewModel_HiltModules.BindsModule.class,
          P2pNearbyListViewModel_HiltModules.BindsModule.class,
          PassagePlannerFormViewModel_HiltModules.BindsModule.class,
          PassagePlannerGraphViewModel_HiltModules.BindsModule.class,
          PeopleListViewModel_HiltModules.BindsModule.class,
          PersonFormViewModel_HiltModules.BindsModule.class,
          PointOfInterestDetailModel_HiltModules.BindsModule.class,
          PointOfInterestListViewModel_HiltModules.BindsModule.class,
          PointOfInterestMarkersViewModel_HiltModules.BindsModule.class,
          PositionMarkerViewModel_HiltModules.BindsModule.class,
          PremiumSubscriptionViewModel_HiltModules.BindsModule.class,
          ProgressViewModel_HiltModules.BindsModule.class,
          RateDialogViewModel_HiltModules.BindsModule.class,
          RouteFormViewModel_HiltModules.BindsModule.class,
          RouteListItemViewModel_HiltModules.BindsModule.class,
          RouteListViewModel_HiltModules.BindsModule.class,
          ScreenViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SogOverlayViewModel_HiltModules.BindsModule.class,
          StartPageWrapperViewModel_HiltModules.BindsModule.class,
          StartlineViewModel_HiltModules.BindsModule.class,
          StartupViewModel_HiltModules.BindsModule.class,
          SupportRequestViewModel_HiltModules.BindsModule.class,
          TargetViewModel_HiltModules.BindsModule.class,
          ThemeViewModel_HiltModules.BindsModule.class,
          TitleViewModel_HiltModules.BindsModule.class,
          TransferListItemViewModel_HiltModules.BindsModule.class,
          TransferViewModel_HiltModules.BindsModule.class,
          TripFormViewModel_HiltModules.BindsModule.class,
          TripListItemViewModel_HiltModules.BindsModule.class,
          TripListViewModel_HiltModules.BindsModule.class,
          TripMapRouteViewModel_HiltModules.BindsModule.class,
          TripPreparationFormViewModel_HiltModules.BindsModule.class,
          TripPreparationListGroupItemViewModel_HiltModules.BindsModule.class,
          TripPreparationListViewModel_HiltModules.BindsModule.class,
          TripsRateDialogConditionViewModel_HiltModules.BindsModule.class,
          UpdateDialogViewModel_HiltModules.BindsModule.class,
          WaypointListViewModel_HiltModules.BindsModule.class,
          WearOsIndicatorViewModel_HiltModules.BindsModule.class,
          WeatherCellViewModel_HiltModules.BindsModule.class,
          WifiDialogViewModel_HiltModules.BindsModule.class,
          YachtFormViewModel_HiltModules.BindsModule.class,
          YachtListViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Hilt's ViewModelComponentBuilder takes the SavedStateHandle of the ViewModel being created.
    // A fresh ViewModelC per ViewModel keeps @ViewModelScoped instances private to that one
    // ViewModel.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityInjector,
      com.fenletix.android.persistence.injection.ActivityInjector,
      com.fenletix.android.sensors.injection.ActivityInjector,
      StartupActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      com.fenletix.logbook.feature.p2p.injection.ActivityInjector,
      ApplicationInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivityCBuilderModule binds this to ActivityComponentBuilder. ActivityComponentManager
    // fetches it through the ActivityComponentBuilderEntryPoint on ActivityRetainedC, passes the
    // Activity and builds one ActivityC per activity instance.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AccountViewModel_HiltModules.KeyModule.class,
          AnchorAlarmMapViewModel_HiltModules.KeyModule.class,
          AnchorAlarmQrCodeViewModel_HiltModules.KeyModule.class,
          AnchorAlarmViewModel_HiltModules.KeyModule.class,
          AnnouncementDialogViewModel_HiltModules.KeyModule.class,
          ApiKeyDialogViewModel_HiltModules.KeyModule.class,
          BackupRestoreListViewModel_HiltModules.KeyModule.class,
          BatteryAwareViewModel_HiltModules.KeyModule.class,
          BoardCashViewModel_HiltModules.KeyModule.class,
          ButtonCellViewModel_HiltModules.KeyModule.class,
          CheckListViewModel_HiltModules.KeyModule.class,
          CompassButtonsViewModel_HiltModules.KeyModule.class,
          com.fenletix.logbook.feature.navigation.ui.CompassButtonsViewModel_HiltModules.KeyModule.class,
          com.fenletix.logbook.feature.wind.ui.CompassButtonsViewModel_HiltModules.KeyModule.class,
          CompassPartViewModel_HiltModules.KeyModule.class,
          ConversationListItemViewModel_HiltModules.KeyModule.class,
          ConversationListViewModel_HiltModules.KeyModule.class,
          ExchangeRateViewModel_HiltModules.KeyModule.class,
          ExpenseListItemViewModel_HiltModules.KeyModule.class,
          ExpenseViewModel_HiltModules.KeyModule.class,
          ExportDialogViewModel_HiltModules.KeyModule.class,
          FeatureViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HtmlPageViewModel_HiltModules.KeyModule.class,
          IncomingRequestViewModel_HiltModules.KeyModule.class,
          InstrumentAlarmListViewModel_HiltModules.KeyModule.class,
          InstrumentCellViewModel_HiltModules.KeyModule.class,
          ItemProcessingViewModel_HiltModules.KeyModule.class,
          KeepScreenAlwaysOnViewModel_HiltModules.KeyModule.class,
          LogEntryFormViewModel_HiltModules.KeyModule.class,
          LogEntryInfoWindowViewModel_HiltModules.KeyModule.class,
          LogEntryListViewModel_HiltModules.KeyModule.class,
          LogEntryPagerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MainPagerViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MaintenanceLogFormViewModel_HiltModules.KeyModule.class,
          MaintenanceLogListViewModel_HiltModules.KeyModule.class,
          ManOverBoardViewModel_HiltModules.KeyModule.class,
          MapControlsViewModel_HiltModules.KeyModule.class,
          MapFileListItemViewModel_HiltModules.KeyModule.class,
          MapFileListViewModel_HiltModules.KeyModule.class,
          MapNavigationRouteViewModel_HiltModules.KeyModule.class,
          MapOverlayDetailViewModel_HiltModules.KeyModule.class,
          MapOverlayListItemViewModel_HiltModules.KeyModule.class,
          MapOverlayListViewModel_HiltModules.KeyModule.class,
          MapServerDetailViewModel_HiltModules.KeyModule.class,
          MapServerDownloadViewModel_HiltModules.KeyModule.class,
          MapServerListItemViewModel_HiltModules.KeyModule.class,
          MapServerListViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          MessageListViewModel_HiltModules.KeyModule.class,
          MeteoConditionViewModel_HiltModules.KeyModule.class,
          MeteoDownloadDialogViewModel_HiltModules.KeyModule.class,
          MeteoDownloadViewModel_HiltModules.KeyModule.class,
          MeteoListItemViewModel_HiltModules.KeyModule.class,
          MeteoListViewModel_HiltModules.KeyModule.class,
          MeteoMapViewModel_HiltModules.KeyModule.class,
          MeteoParametersDialogViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          NearbyVesselsViewModel_HiltModules.KeyModule.class,
          NmeaCalcViewModel_HiltModules.KeyModule.class,
          NmeaDataViewModel_HiltModules.KeyModule.class,
          NmeaIndicatorViewModel_HiltModules.KeyModule.class,
          NmeaMessagesViewModel_HiltModules.KeyModule.class,
          NmeaViewModel_HiltModules.KeyModule.class,
          OngoingTripViewModel_HiltModules.KeyModule.class,
          OrientationSensorViewModel_HiltModules.KeyModule.class,
          P2pNearbyListViewModel_HiltModules.KeyModule.class,
          PassagePlannerFormViewModel_HiltModules.KeyModule.class,
          PassagePlannerGraphViewModel_HiltModules.KeyModule.class,
          PeopleListViewModel_HiltModules.KeyModule.class,
          PersonFormViewModel_HiltModules.KeyModule.class,
          PointOfInterestDetailModel_HiltModules.KeyModule.class,
          PointOfInterestListViewModel_HiltModules.KeyModule.class,
          PointOfInterestMarkersViewModel_HiltModules.KeyModule.class,
          PositionMarkerViewModel_HiltModules.KeyModule.class,
          PremiumSubscriptionViewModel_HiltModules.KeyModule.class,
          ProgressViewModel_HiltModules.KeyModule.class,
          RateDialogViewModel_HiltModules.KeyModule.class,
          RouteFormViewModel_HiltModules.KeyModule.class,
          RouteListItemViewModel_HiltModules.KeyModule.class,
          RouteListViewModel_HiltModules.KeyModule.class,
          ScreenViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SogOverlayViewModel_HiltModules.KeyModule.class,
          StartPageWrapperViewModel_HiltModules.KeyModule.class,
          StartlineViewModel_HiltModules.KeyModule.class,
          StartupViewModel_HiltModules.KeyModule.class,
          SupportRequestViewModel_HiltModules.KeyModule.class,
          TargetViewModel_HiltModules.KeyModule.class,
          ThemeViewModel_HiltModules.KeyModule.class,
          TitleViewModel_HiltModules.KeyModule.class,
          TransferListItemViewModel_HiltModules.KeyModule.class,
          TransferViewModel_HiltModules.KeyModule.class,
          TripFormViewModel_HiltModules.KeyModule.class,
          TripListItemViewModel_HiltModules.KeyModule.class,
          TripListViewModel_HiltModules.KeyModule.class,
          TripMapRouteViewModel_HiltModules.KeyModule.class,
          TripPreparationFormViewModel_HiltModules.KeyModule.class,
          TripPreparationListGroupItemViewModel_HiltModules.KeyModule.class,
          TripPreparationListViewModel_HiltModules.KeyModule.class,
          TripsRateDialogConditionViewModel_HiltModules.KeyModule.class,
          UpdateDialogViewModel_HiltModules.KeyModule.class,
          WaypointListViewModel_HiltModules.KeyModule.class,
          WearOsIndicatorViewModel_HiltModules.KeyModule.class,
          WeatherCellViewModel_HiltModules.KeyModule.class,
          WifiDialogViewModel_HiltModules.KeyModule.class,
          YachtFormViewModel_HiltModules.KeyModule.class,
          YachtListViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this to ActivityRetainedComponentBuilder. The retained
    // component manager fetches it through the matching builder entry point that SingletonC
    // implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ServiceModule.class
  )
  @ServiceScoped
  public abstract static class ServiceC implements ServiceInjector,
      com.fenletix.android.sensors.injection.ServiceInjector,
      ApplicationPrepareService_GeneratedInjector,
      AnchorAlarmService_GeneratedInjector,
      RemoteAnchorAlarmService_GeneratedInjector,
      CoachService_GeneratedInjector,
      InstrumentAlarmService_GeneratedInjector,
      OngoingTripService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this to ServiceComponentBuilder. ServiceComponentManager obtains
     * it through the entry point on SingletonC, sets the Service and builds one ServiceC for it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AndroidModule.class,
          ApplicationContextModule.class,
          ApplicationModule.class,
          BackupWorker_HiltModule.class,
          DownloadHelpZipFileWorker_HiltModule.class,
          FetchMessagesWorker_HiltModule.class,
          GoogleTokenUpdateWorker_HiltModule.class,
          HandlerModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ItemProcessingWorker_HiltModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          SynchronizationWorker_HiltModule.class,
          TokenUpdateWorker_HiltModule.class,
          UploadWorker_HiltModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements com.fenletix.android.injection.ApplicationInjector,
      com.fenletix.android.persistence.injection.ApplicationInjector,
      com.fenletix.android.sensors.injection.ApplicationInjector,
      HiltWrapper_BaseApplication_ApplicationEarlyEntryPoint,
      LogbookApplication_GeneratedInjector,
      BatteryBroadcastReceiver_GeneratedInjector,
      P2pPullDataCallable.Injector,
      P2pPushDataCallable.Injector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * subcomponents names ViewWithFragmentC as a child of whichever component lists this module,
   * which is FragmentC alone. Listing it in another component would attach the child there too.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, which makes FragmentC a child of the activity level. That
   * placement is what lets fragment bindings depend on activity ones.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Routes requests for FragmentComponentBuilder to FragmentC's Builder, so the fragment manager
     * in Hilt never needs to know the concrete subcomponent type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so ViewC hangs off the activity, while fragment views use the
   * ViewWithFragmentC branch instead.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder onto ViewC's Builder. The ActivityC entry point exposes exactly
     * this binding.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, which places ViewModelC beside ActivityC rather than under it.
   * That sibling position keeps activity-scoped objects out of ViewModels, which may outlive an
   * activity.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder onto ViewModelC's Builder, so HiltViewModelFactory can build
     * one ViewModelC per ViewModel through the generic builder type.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC inherits the retained bindings, and a
   * rebuilt activity gets a new ActivityC under the same retained parent.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder onto ActivityC's Builder, which ActivityComponentManager reads
     * from the retained component's entry point.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC the top of the whole activity branch
   * directly under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder onto ActivityRetainedC's Builder. The root's builder
     * entry point returns this binding.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC a second, independent branch under the root, apart
   * from the activity tree.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder onto ServiceC's Builder, so ServiceComponentManager gets the
     * right builder through SingletonC's ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
