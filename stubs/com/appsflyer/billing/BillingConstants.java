// Stand-in for the maker's billing SDK constants: the store's test packages (this stand-in knows none).
package com.appsflyer.billing;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class BillingConstants {
    private static final Set<String> testPackages = Collections.emptySet();

    public static boolean isBillingTestPackName(Context context) {
        return testPackages.contains(context.getPackageName());
    }
}
