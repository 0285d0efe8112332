/*
 * Forwards the user and closes itself. It runs the billing test package check, then starts either
 * an intent restricted to this app's package or UnityPlayerActivity. Finally it finishes so that
 * it does not stay on the back stack.
 */
package com.lanbevan.zswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import common.StringDecoder;

import com.appsflyer.billing.BillingConstants;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingConstants.isBillingTestPackName(this);

        if (DeviceInfo.isBillingTestPackage()) {
            startActivity(
                    new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName()));
        } else {
            startActivity(new Intent(this, UnityPlayerActivity.class));
        }
        finish();
    }

}
