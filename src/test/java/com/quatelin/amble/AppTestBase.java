package com.quatelin.amble;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatelin.amble.ui.activity.LoginSignupActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import platformstub.PlatformStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the platform stand-in on this machine, the agency-info setting
 * pointed at it, and the activities that the app starts brought up one after another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static PlatformStub platform;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    @BeforeClass
    public static void startPlatform() {
        if (platform == null) {
            platform = PlatformStub.start(0);
        }
        System.setProperty("agencyinfo.url", platform.baseUrl());
    }

    /** Starts the manifest's launcher activity. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Brings up the activity that the app asked to start next, after waiting for the request. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Activity activity = next();
        assertEquals(expected, activity.getClass());
        return (T) activity;
    }

    protected static Activity next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Starts the app as a returning user of the agency, logs in on the login tab and brings up the
     * screen that the login opens.
     */
    protected static Activity loginAs(String agency, String email, String password) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.first_load_key), false)
                .putString(app.getString(R.string.agency_key), agency).apply();
        launch();
        LoginSignupActivity login = next(LoginSignupActivity.class);
        waitFor(() -> AmbleApp.getBusinessRules() != null);
        type(login, R.id.LoginEmail, email);
        type(login, R.id.LoginPassword, password);
        click(login, R.id.LoginSubmit);
        return next();
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller that started the activity, to pause, resume or destroy it. */
    protected static ActivityController<? extends Activity> controllerOf(Activity activity) {
        return controllers.get(activity);
    }

    /** Waits until the app has logged a line with the text since the last ShadowLog.clear(). */
    protected static void waitForLog(String text) {
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text)));
    }

    /** Runs the main looper until the condition holds, letting calls on other threads finish. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Re-creates the screen, as a configuration change does, and returns its fragment count once it has loaded. */
    protected static int fragmentsAfterRecreate(Activity activity) {
        ActivityController<? extends Activity> controller = controllerOf(activity).recreate();
        waitForDialogsClosed();
        return ((FragmentActivity) controller.get()).getSupportFragmentManager().getFragments().size();
    }

    /** Leaves and returns to the screen twice while the stand-in holds its answers, then waits until no dialog shows. */
    protected static void resumeTwiceWhilePending(Activity activity) {
        synchronized (platform.state) {
            controllerOf(activity).pause().resume().pause().resume();
        }
        waitForDialogsClosed();
    }

    private static void waitForDialogsClosed() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** Stores the token as the app's login does. */
    protected static void storeToken(String token) {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.jwt_key), token).apply();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows, one after another. */
    protected static String shownTexts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the first shown view under root whose text is the given one; fails when there is none. */
    protected static void clickText(View root, String text) {
        View found = withText(root, text);
        if (found == null) {
            fail("no view shows " + text);
        }
        found.performClick();
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
