package app.callbacks;

import com.melvonex.runworker.App;
import com.melvonex.runworker.service.DownloadService;

import compat.NotificationBuilder;
import download.DownloadListener;
import download.DownloadProgress;

/**
 * One event per progress update; a finished download goes to the success handler instead of
 * updating the bar.
 */
public final class DownloadProgressCallback implements DownloadListener {
    public final DownloadService service;
    public final NotificationBuilder builder;

    public DownloadProgressCallback(DownloadService service, NotificationBuilder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public final void onEvent(Object event) {
        DownloadProgress result = (DownloadProgress) event;
        if (result.isDone()) {
            DownloadService.notifyDownloadSuccess(service);
        } else {
            // The cast truncates, so a fraction of 0.999 shows 99, not 100.
            int progress = (int) (result.getFraction() * 100);
            builder.progressMax = 100;
            builder.progress = progress;
            builder.progressIndeterminate = false;
            // Reposting under id 10 replaces the previous progress notification rather than
            // stacking new ones.
            App.Companion.getNotificationUtil().push(10, builder.build());
        }
    }
}
