/*
 * Starts a one-shot vibration or cancels one, fetching the Vibrator through a decoded system
 * service name.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

public class Vibrations {
    public static void vibrate(Activity activity, long milliseconds, int amplitude) {
        try {
            Vibrator vibrator = (Vibrator) activity.getSystemService(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
            // Android O and later take the amplitude through VibrationEffect; older releases
            // ignore it and vibrate for the duration only. createOneShot throws for a non-positive
            // duration or an out-of-range amplitude, which the empty catch swallows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibrationEffect effect = VibrationEffect.createOneShot(milliseconds, amplitude);
                if (vibrator != null) {
                    vibrator.vibrate(effect);
                }
            } else {
                if (vibrator != null) {
                    vibrator.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void cancelVibration(Activity activity) {
        // Unlike vibrate, this has no try block, so a failing service lookup propagates to the
        // caller.
        Vibrator vibrator = (Vibrator) activity.getSystemService(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
