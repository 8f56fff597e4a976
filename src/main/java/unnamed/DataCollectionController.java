package unnamed;

/** Applies the data collection setting of the measurement runtime to its components. */
public final class DataCollectionController {
    public final BaseContext owner;
    public boolean collecting;

    public DataCollectionController(BaseContext owner) {
        this.owner = owner;
    }

    public void applyDataCollectionState() {
        collecting = owner.isDataCollectionEnabled();
        owner.log.verbose.logValue("Data collection applied", collecting);
    }
}
