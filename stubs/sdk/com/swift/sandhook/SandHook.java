/*
 * Stand-in for SandHook (com.swift.sandhook.SandHook), an ART method-hooking library that is not
 * served by the package registry. No ART hooking is possible on the JVM, so nothing is ever
 * replaced; the app's hook classes (com.melvonex.runworker.hook) compile against this and their
 * "call the original" path invokes the backup method given to it.
 */
package com.swift.sandhook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SandHook {
    private static final java.util.List<Class<?>> hookClasses = new java.util.ArrayList<>();

    /** Takes the app's hook classes; with no ART to patch, they are only recorded. */
    public static void addHookClass(Class<?>... classes) {
        hookClasses.addAll(java.util.Arrays.asList(classes));
    }

    public static java.util.List<Class<?>> getHookClasses() {
        return hookClasses;
    }

    /** Calls the original method kept in {@code backup} on {@code thiz} (null for static ones). */
    public static Object callOriginByBackup(Method backup, Object thiz, Object... args) throws Throwable {
        if (backup == null) throw new IllegalStateException("hook not installed: no backup method");
        backup.setAccessible(true);
        try {
            return backup.invoke(thiz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
