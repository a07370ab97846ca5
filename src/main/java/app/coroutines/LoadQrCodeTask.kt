/*
 * Builds the invitation QR code off the main thread and shows it. On the IO dispatcher it encodes
 * registerUrl into a square bit matrix and paints it pixel by pixel into a bitmap. When qr_logo
 * decodes, it uses the result of overlaying that logo. Back in the caller's context it sets the
 * image and hides loading. A blank URL or an encoding failure leaves the image empty.
 */
package app.coroutines

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.microsoft.appcenter.crashes.Crashes
import com.melvonex.runworker.R
import com.melvonex.runworker.ui.activity.InvitationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.zxing.qrcode.QRCodeWriter
import report.ErrorReportFormatter
import util.overlay
import java.util.EnumMap

suspend fun InvitationActivity.LoadQrCodeTask() {
    var bitmap: Bitmap? = null
    withContext(Dispatchers.IO) {
        // 192 dp is converted to pixels for the current screen; at a density of 2.0 this gives
        // 384, so the bitmap is 384 by 384 and the loop makes 147456 setPixel calls.
        val codeSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 192f, resources.displayMetrics).toInt()
        val logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.qr_logo)
        bitmap = try {
            if (!registerUrl.isBlank()) {
                val map = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                map[EncodeHintType.CHARACTER_SET] = "utf-8"
                map[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H // level of error correction
                // A zero margin leaves no white border inside the bitmap, so the code modules span
                // the full requested size.
                map[EncodeHintType.MARGIN] = 0
                val bitMatrix = QRCodeWriter().encode(registerUrl, BarcodeFormat.QR_CODE, codeSizePx, codeSizePx, map)
                val qrBitmap = Bitmap.createBitmap(codeSizePx, codeSizePx, Bitmap.Config.RGB_565)
                for (x in 0 until codeSizePx) {
                    for (y in 0 until codeSizePx) {
                        qrBitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                if (logoBitmap != null) qrBitmap.overlay(logoBitmap)
                else qrBitmap
            } else null
        } catch (e: WriterException) {
            Crashes.trackError(
                e, null,
                listOf(ErrorReportFormatter.textAttachment("ERROR: QRUtil/generate QR failed", "message.txt"))
            )
            Log.e("QRUtil", "generate QR failed", e)
            null
        }
    }
    // A null bitmap clears the view, so a blank URL or a failed encode leaves no image rather than
    // an earlier one.
    binding.ivQrCode.setImageBitmap(bitmap)
    hideLoading()
}
