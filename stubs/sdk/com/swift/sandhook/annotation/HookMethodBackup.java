/*
 * Stand-in for SandHook's @HookMethodBackup (SandHook is not served by the package registry): marks
 * the field (or method) that holds the original of the named method, for callOriginByBackup.
 */
package com.swift.sandhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface HookMethodBackup {
    String value();
}
