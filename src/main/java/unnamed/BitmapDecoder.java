package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.util.function.Function;

/** Decodes JPEG bytes into a bitmap, for steps that must redraw the image. */
public final class BitmapDecoder implements Function<Object, Object> {
    public final int kind;

    public BitmapDecoder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        byte[] bytes = (byte[]) input;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("Unable to decode the JPEG image");
        }
        return bitmap;
    }
}
