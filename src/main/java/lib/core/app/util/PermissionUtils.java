/*
 * Checks each requested permission first. When one is missing, an optional explanation dialog
 * runs, then a headless RequestFragment is added to the activity and launches the system request
 * from its onCreate. The fragment holds the permissions and callback in plain fields, reads the
 * result map, removes itself, and calls exactly one of onGranted, onDeniedForever or onDenied. A
 * grant whose request included fine location also posts RefreshPositionEvent before onGranted.
 */
package lib.core.app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pellavan.dzh103.model.RefreshPositionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Map;

/**
 * Runtime permissions: granted ones answer at once; otherwise the explanation is shown, the
 * system asks, and the callback gets the answer.
 */
public class PermissionUtils {
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        /**
         * Denied with "don't ask again"; the same as onDenied unless overridden.
         */
        default void onDeniedForever() {
            onDenied();
        }
    }

    /**
     * Stops at the first permission not granted; with no permissions given it returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls onGranted when all permissions are held. Otherwise shows explain (if any); "取消"
     * gives onDenied, "确定" asks the system through a headless fragment.
     */
    public static void requestPermissionInActivity(FragmentActivity activity, String[] permissions, String explain, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onGranted();
            return;
        }
        // A null or empty explanation skips the dialog and asks the system right away.
        if (TextUtils.isEmpty(explain)) {
            ask(activity, permissions, callback);
            return;
        }
        // The dialog can't be dismissed by back or an outside tap, so it closes only through one
        // of its two buttons, each of which answers the callback.
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(explain)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> callback.onDenied())
                .setPositiveButton("确定", (dialog, which) -> ask(activity, permissions, callback))
                .show();
    }

    private static void ask(FragmentActivity activity, String[] permissions, PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitAllowingStateLoss lets the fragment be added even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PermissionUtils").commitAllowingStateLoss();
    }

    /**
     * Asks once when created, reports to the callback and removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;
        /**
         * registerForActivityResult must be called before the fragment is created, which this
         * field initializer satisfies.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system without a caller to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            // An empty result map counts as not granted.
            boolean granted = !result.isEmpty();
            boolean forever = false;
            for (Map.Entry<String, Boolean> entry : result.entrySet()) {
                if (!Boolean.TRUE.equals(entry.getValue())) {
                    granted = false;
                    // A denied permission for which the system no longer wants a rationale marks
                    // the whole answer as denied forever, and one such entry is enough. For
                    // example, fine denied with rationale still wanted plus coarse denied without
                    // it gives onDeniedForever.
                    forever |= !shouldShowRequestPermissionRationale(entry.getKey());
                }
            }
            // The callback is cleared before removal so that a second result can't answer twice.
            PermissionCallback cb = callback;
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) {
                return;
            }
            if (granted) {
                if (Arrays.asList(permissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // The map tab's location layer waits for this to switch on.
                    EventBus.getDefault().post(new RefreshPositionEvent());
                }
                cb.onGranted();
            } else if (forever) {
                cb.onDeniedForever();
            } else {
                cb.onDenied();
            }
        }
    }
}
