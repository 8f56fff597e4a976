/*
 * Interface constants set when the interface is initialized: oid holds the last of four
 * identifiers built in createOids, and initialized is set once the separate identifier has been
 * built.
 */
package unnamed;

public interface OidConstants {

    public static final ObjectId oid = createOids();
    boolean initialized = registerLegacyOid();

    static ObjectId createOids() {
        new ObjectId("1.2.410.200004.1.4");
        new ObjectId("1.2.410.200004.1.7");
        new ObjectId("1.2.410.200004.1.15");
        return new ObjectId("1.2.410.200004.7.1.1.1");
    }

    static boolean registerLegacyOid() {
        new ObjectId("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
