/*
 * Marker interface that adds no members to ProtoList.
 */
package unnamed;

public interface ExtendedSink extends ProtoList {
}
