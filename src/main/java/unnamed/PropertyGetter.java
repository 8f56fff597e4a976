package unnamed;

import java.util.function.Supplier;

/** A chart element's position and size: 0 x, 1 y, 2 width, 3 height. */
public final class PropertyGetter implements Supplier {
    public final ChartElementMetadata owner;
    public final int kind;

    public PropertyGetter(ChartElementMetadata owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return owner.positionX;
            case 1:
                return owner.positionY;
            case 2:
                return owner.width;
            default:
                return owner.height;
        }
    }
}
