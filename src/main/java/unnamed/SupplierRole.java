package unnamed;

/**
 * The provider role of the classes that supply one value on request (a job config, a fallback
 * encoder config, an id). Implementations override get() or supply(); each default hands on to
 * the other. (The name ValueSupplier is taken by the ProtectRecord field supplier class.)
 */
public interface SupplierRole extends ProviderRef {
    @Override
    default Object get() {
        return supply();
    }

    default Object supply() {
        return get();
    }
}
