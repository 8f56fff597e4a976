package unnamed;

/** Marks a registry that components register their listeners with. */
public interface Registrar {
}
