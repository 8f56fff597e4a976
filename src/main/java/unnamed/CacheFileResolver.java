/*
 * Maps a media item to the file to use for it: either the item's own original file, or the file
 * returned by the held exporter's exportFile call with false as the second argument. The
 * constructor chosen sets opcode to 0 or 1. Both switch branches apply the same render-flag test,
 * so the opcode does not change the result.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class CacheFileResolver implements FileResolver
{

    public final ProofExporter loader;
    public final int opcode;

    public CacheFileResolver(ProofExporter loader)
    {
        opcode = 0;
        this.loader = loader;
    }

    public CacheFileResolver(ProofShareHelper proofSharehelper, ProofExporter loader)
    {
        opcode = 1;
        this.loader = loader;
    }

    @Override
    public final File resolveFile(MediaItem mediaItem)
        throws IOException
    {
        int i = opcode;
        ProofExporter proofExporter = loader;
        // A render flag explicitly set to false means the original file is used unchanged.
        switch(i)
        {
        case 0:
            {
                Boolean boolean1 = mediaItem.renderFlag;
                // A null flag counts as not set and goes to export, the same as true.
                return boolean1 != null && !boolean1.booleanValue() ? mediaItem.originalFile : proofExporter.exportFile(mediaItem, false);
            }
        default:
            {
                Boolean boolean2 = mediaItem.renderFlag;
                return boolean2 != null && !boolean2.booleanValue() ? mediaItem.originalFile : proofExporter.exportFile(mediaItem, false);
            }
        }
    }
}
