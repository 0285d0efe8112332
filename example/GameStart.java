// The start: plays the game's part. It starts App and AppActivity under Robolectric, follows to
// UnityPlayerActivity, then runs the game's calls from a text file (example/calls.txt, or -Dcalls=FILE):
// one call a line, `method|arg|arg`, `#` for comments, `|` alone for one empty argument. For each call it
// prints the call, what the host shows meanwhile (messages to the game, activities started, toasts, log
// lines of the stand-ins) and what came back. It asserts nothing.
//   mvn -q test -Dtest=GameStart [-Dcalls=FILE]

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbevan.zswipe.AppActivity;
import com.lanbevan.zswipe.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Robolectric's runner supplies the Android framework inside the JVM. buildActivity, shadowOf and
 * the shadow log and toast records below all depend on it.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class GameStart {
    /**
     * Index into ShadowLog's list of every log item so far. showHost prints from here on and moves
     * it to the end, so each line is printed once.
     */
    private int logsShown;
    /**
     * Number of toasts already reported. When ShadowToast's count passes it, showHost prints one
     * toast and catches up.
     */
    private int toastsShown;

    @Test
    public void run() throws Exception {
        System.out.println("== start: App and AppActivity");
        // setup takes AppActivity through create, start and resume, so whatever it starts or logs
        // on the way is queued for showHost.
        Robolectric.buildActivity(AppActivity.class).setup();
        showHost();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The follow-up activity is built from the intent just taken and is also brought up to
        // resumed before any game call runs.
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
        UnityPlayerActivity activity = controller.get();
        showHost();

        // The default path is relative, so it resolves against the directory the test process runs
        // in.
        String file = System.getProperty("calls", "example/calls.txt");
        for (String line : Files.readAllLines(Paths.get(file))) {
            // Only a '#' in the very first column marks a comment; an indented '#' line is split
            // and called like any other.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The -1 limit keeps trailing empty fields: "f" gives no arguments, "f|" one empty
            // argument, and "f|a|" the two arguments "a" and "".
            String[] parts = line.split("\\|", -1);
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            System.out.println("> " + parts[0] + Arrays.toString(args));
            String answer;
            try {
                // Reflection wraps the game method's own exception in an
                // InvocationTargetException, so its cause is what gets printed. A
                // NoSuchMethodException from call has no cause and is printed itself.
                answer = call(activity, parts[0], args);
            } catch (Exception e) {
                answer = "error: " + (e.getCause() != null ? e.getCause() : e);
            }
            // Runs the tasks waiting on the paused main looper, so work the call posted there
            // shows up under this call rather than the next.
            shadowOf(Looper.getMainLooper()).idle();
            showHost();
            System.out.println("< " + answer);
        }

        System.out.println("== the game closes");
        // The lifecycle is taken down in order so the activity's pause, stop and destroy handlers
        // run and their log lines get printed.
        controller.pause().stop().destroy();
        showHost();
    }

    // Finds the activity's method of that name whose parameters the arguments fit, and calls it.
    private static String call(UnityPlayerActivity activity, String name, String[] args) throws Exception {
        // Only methods declared by UnityPlayerActivity itself are searched, of any visibility, and
        // only those whose parameter count equals the argument count.
        List<Method> methods = new ArrayList<>();
        for (Method m : UnityPlayerActivity.class.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                methods.add(m);
            }
        }
        // Narrower parameter types first, so that "1.5" goes to a double before a String
        methods.sort(Comparator.comparingLong(m -> Arrays.stream(m.getParameterTypes())
                .filter(t -> t == String.class).count()));
        // The first candidate whose parameters all convert wins. For an argument "abc", a double
        // overload fails to parse and the String overload is taken.
        for (Method m : methods) {
            Object[] values = convert(m.getParameterTypes(), args);
            if (values != null) {
                // Lets private and protected game methods be invoked as well.
                m.setAccessible(true);
                Object result = m.invoke(activity, values);
                // A void method reports "(void)"; any other result becomes text through
                // String.valueOf, so a null result prints as "null".
                return m.getReturnType() == void.class ? "(void)" : String.valueOf(result);
            }
        }
        // Reached when no same-named method has that many parameters, or none of them accepts the
        // arguments.
        throw new NoSuchMethodException(name + " with " + args.length + " argument(s)");
    }

    /**
     * Returns the arguments in the form the parameter types want, or null when any one does not
     * parse, which tells call to try the next candidate.
     */
    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        try {
            for (int i = 0; i < args.length; i++) {
                Class<?> t = types[i];
                String a = args[i];
                if (t == int.class) {
                    values[i] = Integer.parseInt(a);
                } else if (t == long.class) {
                    values[i] = Long.parseLong(a);
                } else if (t == double.class) {
                    values[i] = Double.parseDouble(a);
                } else if (t == boolean.class) {
                    // Boolean.parseBoolean never fails: any text other than a case-insensitive
                    // "true" becomes false, so a boolean parameter fits every argument.
                    values[i] = Boolean.parseBoolean(a);
                } else if (t == Map.class) {
                    // A Map parameter takes a JSON object, read by Gson with string keys and
                    // values. Malformed JSON throws and rules the candidate out.
                    values[i] = new Gson().fromJson(a, new TypeToken<Map<String, String>>() {}.getType());
                } else {
                    // Any other parameter type receives the raw text, String included.
                    values[i] = a;
                }
            }
        } catch (RuntimeException e) {
            // NumberFormatException and Gson's syntax errors are both RuntimeExceptions, so either
            // one makes this candidate not fit.
            return null;
        }
        return values;
    }

    // Prints what the host showed since the last look: log lines, activities started, toasts.
    private void showHost() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            // Lines tagged LifecycleMonitor are counted as shown but not printed.
            if (!item.tag.equals("LifecycleMonitor")) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
        }
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so this loop drains every
        // activity started since the last look.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("  activity " + describe(intent));
        }
        // Several toasts since the last look print only once, with the latest toast's text.
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }

    private static String describe(Intent intent) {
        // The text is the action and data, then the component's short class name if there is one,
        // then every extra as key=value.
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " data=" + intent.getData());
        if (intent.getComponent() != null) {
            text.append(" component=").append(intent.getComponent().getShortClassName());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An Intent held in an extra, such as a chooser's wrapped intent, is described
                // recursively in brackets.
                text.append(" ").append(key).append("=")
                        .append(value instanceof Intent ? "[" + describe((Intent) value) + "]" : value);
            }
        }
        return text.toString();
    }
}
