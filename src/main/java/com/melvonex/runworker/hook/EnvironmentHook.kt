package com.melvonex.runworker.hook

import android.os.Environment

import com.swift.sandhook.annotation.HookClass
import com.swift.sandhook.annotation.HookMethod
import com.swift.sandhook.annotation.MethodParams
import com.melvonex.runworker.App

import java.io.File

// Redirects external storage paths into the app's cache directory
@HookClass(Environment::class)
class EnvironmentHook {
    companion object {
        @HookMethod(value = "getExternalStoragePublicDirectory")
        @MethodParams(String::class)
        @JvmStatic
        fun getExternalStoragePublicDirectory(type: String): File {
            // The type becomes a subdirectory under cache; this only builds the path and creates
            // no folder.
            return File(App.instance.cacheDir, "redirect/$type")
        }

        @HookMethod(value = "getExternalStorageDirectory")
        @JvmStatic
        fun getExternalStorageDirectory(): File {
            // This stays the parent of the public directory paths, so both hooks share one root.
            return File(App.instance.cacheDir, "redirect")
        }
    }
}
