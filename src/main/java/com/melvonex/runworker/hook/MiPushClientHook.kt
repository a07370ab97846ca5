package com.melvonex.runworker.hook

import android.content.Context

import com.swift.sandhook.annotation.HookClass
import com.swift.sandhook.annotation.HookMethod
import com.swift.sandhook.annotation.MethodParams
import com.xiaomi.mipush.sdk.MiPushClient

@HookClass(MiPushClient::class)
class MiPushClientHook {
    companion object {
        @HookMethod(value = "checkPermission")
        @MethodParams(Context::class)
        @JvmStatic
        fun checkPermission(context: Context): Boolean {
            // The SDK's permission check passes for every context without checking anything.
            return true
        }
    }
}
