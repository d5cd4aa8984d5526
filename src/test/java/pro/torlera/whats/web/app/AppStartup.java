package pro.torlera.whats.web.app;

import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Runs the manifest's androidx.startup initializers for this test's Application, as Android does at process start. */
public final class AppStartup {
    private AppStartup() {}

    public static void run() {
        // WorkManager (OneSignal's) keeps its instance in statics that outlive each test's Application
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        Robolectric.setupContentProvider(InitializationProvider.class, "pro.torlera.whats.web.app.androidx-startup");
    }
}
