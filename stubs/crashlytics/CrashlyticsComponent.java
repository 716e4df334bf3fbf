package crashlytics;

import crashcore.CrashlyticsCore;

/** Stand-in for the crash-reporting component (a sign-in/reporting service that is not rebuilt). */
public final class CrashlyticsComponent {
    public final CrashlyticsCore core;

    public CrashlyticsComponent(CrashlyticsCore core) {
        this.core = core;
    }
}
