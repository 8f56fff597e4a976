package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.function.Function;

/** Compresses a bitmap back into JPEG bytes at quality 95 and recycles the bitmap. */
public final class BitmapEncoder implements Function<Object, Object> {
    public final int kind;

    public BitmapEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Bitmap bitmap = (Bitmap) input;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
