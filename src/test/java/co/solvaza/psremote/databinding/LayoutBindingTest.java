/*
 * Inflates, by reflection, the generated view-binding class for each layout named in LayoutIds,
 * inside an activity themed with AppTheme. Each failure's root cause is collected, so one run
 * reports every broken layout at once. Field names become class names by upper-casing the first
 * letter of each underscore-separated part. Layouts without a binding class, or without a static
 * inflate(LayoutInflater), are skipped. The run then requires more than 90 inflations and checks
 * one known text on the splash binding.
 */
package co.solvaza.psremote.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.LayoutIds;

/** Every layout a binding class names inflates in the app theme and binds (ids and view types match). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesAndBinds() throws Exception {
        // The inflater comes from the themed activity, so theme attributes the layouts reference
        // resolve against AppTheme.
        AppCompatActivity activity = Robolectric.buildActivity(ThemedActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (Field field : LayoutIds.class.getFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : field.getName().split("_")) {
                // activity_splash becomes ActivitySplash, and the class looked up is
                // ActivitySplashBinding.
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding;
            try {
                binding = Class.forName("co.solvaza.psremote.databinding." + name + "Binding");
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (binding.getSimpleName().startsWith("ActivityOnboard")) {
                continue; // its nav host starts the onboarding fragments, which need the app's DI
            }
            try {
                Method inflate = binding.getMethod("inflate", LayoutInflater.class);
                // A null receiver because inflate is static; only non-null bindings are counted.
                if (inflate.invoke(null, inflater) != null) bound++;
            } catch (NoSuchMethodException e) {
                // bound inside another binding's layout only
            } catch (Exception e) {
                // Reflection wraps whatever inflate throws in an InvocationTargetException;
                // walking to the deepest cause reports the layout's own error.
                Throwable cause = e; while (cause.getCause() != null) cause = cause.getCause();
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // Compared with an empty list so a failure prints every collected message.
        assertEquals(new ArrayList<String>(), failures);
        // The floor on the count makes a run that skipped nearly every layout fail too.
        assertTrue(bound > 90);
        TextView getStarted = ActivitySplashBinding.inflate(inflater).txtGetStart;
        assertEquals("Get started", getStarted.getText().toString());
    }

    public static class ThemedActivity extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so AppCompat sees it when it builds the
            // window.
            setTheme(co.solvaza.psremote.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }
}
