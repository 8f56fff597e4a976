package unnamed;

import androidx.camera.video.FileOutputOptions;

/** Where a recording goes, as CameraX file output options. */
public final class OutputOptions {
    public final FileOptionsData data;
    public final FileOutputOptions options;

    public OutputOptions(FileOptionsData data) {
        this.data = data;
        this.options = new FileOutputOptions.Builder(data.file)
                .setFileSizeLimit(data.fileSizeLimitBytes)
                .setDurationLimitMillis(data.durationLimitMillis)
                .build();
    }
}
