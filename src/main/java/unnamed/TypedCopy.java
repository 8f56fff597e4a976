/*
 * Copyable node whose type code is 37; copy passes this node to one of its own constructors.
 */
package unnamed;

public final class TypedCopy extends BaseCopyNode {
            public TypedCopy() {
                super();
            }
            public TypedCopy(Options o) {
                super(o);
            }
            public TypedCopy(FrameSource cr) {
                super(cr);
            }

            @Override
            public final byte getTypeCode() {
                return 37;
            }

            @Override
            public final AbstractNode copy() {
                return new TypedCopy(this);
            }
        }
