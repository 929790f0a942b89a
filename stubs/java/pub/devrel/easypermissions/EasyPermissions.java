/*
 * Stand-in for the EasyPermissions library (no registry here serves it), written from the app's
 * callers: checks and requests runtime permissions through the support library and hands the
 * result to the callbacks and to the @AfterPermissionGranted method of the request code.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The rationale is the text the library would show before asking; the system dialog asks. */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            int[] granted = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /** Denied with "don't ask again": the system would no longer show a rationale. */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                // A bytecode instrumenter's renamed copy ($$robo$$...) keeps the annotation: skip it.
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0
                        && !method.getName().startsWith("$$")) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("cannot run " + method, e);
                    }
                }
            }
        }
    }
}
