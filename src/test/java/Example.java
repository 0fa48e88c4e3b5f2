/*
 * Shared helpers that AppTest builds on. PAGE stands in for the web page and records each plugin
 * callback in the static callbacks list. install registers packages with the shadow package
 * manager, launch starts the launcher activity, feature loads the plugin, and call invokes a
 * plugin action by reflection. The list lives in static state shared by every test class in the
 * JVM, so each caller must clear it before a run.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

/**
 * The start: plays the hosts' part under Robolectric. Marks the packages in -Dinstalled installed,
 * launches the app from its launcher intent, loads the feature that data/dcloud_properties.xml names
 * and, for each line "ACTION JSON" of the file in -Dcalls, calls it as a page would, printing each
 * callback and each activity that the call started.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Only run clears this list, one line at a time; other callers clear it themselves.
     */
    static final List<String> callbacks = new ArrayList<>();
    /**
     * keepCallback is ignored, and any status other than JSUtil.OK is recorded as ERROR.
     */
    static final IWebview PAGE = (callbackId, message, status, keepCallback) ->
            callbacks.add(callbackId + (status == JSUtil.OK ? " OK " : " ERROR ") + message);

    /**
     * Each package is registered with only its name set, which is enough for lookups by package
     * name to find it.
     */
    static void install(String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Uses the manifest's launcher intent; setup() runs create, start and resume. If no launcher
     * is declared, the intent is null and this throws.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /**
     * Only the first feature element is read; its value attribute names a class that needs a
     * public no-argument constructor.
     */
    static Object feature() throws Exception {
        Element feature = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(RuntimeEnvironment.getApplication().getAssets().open("data/dcloud_properties.xml"))
                .getElementsByTagName("feature").item(0);
        return Class.forName(feature.getAttribute("value")).getConstructor().newInstance();
    }

    /**
     * The action must be a public method taking (IWebview, JSONArray). Index 0 holds the callback
     * id and index 1 the raw argument string. Exceptions thrown by the action arrive wrapped in
     * InvocationTargetException.
     */
    static void call(Object feature, String action, String callbackId, String argument) throws Exception {
        feature.getClass().getMethod(action, IWebview.class, JSONArray.class)
                .invoke(feature, PAGE, new JSONArray().put(callbackId).put(argument));
    }

    @Test
    public void run() throws Exception {
        // A comma-separated list, such as two package names joined by ",", installs each one
        // before the launch.
        if (System.getProperty("installed") != null) install(System.getProperty("installed").split(","));
        Activity activity = launch();
        printStarted(activity);
        Object feature = feature();
        int callbackId = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits at the first space only, so "Action {\"a\": 1}" keeps the JSON's inner
            // spaces. A blank line trims to "", which yields [""] and is skipped.
            String[] call = line.trim().split(" ", 2);
            if (call[0].isEmpty()) continue;
            System.out.println("call " + line);
            // A line holding only an action passes an empty argument.
            call(feature, call[0], String.valueOf(++callbackId), call.length > 1 ? call[1] : "");
            callbacks.forEach(callback -> System.out.println("  callback " + callback));
            // Clearing after printing keeps each line's output to its own callbacks.
            callbacks.clear();
            printStarted(activity);
        }
    }

    private static void printStarted(Activity activity) {
        // Drains the queue, printing each intent with its extras, until it returns null.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + intent + " " + intent.getExtras());
        }
    }
}
