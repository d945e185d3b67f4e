/*
 * Shares timetable dependencies through static fields set once when the class is initialized: a
 * RouteInformationLoader created directly, and Koin Lazy handles for the realtime and
 * reconstruction modules, which are resolved on first use through the getters.
 */
package ch.mnc.zvv.oneapp.business.timetable.services;

import ch.ubique.viadi.sdk.hafas.ReconstructionModule;
import ch.ubique.viadi.sdk.realtime.RealtimeModule;

public abstract class TimetableModules {
    public static final RouteInformationLoader dataSource;
    /**
     * Stored as Object and cast back to Lazy by the getters below.
     */
    public static final Object realtimeModule;
    public static final Object reconstructionModule;

    static {
        dataSource = new RouteInformationLoader();

        realtimeModule = org.koin.java.KoinJavaComponent.inject(RealtimeModule.class);
        reconstructionModule = org.koin.java.KoinJavaComponent.inject(ReconstructionModule.class);
    }

    public static RouteInformationLoader getDataSource() {
        return dataSource;
    }

    @SuppressWarnings("unchecked")
    public static RealtimeModule getRealtimeModule() {
        return ((kotlin.Lazy<RealtimeModule>) realtimeModule).getValue();
    }

    @SuppressWarnings("unchecked")
    public static ReconstructionModule getReconstructionModule() {
        return ((kotlin.Lazy<ReconstructionModule>) reconstructionModule).getValue();
    }
}
