package cn.gd95009.tiyu.zhushou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.gson.JsonObject;

import http.HttpHostDefaultPath;
import http.HttpHostPath;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * What the phone and the host do around the app in tests and in the start: the stand-in server,
 * the host settings that point the app at it, services started as Android would, and a paused
 * main looper run like a phone's.
 */
public final class Phone {
    private static StubServer server;

    /** The stand-in server with a freshly seeded store, and the app's hosts pointed at it. */
    public static StubServer server() throws Exception {
        // Robolectric starts a new Application for each test in one process, while ARouter keeps
        // the context of the first one it was initialised with: hand it this test's.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app());
        // FileProvider keeps the paths of the first test's data folder; each test has its own.
        java.lang.reflect.Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        if (server == null) {
            server = new StubServer().start();
        } else {
            server.reset();
        }
        HttpHostDefaultPath.HOST = server.base();
        HttpHostDefaultPath.QINIU_UPLOAD_IMG = server.fileBase();
        HttpHostPath.HOST = server.base();
        HttpHostPath.HOST_CL = server.base();
        HttpHostPath.QINIU_UPLOAD_IMG = server.fileBase();
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** A run that skips the guide: the hosts as the guide stores them, and no upgrade pending. */
    public static void setUp() throws Exception {
        prefs("assistant").edit().putString("web_site", server.base()).putString("qiniu_web_site", server.fileBase())
                .putInt("version_code", 1).commit();
    }

    /** Points the app at a closed port of this machine, as when the server can't be reached; setUp() undoes it. */
    public static void unreachable() {
        prefs("assistant").edit().putString("web_site", "http://127.0.0.1:9/").commit();
    }

    /** Signs the account in on the server and stores the token and role as the sign-in screen does. */
    public static String signIn(String account) {
        JsonObject user = server.userByAccount(account);
        String token = server.issueToken(user);
        prefs("SharedPreferences_User").edit().putString("accessToken", token)
                .putInt("isMaitainWorker", user.get("userType").getAsInt()).commit();
        return token;
    }

    /** Runs the main looper, with real time passing for the network threads, until done holds or ms pass. */
    public static void idleUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    public static void idle(long ms) throws InterruptedException {
        idleUntil(() -> false, ms);
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** Creates each service the app started, and offers its binder to bindService, as Android would. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            hostService(intent.getComponent());
        }
    }

    @SuppressWarnings("unchecked")
    public static Service hostService(ComponentName component) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app()).setComponentNameAndServiceForBindService(component, service.onBind(new Intent()));
            return service;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The home screen as the app reaches it: HomeService running, then MainActivity. */
    public static ActivityController<assistant.home.activity.MainActivity> home() {
        hostService(new ComponentName(app(), assistant.home.service.HomeService.class));
        return Robolectric.buildActivity(assistant.home.activity.MainActivity.class).setup();
    }

    /** The next activity the app asked for, from an activity or from the application. */
    public static Intent nextStarted(Activity from) {
        Intent i;
        do {
            i = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (i == null) {
                i = shadowOf(app()).getNextStartedActivity();
            }
        } while (i != null && PERMISSION_DIALOG.equals(i.getAction()));
        return i;
    }

    /** Android's own permission dialog, which the activity's onRequestPermissionsResult answers. */
    private static final String PERMISSION_DIALOG = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Starts the activity an intent names, through its whole start-up. */
    public static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the next activity the app asked for from this one, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted(from);
        if (next == null) {
            throw new AssertionError("no activity started from " + from);
        }
        return (T) launch(next).get();
    }

    /** Hands the result back to the activity that asked for it, as Android would. */
    public static void answer(Activity requester, Activity answering) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(requester).getNextStartedActivityForResult();
        } while (asked.requestCode < 0 || !answering.getClass().getName().equals(asked.intent.getComponent().getClassName()));
        shadowOf(requester).receiveResult(asked.intent, shadowOf(answering).getResultCode(), shadowOf(answering).getResultIntent());
    }

    /** Taps the view under root that shows this text. */
    public static void tap(android.view.View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        android.view.View view = found.get(0);
        for (android.view.View candidate : found) {
            if (candidate instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) candidate).getText())) {
                view = candidate;
                break;
            }
        }
        for (android.view.View row = view; row.getParent() instanceof android.view.View; row = (android.view.View) row.getParent()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
        // An AlertDialog hands the click on through the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view once the looper has run what is due (debounced buttons wait for it). */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The window of the dialog shown last. */
    public static android.view.View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    public static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
    }

    /** The first view of this type in the activity's window. */
    public static <T extends android.view.View> T find(Activity activity, Class<T> type) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** A finger pulling the refresh layout down (refresh) or, with its list at the end, up (load more). */
    public static void pull(android.view.ViewGroup refresh, boolean up) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View content = refresh.getChildAt(0);
        if (up && content instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) content;
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        } else if (up) {
            content.scrollBy(0, 1000000);
        }
        long t = android.os.SystemClock.uptimeMillis();
        float from = 400, to = up ? 100 : 700;
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, to, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The MAIN/LAUNCHER activity the manifest names. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setComponent(new ComponentName(app(), info.activityInfo.name));
    }
}
