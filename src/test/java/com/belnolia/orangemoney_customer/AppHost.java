package com.belnolia.orangemoney_customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginRequestModel;
import com.belnolia.orangemoney_customer.flow.entry.login.models.LoginResponseModel;
import com.belnolia.orangemoney_customer.network.ApiInterface;
import com.belnolia.orangemoney_customer.network.RetrofitClient;
import com.belnolia.orangemoney_customer.utils.AppPreferences;
import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.backend.WalletServer;

/**
 * The host's part of a run under Robolectric, for the tests and the start: what Android and the device would
 * do around the app. It starts the backend stand-in, initialises Firebase as its content provider would, has
 * Retrofit deliver callbacks on the main thread as it does on a device, keeps every connection on this
 * machine, follows the activities the app starts, and waits for the app's calls to end.
 */
public final class AppHost {
    private static boolean platformReady;

    private AppHost() {
    }

    /** Call first in every test: a fresh backend state and a freshly started app process. */
    public static Application boot() {
        keepConnectionsLocal(WalletServer.start().port());
        deliverCallbacksOnMainThread();
        Application app = RuntimeEnvironment.getApplication();
        // A new process starts in the device's locale; the app's language choice sets the default for its own.
        java.util.Locale.setDefault(java.util.Locale.US);
        dropRetrofitClients();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app);
        return app;
    }

    /**
     * Connections to anything but this machine go to a closed local port and fail at once. When the backend
     * stand-in had to take another port than the app's setting names (another run holds it), the app's calls
     * reach it as through a proxy.
     */
    private static void keepConnectionsLocal(int backendPort) {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (!"localhost".equals(host) && !"127.0.0.1".equals(host)) {
                    return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
                }
                if (uri.getPort() == WalletServer.PORT && backendPort != WalletServer.PORT) {
                    return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", backendPort)));
                }
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** From here on the app's new calls to the servers fail at once, as on a device with no network. */
    public static void cutNetwork() {
        keepConnectionsLocal(9);
        dropRetrofitClients();
    }

    /** The Retrofit clients are per process and keep the first caller's Context and network: a new one has none. */
    private static void dropRetrofitClients() {
        setStatic(RetrofitClient.class, "retrofit", null);
        setStatic(RetrofitClient.class, "belnoliaRetrofit", null);
    }

    /** On a device Retrofit posts callbacks to the main thread; it looks for Dalvik to know it is on one. */
    private static synchronized void deliverCallbacksOnMainThread() {
        if (platformReady) {
            return;
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        platformReady = true;
    }

    /**
     * A wallet that has logged in before, as the log-in screen leaves it: terms accepted, the session and user
     * data saved by the app's own code from the server's answer.
     */
    public static void logIn(String phone, String password) {
        Application app = RuntimeEnvironment.getApplication();
        try {
            retrofit2.Response<LoginResponseModel> reply = RetrofitClient.getClient(app).create(ApiInterface.class)
                    .login(new LoginRequestModel(phone, password, "", "", "Android")).execute();
            if (reply.body() == null || !reply.body().isSuccess()) {
                throw new AssertionError("log in refused: " + reply.body());
            }
            AppPreferences.saveUserData(app, reply.body());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        AppPreferences.setHasAcceptedTermsAndConditions(app, true);
    }

    /** Runs the main thread until the app is idle and none of its calls to the servers is under way. */
    public static void settle() {
        for (int round = 0; round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean waited = false;
            for (Dispatcher dispatcher : dispatchers()) {
                waited |= awaitIdle(dispatcher);
            }
            if (!waited && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
        throw new AssertionError("the app kept calling the server");
    }

    private static List<Dispatcher> dispatchers() {
        List<Dispatcher> out = new ArrayList<>();
        for (String name : new String[]{"retrofit", "belnoliaRetrofit"}) {
            Retrofit retrofit = (Retrofit) getStatic(RetrofitClient.class, name);
            if (retrofit != null) {
                out.add(((OkHttpClient) retrofit.callFactory()).dispatcher());
            }
        }
        return out;
    }

    private static boolean awaitIdle(Dispatcher dispatcher) {
        if (dispatcher.runningCallsCount() == 0) {
            return false;
        }
        CountDownLatch idle = new CountDownLatch(1);
        dispatcher.setIdleCallback(idle::countDown);
        try {
            if (dispatcher.runningCallsCount() > 0 && !idle.await(60, TimeUnit.SECONDS)) {
                throw new AssertionError("a call to the server did not end");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            dispatcher.setIdleCallback(null);
        }
        return true;
    }

    /** Waits, within a bound, for the work of outside libraries (Firebase tasks) to post its result. */
    public static void settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        settle();
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the app did not get there");
            }
            Thread.onSpinWait();
            settle();
        }
    }

    /**
     * Starts an activity as Android does for an intent, through its whole start-up. As on a device, its first
     * frame is drawn before the server's first answer arrives: the stand-in, which answers within the same
     * millisecond, holds its answers until then.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller;
        synchronized (WalletServer.current()) {
            controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        settle();
        return controller.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent of the next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for last, as Android would; fails when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity follow() {
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("the app started no activity");
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees under a view: visible TextViews (buttons and fields included), in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                out.add(hint.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The dialog on top: the last one shown that is still showing, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The texts of the dialog on top (title, message, buttons). */
    public static List<String> dialogTexts() {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog is shown");
        }
        return texts(dialog.getWindow().getDecorView());
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog on top, then settles. */
    public static void press(int which) {
        Dialog dialog = dialog();
        if (!(dialog instanceof AlertDialog)) {
            throw new AssertionError("no alert dialog is shown: " + dialog);
        }
        ((AlertDialog) dialog).getButton(which).performClick();
        settle();
    }

    /** Clicks a view as a user would, then settles. */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to clicks on " + view);
        }
        settle();
    }

    /** Types into a text field, then settles. */
    public static void type(TextView field, String text) {
        field.setText(text);
        settle();
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
