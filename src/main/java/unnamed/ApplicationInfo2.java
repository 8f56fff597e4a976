/*
 * Immutable value object holding an application's state: execution info, custom attributes,
 * internal keys, background flag, process details and UI orientation. It defines equals, hashCode
 * and toString field by field. The fields are public and final, and the lists are stored exactly
 * as the constructor receives them.
 */
package unnamed;

import java.util.List;

public final class ApplicationInfo2 extends ApplicationInfoBase {
    public final ExecutionInfo execution;
    public final List<CustomAttribute> customAttributes;
    public final List<String> internalKeys;
    public final Boolean background;
    public final ProcessDetails currentProcessDetails;
    public final List<ProcessDetails> appProcessDetails;
    public final int uiOrientation;

    public ApplicationInfo2(ExecutionInfo execution, List<CustomAttribute> customAttributes, List<String> internalKeys, Boolean background, ProcessDetails currentProcessDetails, List<ProcessDetails> appProcessDetails, int uiOrientation) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ApplicationInfoBase) {
            ApplicationInfo2 that = (ApplicationInfo2) o;
            // execution is compared without a null check, so it must be non-null. Every other
            // reference field may be null, and a null field counts as equal only when the other
            // object's field is also null.
            return this.execution.equals(that.execution)
                    && (this.customAttributes == null ? that.customAttributes == null : this.customAttributes.equals(that.customAttributes))
                    && (this.internalKeys == null ? that.internalKeys == null : this.internalKeys.equals(that.internalKeys))
                    && (this.background == null ? that.background == null : this.background.equals(that.background))
                    && (this.currentProcessDetails == null ? that.currentProcessDetails == null : this.currentProcessDetails.equals(that.currentProcessDetails))
                    && (this.appProcessDetails == null ? that.appProcessDetails == null : this.appProcessDetails.equals(that.appProcessDetails))
                    && this.uiOrientation == that.uiOrientation;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in as (result ^ fieldHash) * 1000003, with null counting as 0.
        // uiOrientation is xored in last with no multiply, so orientations 0 and 1 differ only in
        // the lowest bit of the hash.
        int result = (this.execution.hashCode() ^ 1000003) * 1000003;
        result = (result ^ (this.customAttributes == null ? 0 : this.customAttributes.hashCode())) * 1000003;
        result = (result ^ (this.internalKeys == null ? 0 : this.internalKeys.hashCode())) * 1000003;
        result = (result ^ (this.background == null ? 0 : this.background.hashCode())) * 1000003;
        result = (result ^ (this.currentProcessDetails == null ? 0 : this.currentProcessDetails.hashCode())) * 1000003;
        result = (result ^ (this.appProcessDetails == null ? 0 : this.appProcessDetails.hashCode())) * 1000003;
        return this.uiOrientation ^ result;
    }

    @Override
    public final String toString() {
        // The text is labelled Application rather than with the class name, and null fields print
        // as null.
        return "Application{execution=" + this.execution + ", customAttributes=" + this.customAttributes + ", internalKeys=" + this.internalKeys + ", background=" + this.background + ", currentProcessDetails=" + this.currentProcessDetails + ", appProcessDetails=" + this.appProcessDetails + ", uiOrientation=" + this.uiOrientation + "}";
    }
}
