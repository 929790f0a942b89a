/*
 * Part of the host that stands in for Android here (Robolectric): the test runner that the start
 * command and the tests use. Before Robolectric creates the app's Application (from the manifest)
 * it puts SoLoader into its test mode, as a device's loader would find Fresco's native parts. It
 * gives SurfaceViews the host's surfaces (HostSurfaceView) and runs the platform's TabHost.
 */
package com.dratelor.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;
import org.robolectric.internal.bytecode.Sandbox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /**
     * Each test runs in a new sandbox, as the app in a new process: the app's statics start
     * afresh. (A sandbox is reused only for an equal configuration; the unique entry makes it new.)
     */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass("host.Process" + PROCESSES.incrementAndGet())
                .doNotAcquireClass(LoadLibrary.class)
                .addInstrumentedClass(LAUNCHER).build();
    }

    private static final AtomicInteger PROCESSES = new AtomicInteger();

    /** The launcher loads the app's native libraries (System.loadLibrary in its static block). */
    private static final String LAUNCHER = "com.dratelor.mix.SplashActivity";

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> interceptors = new ArrayList<>(super.findInterceptors());
        interceptors.add(new LoadLibrary());
        return interceptors;
    }

    /**
     * The JVM ties a native library to one class loader, and each sandbox has its own: the host
     * loads the app's (stand-in) libraries, found in its java.library.path, once for the process
     * that runs all sandboxes (the launcher is instrumented for it).
     */
    public static class LoadLibrary extends Interceptor {
        public LoadLibrary() {
            super(new MethodRef(System.class, "loadLibrary"));
        }

        public static void loadLibrary(String name) {
            for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
                if (new File(dir, System.mapLibraryName(name)).isFile()) {
                    System.loadLibrary(name);
                    return;
                }
            }
            // Other libraries: nothing, as Robolectric's own interceptor does for the framework.
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return (type, instance, params) -> {
                loadLibrary((String) params[0]);
                return null;
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(LoadLibrary.class, "loadLibrary", type);
        }
    }

    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        List<Class<?>> shadows = new ArrayList<>(Arrays.asList(super.getExtraShadows(method)));
        shadows.addAll(Arrays.asList(HostSurfaceView.class, RealTabHost.class, RealTabSpec.class));
        return shadows.toArray(new Class<?>[0]);
    }

    /** Lets the platform's own TabHost run (Robolectric's shadow adds no tab views). */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        try {
            super.beforeTest(sandbox, method, bootstrappedMethod);
        } catch (RuntimeException e) {
            System.out.println("== The app cannot start: " + e.getMessage());
            throw e;
        }
    }
}
