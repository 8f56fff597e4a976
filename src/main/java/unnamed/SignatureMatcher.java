/*
 * Decides whether two type descriptors expose the same set of method overloads. matchesAll pairs
 * each source method with a still-unused target method through sameOverload, nulling matched
 * targets so no target is paired twice. sameOverload compares slot counts, parameter counts and
 * each parameter's type and type name.
 */
package unnamed;

public abstract class SignatureMatcher {
	public static boolean matchesAll(TypeDescriptor sourceType, TypeDescriptor targetType) {
		boolean match;
		int i, j;
		if (sourceType.methods.length != targetType.methods.length) {
			return false;
		}
		if (sourceType.methods.length == 0) {
			return true;
		}
		// Cloning lets matched entries be nulled without altering the descriptors' own arrays.
		MethodDescriptor[] sourceMethods = sourceType.methods.clone();
		MethodDescriptor[] targetMethods = targetType.methods.clone();
		// firstParameter may return null, in which case the forward search is kept.
		ParameterType sourceParam = sourceMethods[0].firstParameter();
		ParameterType targetParam = targetMethods[0].firstParameter();
		// search from the end when the first entries differ in type
		boolean invertSearch = false;
		if (sourceParam != null && targetParam != null) {
			invertSearch = !sourceParam.type.matches(targetParam.type);
		}
		i = 0;
		while (i != sourceMethods.length) {
			MethodDescriptor sourceM = sourceMethods[i];
			match = false;
			if (invertSearch) {
				j = targetMethods.length - 1;
				while (j >= 0) {
					MethodDescriptor targetM = targetMethods[j];
					if (targetM != null && sameOverload(sourceM, targetM)) {
						targetMethods[j] = null;
						match = true;
						break;
					}
					--j;
				}
			} else {
				j = 0;
				while (j != targetMethods.length) {
					MethodDescriptor targetM = targetMethods[j];
					if (targetM != null && sameOverload(sourceM, targetM)) {
						targetMethods[j] = null;
						match = true;
						break;
					}
					++j;
				}
			}
			// A source method with no free target fails the whole match; equal lengths plus
			// one-to-one pairing means every target gets used.
			if (!match) {
				return false;
			}
			++i;
		}
		return true;
	}

	public static boolean sameOverload(MethodDescriptor method1, MethodDescriptor method2) {
		if (method1.signature.slots.length != method2.signature.slots.length) {
			return false;
		}
		ParameterType[] parameters1 = method1.parameters();
		ParameterType[] parameters2 = method2.parameters();
		if (parameters1.length != parameters2.length) {
			return false;
		}
		ParameterType param1;
		ParameterType param2;
		int i = 0;
		while (i != parameters1.length) {
			param1 = parameters1[i];
			param2 = parameters2[i];
			// Identical references, including both null, count as equal; a null on only one side
			// fails.
			if (param1 != param2) {
				if (param1 != null) {
					if (param2 == null || !param1.type.matches(param2.type) ||
							!TypeNames.nameOf(param1.typeName).equals(TypeNames.nameOf(param2.typeName))) {
						return false;
					}
				} else return false;
			}
			++i;
		}
		return true;
	}
}
