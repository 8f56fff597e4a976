package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

public abstract class ProcessUtils {

	/**
	 * Tries to get processes with the same UID as the current process via [ActivityManager].
	 */
	public static ArrayList listSameUidProcesses(Context context) {
		int currentUid = context.getApplicationInfo().uid;
		String currentPackage = context.getApplicationInfo().processName;
		Object systemService = context.getSystemService("activity");
		ActivityManager me = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
		Iterable iterable = me == null ? null : me.getRunningAppProcesses();
		if (iterable == null) {
			iterable = EmptyList.INSTANCE;
		}
		ArrayList nonNullProcesses = new ArrayList<>();
		for (Object element : iterable) {
			if (element != null) {
				nonNullProcesses.add(element);
			}
		}
		ArrayList sameUidProcesses = new ArrayList<>();
		for (Object element : nonNullProcesses) {
			// Safe to cast only because getRunningAppProcesses yields RunningAppProcessInfo and
			// nulls were removed above.
			ActivityManager.RunningAppProcessInfo it = (ActivityManager.RunningAppProcessInfo) element;
			if (it.uid == currentUid) {
				sameUidProcesses.add(element);
			}
		}
		ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(sameUidProcesses, 10));
		for (Object item : sameUidProcesses) {
			ActivityManager.RunningAppProcessInfo it2 = (ActivityManager.RunningAppProcessInfo) item;
			String str = it2.processName;
			int number = it2.pid;
			int importance = it2.importance;
			// Null-safe comparison: a process is main only when its name equals the application's
			// processName.
			boolean isMain = ColorMath.equalsNullSafe(it2.processName, currentPackage);
			result.add(new AppProcessInfo(number, importance, str, isMain));
		}
		return result;
	}

	/**
	 * Resolves current process identity.
	 *
	 * When the current pid is not among the listed processes, the name comes from
	 * `Process.myProcessName()` above API 33, otherwise from `Application.getProcessName()`
	 * on API >= 28 and `ProcessNameResolver.getProcessName()` as the last resort.
	 *
	 * @param context Context used to query [ActivityManager].
	 * @return Current process info, or fallback with empty name when unavailable.
	 */
	public static AppProcessInfo currentProcessInfo(Context context) {
		int currentPid = android.os.Process.myPid();
		ArrayList processes = listSameUidProcesses(context);
		AppProcessInfo found = null;
		// Returns the listed entry for this pid when one exists, which keeps its real importance
		// and main flag.
		for (Object element : processes) {
			if (((AppProcessInfo) element).pid == currentPid) {
				found = (AppProcessInfo) element;
				break;
			}
		}
		if (found != null) {
			return found;
		}

		int sdk = Build.VERSION.SDK_INT;
		String str;
		// Above API 33 the platform name is used as is, without the empty-string fallback.
		if (sdk > 33) {
			str = android.os.Process.myProcessName();
		} else if (sdk < 28 || (str = Application.getProcessName()) == null) {
			str = ProcessNameResolver.getProcessName();
			if (str == null) {
				str = "";
			}
		}

		// The fallback always reports importance 0 and isMain false, even for the main process.
		return new AppProcessInfo(currentPid, 0, str, false);
	}
}
