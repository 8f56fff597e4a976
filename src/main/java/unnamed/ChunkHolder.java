/*
 * Holds a chunk descriptor, an integer index and a start time in final fields that the constructor
 * sets once.
 */
package unnamed;

public final class ChunkHolder
{

    public final int index;
    public final ChunkDescriptor descriptor;
    public final long startTimeUs;

    public ChunkHolder(ChunkDescriptor chunkdescriptor, int i, long l)
    {
        descriptor = chunkdescriptor;
        index = i;
        startTimeUs = l;
    }
}
