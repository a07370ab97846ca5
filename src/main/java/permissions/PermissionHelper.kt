/*
 * Lets Java callers check a single runtime permission through a static method.
 */
package permissions

import android.content.Context
import androidx.core.content.ContextCompat

object PermissionHelper {
    /** PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
}
