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
import org.robolectric.internal.bytecode.Sandbox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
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
