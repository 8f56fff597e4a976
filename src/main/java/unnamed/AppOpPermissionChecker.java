/*
 * Checks whether the running app holds a permission in two stages: the manifest grant through
 * Context.checkPermission, then the app-op mode that AppOpsCompat maps from that permission. It
 * returns 0 when both pass or the permission has no app op, -1 when the manifest grant is missing
 * or no package owns the uid, and -2 when the app-op mode is anything other than 0.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import java.util.Objects;

 public abstract class AppOpPermissionChecker
 {
     public static int checkOpPermission(Context context, String permission) {
         int pid = Process.myPid();
         int uid = Process.myUid();
         String packageName = context.getPackageName();
         // verify manifest permission
         if (context.checkPermission(permission, pid, uid) == -1) {
             return -1;
         }
 
         // verify app op mode
         String op = AppOpsCompat.toOpString(permission);
         if (op == null) {
             return 0; // no app op for this permission
         }
         // When the context reports no package name, the first package that the package manager
         // lists for the uid is used instead.
         if (packageName == null) {
             String[] packages = context.getPackageManager().getPackagesForUid(uid);
             if (packages == null || packages.length <= 0) {
                 return -1; // no package found for uid
             }
             packageName = packages[0];
         }
         final int myUid = Process.myUid();
         final String myPackage = context.getPackageName();
         boolean sameCaller = myUid == uid && Objects.equals(myPackage, packageName);
 
         int mode;
         if (!sameCaller) {
             mode = AppOpsCompat.checkOp(AppOpsCompat.getService(context, AppOpsManager.class), op, packageName);
         } else {
             // On API 29 and later the op is checked up to twice: first against the Binder calling
             // uid, and only if that gives 0, again against this process's uid with the package
             // from AppOpsApi29, so either check can deny.
             if (Build.VERSION.SDK_INT >= 29) {
                 AppOpsManager appOpsManager = AppOpsApi29.getManager(context);
                 mode = AppOpsApi29.checkOp(appOpsManager, op, Binder.getCallingUid(), packageName);
                 if (mode == 0) { // MODE_ALLOWED
                     mode = AppOpsApi29.checkOp(appOpsManager, op, uid, AppOpsApi29.getPackageName(context));
                 }
             } else {
                 mode = AppOpsCompat.checkOp(AppOpsCompat.getService(context, AppOpsManager.class), op, packageName);
             }
         }
         return (mode == 0  // MODE_ALLOWED
                 ? 0 : -2); // denied by the app op
     }
 }
