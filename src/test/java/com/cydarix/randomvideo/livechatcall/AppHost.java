package com.cydarix.randomvideo.livechatcall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.vending.billing.InAppBillingService;
import com.cydarix.randomvideo.livechatcall.CommonClass.Application_RvcS_;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run, for the tests and the start: the backend replacement on loopback,
 * a fresh copy of the settings tree for the database replacement, the providers the manifest
 * declares, and a main looper that runs in real time while activities start one another.
 */
public final class AppHost {
    public static final int PORT = 3300;
    private static Process backend;

    private AppHost() {}

    /** Starts stubs/backend/server.js once per JVM (reused while it answers). */
    public static synchronized void startBackend() throws Exception {
        if (backend != null && backend.isAlive() || listening()) return;
        ProcessBuilder pb = new ProcessBuilder("node", "stubs/backend/server.js");
        pb.environment().put("PORT", String.valueOf(PORT));
        new File("target").mkdirs();
        pb.redirectErrorStream(true).redirectOutput(new File("target/backend.log"));
        backend = pb.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> backend.destroy()));
        for (int i = 0; i < 200 && !listening(); i++) Thread.sleep(50);
        if (!listening()) throw new IllegalStateException("backend did not start: see target/backend.log");
    }

    private static boolean listening() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Points the database replacement at a fresh copy of stubs/data/database.json. */
    public static File freshDatabase() throws Exception {
        File copy = File.createTempFile("database", ".json");
        copy.deleteOnExit();
        Files.copy(new File("stubs/data/database.json").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("firebase.database.file", copy.getAbsolutePath());
        return copy;
    }

    /** Backend, settings data and the manifest's providers: what the host does before the app runs. */
    public static void prepare() throws Exception {
        startBackend();
        freshDatabase();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // an installed app always has a signing certificate
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature("30820101")};
        // the Play Store's billing service, as the system binds it
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName(app(), InAppBillingService.class), new InAppBillingService.PlayStoreBinder(app()));
        // Retrofit delivers its callbacks on the main looper only where the VM says it is Android's
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * Clears the statics that outlive a test's application where a process would not: the
     * socket (which Robolectric's onTerminate leaves disconnected) and the preference singleton.
     */
    public static void freshProcess() throws Exception {
        if (Application_RvcS_.mSocket != null) Application_RvcS_.mSocket.disconnect();
        Application_RvcS_.mSocket = null;
        java.lang.reflect.Field f = My_AppPreference.class.getDeclaredField("mInstance_vc");
        f.setAccessible(true);
        f.set(null, null);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper in step with real time for the given milliseconds. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the looper until the condition holds; false when the time is up. */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            step();
        }
        return true;
    }

    /** Starts an activity as the system does for the intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity, as the system does when the app is opened. */
    public static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Runs the looper until some screen starts another activity; returns that intent, or null. */
    public static Intent nextStarted(long millis) {
        Intent[] found = new Intent[1];
        runUntil(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null, millis);
        return found[0];
    }

    /** Runs until the next activity is started and brings it to the front. */
    public static <T extends Activity> T follow(long millis) {
        Intent next = nextStarted(millis);
        if (next == null) throw new AssertionError("no activity was started");
        return start(next);
    }
}
