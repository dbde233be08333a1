package payu;

/**
 * Stand-in for the PayU payment service, which is not rebuilt here: it takes no money and
 * answers every payment unpaid. Only test code may set {@link #paid} (from this package, among
 * the tests) to let a payment through.
 */
public class PayUBilling {
    /** Receives the outcome of a payment. */
    public interface Callback {
        void onResult(boolean paid);
    }

    static boolean paid = false;

    /** Asks for the amount for the given product and reports whether it was paid. */
    public static void pay(String amount, String productinfo, Callback callback) {
        callback.onResult(paid);
    }
}
