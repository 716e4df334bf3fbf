package crashcore;

import datacollection.DataCollectionArbiter;

/** Stand-in for the crash reporter's core: holds its data-collection arbiter. */
public final class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(DataCollectionArbiter dataCollectionArbiter) {
        this.dataCollectionArbiter = dataCollectionArbiter;
    }
}
