// Stand-in for the store's payment SDK that the VIP offer hands a purchase to. There is no store
// here, so a purchase is answered unpaid; only a test's own setTestAnswer(true) makes it paid.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Takes a purchase for a user and answers on the main looper whether it was paid. */
public final class PayClient {

    public interface PayCallback {
        void onResult(boolean paid);
    }

    private static boolean testPaid;

    private PayClient() {
    }

    /** For tests only: what the next purchases answer. */
    public static void setTestAnswer(boolean paid) {
        testPaid = paid;
    }

    /** A purchase needs a user; without one, or without a store, it stays unpaid. */
    public static void pay(Context context, String userId, PayCallback callback) {
        boolean paid = testPaid && userId != null && !userId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(paid));
    }
}
