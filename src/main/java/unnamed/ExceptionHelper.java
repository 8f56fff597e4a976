package unnamed;

/** Rethrows a checked wire exception from code whose signature cannot declare it. */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static void rethrow(InvalidWireTypeException e) {
        ExceptionHelper.<RuntimeException>sneakyThrow(e);
    }

    public static void rethrowUnchecked(InvalidWireTypeException e) {
        ExceptionHelper.<RuntimeException>sneakyThrow(e);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
