package com.melvonex.runworker.hook

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager

import com.swift.sandhook.SandHook
import com.swift.sandhook.annotation.HookClass
import com.swift.sandhook.annotation.HookMethod
import com.swift.sandhook.annotation.HookMethodBackup
import com.swift.sandhook.annotation.MethodParams

import java.lang.reflect.Method

@HookClass(ContextWrapper::class)
class ContextHook {
    companion object {
        /**
         * SandHook fills this with the original checkSelfPermission; it stays null until the hook
         * is installed.
         */
        @HookMethodBackup(value = "checkSelfPermission")
        @MethodParams(String::class)
        @JvmStatic
        var checkSelfPermissionBackup: Method? = null

        // Reports READ_PHONE_STATE as granted, every other permission goes to the original method
        @HookMethod(value = "checkSelfPermission")
        @MethodParams(String::class)
        @JvmStatic
        fun checkSelfPermission(self: Context, permission: String): Int {
            if (permission == Manifest.permission.READ_PHONE_STATE) {
                // This only changes what the check reports; the system permission itself is not
                // granted.
                return PackageManager.PERMISSION_GRANTED
            }
            // The original result is cast to Int, the granted or denied code.
            return SandHook.callOriginByBackup(checkSelfPermissionBackup, self, permission) as Int
        }
    }
}
