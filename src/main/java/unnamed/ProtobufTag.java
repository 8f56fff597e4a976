package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Field property key: the protobuf tag of an encoded field, looked up by this annotation type. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufTag {

    int tag();
}
