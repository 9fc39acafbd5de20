// Stand-in for the Play Store's purchase screen (the BUY_INTENT of InAppBillingService): every
// purchase is answered unpaid, RESULT_CANCELED.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;

public class PurchaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
