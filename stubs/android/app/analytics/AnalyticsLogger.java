// Stand-in for an app-events analytics logger (no served package runs here): records nothing.
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for the purchase logger of a third-party app-events SDK that is not part of this build.
 * It records nothing; nothing the user sees depends on it.
 */
public class AnalyticsLogger {

    public static AnalyticsLogger getInstance(Activity activity) {
        return new AnalyticsLogger();
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
    }
}
