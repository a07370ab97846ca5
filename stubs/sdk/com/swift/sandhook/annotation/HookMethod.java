/*
 * Stand-in for SandHook's @HookMethod (SandHook is not served by the package registry): marks the
 * method that replaces the named method of the @HookClass target.
 */
package com.swift.sandhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HookMethod {
    String value();
}
