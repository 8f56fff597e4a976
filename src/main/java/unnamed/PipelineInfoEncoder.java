package unnamed;

import java.io.IOException;

/**
 * Object encoder registered for PipelineInfo: writes its fields under their snake_case names.
 */
public final class PipelineInfoEncoder implements Acceptor {
    public static final PipelineInfoEncoder INSTANCE = new PipelineInfoEncoder();
    public static final FieldName ID_KEY = FieldName.named("id");
    public static final FieldName NAME_KEY = FieldName.named("name");

    @Override
    public final void accept(Object value, Object context) throws IOException {
        PipelineInfo record = (PipelineInfo) value;
        EncoderContext encoderContext = (EncoderContext) context;
        encoderContext.addField(ID_KEY, record.id);
        encoderContext.addField(NAME_KEY, record.name);
    }
}
