/*
 * Property reference that cannot be invoked without a full reflection implementation; invoke first
 * runs the support check and then throws in every case. The check rejects synthetic Java
 * properties, reports a missing implementation when getReflected returns this same object, and
 * otherwise repeats the check on the reflected object. createReflected returns the reference
 * itself.
 */
package unnamed;

public final class SyntheticPropertyReference extends PropertyRefBase implements ReflectedProperty, BinaryFunction {
    @Override
    public final ReflectedCallable createReflected() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ensureReflectionSupported();
        throw null;
    }

    public final void ensureReflectionSupported() {
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties." +
                    " Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        ReflectedCallable reflected = getReflected();
        if (reflected == this) {
            throw new MissingReflectionError("Kotlin reflection implementation is not found at runtime." +
                    " Make sure you have" +
                    " kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyReference) (ReflectedProperty) reflected).ensureReflectionSupported();

    }

    public SyntheticPropertyReference(Object object, Class owner, String name, String signature, int flags) {
        super(object, owner, name, signature, flags);
    }
}
