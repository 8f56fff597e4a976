package unnamed;

import androidx.core.content.FileProvider;

/**
 * The app's file provider base. Content URIs for shared files come from FileProvider's static
 * getUriForFile(context, authority, file), using the paths declared for the provider.
 */
public class FileUriProvider extends FileProvider {
}
