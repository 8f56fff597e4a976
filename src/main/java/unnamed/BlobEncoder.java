/*
 * Writes a blob model into an encoder context as two fields, clearBlob and encryptedBlob, through
 * one shared stateless instance. The model is cast to BlobDataValue without a check, so any other
 * type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements Acceptor {
    public static final BlobEncoder INSTANCE = new BlobEncoder();
    public static final FieldName CLEAR_BLOB_KEY = FieldName.named("clearBlob");
    public static final FieldName ENCRYPTED_BLOB_KEY = FieldName.named("encryptedBlob");

    @Override
    public final void a(Object model, Object context) throws IOException {
        BlobData blob = (BlobData) model;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.put(CLEAR_BLOB_KEY, ((BlobDataValue) blob).clearBlob);
        encoderContext.put(ENCRYPTED_BLOB_KEY, ((BlobDataValue) blob).encryptedBlob);
    }
}
