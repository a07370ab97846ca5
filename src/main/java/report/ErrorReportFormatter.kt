package report

import android.util.Log
import com.microsoft.appcenter.crashes.Crashes
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog

/** Builds the text attachments that go with the failures reported to App Center. */
object ErrorReportFormatter {
    @JvmStatic
    fun textAttachment(text: String, fileName: String): ErrorAttachmentLog =
        ErrorAttachmentLog.attachmentWithText(text, fileName)
}

/**
 * Reports this failure to App Center with the attachment "ERROR: tag/message", or "DEBUG: ..." when
 * it is no error; an error is also logged.
 */
fun Throwable.report(tag: String, message: String, isError: Boolean) {
    val level = if (isError) "ERROR" else "DEBUG"
    Crashes.trackError(this, null, listOf(ErrorReportFormatter.textAttachment("$level: $tag/$message", "message.txt")))
    if (isError) Log.e(tag, message, this)
}
