/*
 * A value object naming a service by package name, with the gms package fixed and a privileged
 * flag. equals and hashCode both cover the package name, the gms package and the flag. hashCode
 * also mixes in a null slot and the constant 4225, which carry no instance data. toString returns
 * the package name.
 */
package unnamed;

import java.util.Arrays;

public final class ServiceIdentity
{
    public final String gmsPackage;
    public final boolean isPrivileged;
    public final String packageName;

    public ServiceIdentity(final String s, final boolean isPrivileged) {
        NullChecks.checkNotEmpty(s);
        this.packageName = s;
        NullChecks.checkNotEmpty("com.google.android.gms");
        this.gmsPackage = "com.google.android.gms";
        this.isPrivileged = isPrivileged;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceIdentity)) {
            return false;
        }
        final ServiceIdentity serviceIdentity = (ServiceIdentity)o;
        // The null-to-null comparison always holds, so equality rests on the three fields alone.
        return ObjectsUtil.equal(this.packageName, serviceIdentity.packageName) && ObjectsUtil.equal(this.gmsPackage, serviceIdentity.gmsPackage) && ObjectsUtil.equal(null, null) && this.isPrivileged == serviceIdentity.isPrivileged;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.packageName, this.gmsPackage, null, 4225, this.isPrivileged });
    }

    @Override
    public final String toString() {
        final String packageName = this.packageName;
        if (packageName == null) {
            NullChecks.checkNotNull(null);
            throw null;
        }
        return packageName;
    }
}
