package payu;

/** Test code only: makes the billing stand-in answer paid or unpaid. */
public class BillingForTests {
    public static void setPaid(boolean paid) {
        PayUBilling.paid = paid;
    }
}
