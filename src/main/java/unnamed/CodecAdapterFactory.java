package unnamed;

import java.io.IOException;

/** Creates the codec adapter for a codec configuration. */
public interface CodecAdapterFactory {
    CodecAdapter createAdapter(GalleryLayoutHelper config) throws IOException;
}
