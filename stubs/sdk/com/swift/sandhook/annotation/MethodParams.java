/*
 * Stand-in for SandHook's @MethodParams (SandHook is not served by the package registry): the
 * parameter types that pick one overload of the hooked method.
 */
package com.swift.sandhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface MethodParams {
    Class<?>[] value();
}
