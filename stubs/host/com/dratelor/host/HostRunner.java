/*
 * Part of the host that stands in for Android here (Robolectric): the test runner that the start
 * command and the tests use. Before Robolectric creates the app's Application (from the manifest)
 * it puts SoLoader into its test mode, as a device's loader would find Fresco's native parts.
 */
package com.dratelor.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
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
