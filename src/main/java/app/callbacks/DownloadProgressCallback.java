/*
 * Turns download progress events into updates of one progress notification built from the shared
 * builder, and hands completion to the download service.
 */
package app.callbacks;

import com.melvonex.runworker.App;
import com.melvonex.runworker.service.DownloadService;

import androidx.core.app.NotificationCompat;
import download.DownloadListener;
import download.DownloadProgress;

public final class DownloadProgressCallback implements DownloadListener {
    public final DownloadService service;
    public final NotificationCompat.Builder builder;

    public DownloadProgressCallback(DownloadService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public final void onEvent(Object event) {
        DownloadProgress result = (DownloadProgress) event;
        if (result.isDone()) {
            DownloadService.notifyDownloadSuccess(service);
        } else {
            // The fraction is truncated to a whole percent on a bar whose maximum is 100, e.g.
            // 0.456 gives 45.
            int progress = (int) (result.getFraction() * 100);
            builder.setProgress(100, progress, false);
            // Reusing id 10 on every update refreshes the same notification instead of stacking
            // new ones.
            App.Companion.getNotificationUtil().push(10, builder.build());
        }
    }
}
