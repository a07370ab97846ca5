package app.fileutil

import android.content.Context
import android.util.Log
import java.security.MessageDigest
import com.microsoft.appcenter.crashes.Crashes
import report.ErrorReportFormatter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hashes the contents of [file] and returns the hash as a string,
 * or an empty string if the file does not exist or hashing fails.
 */
suspend fun calculateHash(file: File) = withContext(Dispatchers.IO) {
    var hashString = ""
    // A missing file is not reported; the result stays an empty string.
    if (file.exists()) {
        try {
            val digest = MessageDigest.getInstance("SHA-256").digest(file.readBytes())
            hashString = digest.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            Crashes.trackError(
                e,
                null,
                listOf(
                    ErrorReportFormatter.textAttachment(
                        "ERROR: UpdateActivity/file hashing failed",
                        "message.txt"
                    )
                )
            )
            // Failures are reported and logged but not rethrown, so the caller gets an empty
            // string.
            Log.e("UpdateActivity", "file hashing failed", e)
        }
    }
    hashString
}

/**
 * Deletes a file or directory recursively.
 * @return true if the file or directory is successfully deleted, false otherwise.
 */
fun File.deleteRecursively() : Boolean {
    if (isDirectory) {
        // If list() returns null, children are skipped and delete() below fails on a non-empty
        // directory.
        list()?.forEach { child ->
            if (!File(this, child).deleteRecursively()) {
                // Stops at the first child that cannot be deleted; siblings already deleted stay
                // deleted.
                return false
            }
        }
    }
    return delete()
}

/**
 * Creates a temporary file for capture data.
 *
 * @param context the application context
 * @param nameSuffix the text appended to the "capture" prefix of the file name
 * @return the [File] created in the app's internal cache directory, or null if the operation failed
 */
@Suppress("TooGenericExceptionCaught")
fun createCaptureFile(context: Context, nameSuffix: String): File? {
    val cacheDir = context.cacheDir
    return try {
        // Any exception yields null instead of propagating.
        File.createTempFile("capture$nameSuffix", ".jpg", cacheDir)
    } catch (e: Exception) {
        null
    }
}
