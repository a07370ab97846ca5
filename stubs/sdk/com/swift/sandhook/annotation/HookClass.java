/*
 * Stand-in for SandHook's @HookClass (SandHook is not served by the package registry): names the
 * class whose methods a hook class replaces.
 */
package com.swift.sandhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HookClass {
    Class<?> value();
}
