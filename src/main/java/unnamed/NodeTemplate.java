package unnamed;

/** A formula token that can serve as the template a copy is made from. */
public abstract class NodeTemplate extends AbstractNode {
    public NodeTemplate() {
    }

    public NodeTemplate(AbstractNode other) {
        super(other);
    }
}
