/*
 * Follows the app from launch. The launcher activity hands over to the player activity, and a
 * splash sits inside the player until the game hides it or ten seconds of looper time pass;
 * lifecycle, input and network events are then passed on to the player and the game. SDK calls and
 * messages to the game are observed through Robolectric's captured logs, read by tag with logs,
 * which the other tests reuse. The static directorInitSuccess is reset before each test, since one
 * test sets it.
 */
package com.lanbevan.zswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static List<String> logs(String tag) {
        // Returns the messages logged under one tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Before
    public void gameNotReady() {
        UnityPlayerActivity.directorInitSuccess = false;
    }

    @Test
    public void startOpensThePlayerUnderTheSplashUntilTheGameIsReady() throws Exception {
        // The Robolectric application is App, and its creation set App.instance before any
        // activity runs.
        assertSame(RuntimeEnvironment.getApplication(), App.instance);
        AppActivity launcher = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The launcher only forwards: it starts the player activity and finishes itself.
        assertTrue(launcher.isFinishing());

        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.getChildAt(0) instanceof ImageView);
        // No message has reached the game by the end of setup.
        assertTrue(logs("UnitySendMessage").isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);
        activity.zswipe_hideSplashPage();
        assertEquals(0, activity.mUnityPlayer.getChildCount());
        assertTrue(logs("MobclickAgent").stream().anyMatch(m -> m.startsWith("onEventValue")));
        activity.onLowMemory();
        activity.unityOnLifecycle("ready");
        // onLowMemory sends the game nothing: the log holds just the lifecycle message.
        assertEquals(List.of("\"\", \"\", \"ready\""), logs("UnitySendMessage"));
    }

    @Test
    public void splashGoesByItselfAfterTenSeconds() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // At 9999 ms the splash is still the player's only child, and one more millisecond removes
        // it, so the timeout is exactly 10 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9999));
        assertEquals(1, activity.mUnityPlayer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(0, activity.mUnityPlayer.getChildCount());
    }

    @Test
    public void lifecycleAndInputReachThePlayer() {
        UnityPlayerActivity.directorInitSuccess = true;
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(key.getKeyCode(), key);
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onWindowFocusChanged(true);
        activity.onTrimMemory(15);
        activity.onConfigurationChanged(new Configuration());
        // Counted before teardown, so only pause, stop and destroy can add to it.
        int told = logs("UnitySendMessage").size();
        controller.pause().stop().destroy();

        // The first word of each player log is the call made. Setup gives start and resume, the
        // key and the touch each become injectEvent, trim level 15 arrives as lowMemory, and
        // destroy ends in quit.
        List<String> player = logs("UnityPlayer").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        assertEquals(List.of("start", "resume", "injectEvent", "injectEvent", "windowFocusChanged", "lowMemory",
                "configurationChanged", "pause", "stop", "quit"), player);
        // pause, stop and destroy each told the game
        assertEquals(told + 3, logs("UnitySendMessage").size());
    }

    @Test
    public void networkBroadcastReachesTheGame() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.zswipe_hideSplashPage();
        int told = logs("UnitySendMessage").size();
        // the action and the connectivity service name are hidden strings: "" here, so no service answers
        activity.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        // Each network broadcast sends the game one message, carrying the same availability that
        // zswipe_isNetworkAvailable reports.
        assertEquals(told + 1, logs("UnitySendMessage").size());
        assertEquals("\"\", \"\", \"false\"", logs("UnitySendMessage").get(told));
        assertFalse(activity.zswipe_isNetworkAvailable());
    }
}
