package util

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.melvonex.runworker.App

/**
 * Starts JPush for the app and keeps the worker's push alias and tags; the alias is also kept in
 * Prefs, where logout clears it.
 */
class PushManager(val context: Context) {
    init {
        JPushInterface.init(context)
    }

    fun setAlias(alias: String) {
        App.prefs.alias = alias
        JPushInterface.setAlias(context, SEQUENCE, alias)
    }

    fun setTags(vararg tags: String) {
        JPushInterface.setTags(context, SEQUENCE, tags.toSet())
    }

    private companion object {
        const val SEQUENCE = 1
    }
}
