/*
 * Routes three kinds of callbacks through one object to several screens and a service, and the int
 * kind fixed at construction picks which host cast and branch runs. Activity results either open
 * the image cropper after a permission grant or mark a worker system message as read. Refresh
 * requests reset a screen's paging and reload it from the start. Download events report a failure
 * and stop the download service. Each branch casts host to the type its kind implies, so the host
 * and kind passed to the constructor must match or the cast throws ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.NotificationCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.appcenter.crashes.Crashes;
import com.yalantis.ucrop.UCrop;
import com.melvonex.runworker.App;
import com.melvonex.runworker.R;
import com.melvonex.runworker.service.DownloadService;
import com.melvonex.runworker.ui.activity.CropActivity;
import com.melvonex.runworker.ui.activity.InvitationHistoryActivity;
import com.melvonex.runworker.ui.activity.MyRatingActivity;
import com.melvonex.runworker.ui.activity.OrderDetailActivity;
import com.melvonex.runworker.ui.activity.WithdrawalHistoryActivity;
import com.melvonex.runworker.ui.widget.XRecyclerView;

import download.DownloadListener;
import download.DownloadResult;
import report.ErrorReportFormatter;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

import app.fragment.OrderListFragment;
import app.fragment.SystemMessageFragment;
import app.fragment.SystemMessageWorkerFragment;

public final class ActivityCallbacks implements DownloadListener,
        SwipeRefreshLayout.OnRefreshListener,
        ActivityResultCallback {
    /**
     * Selects the branch in onActivityResult and onRefresh, while onEvent ignores it; 1, 2, 4 and
     * 5 pick specific refresh screens, 3 picks the photo permission result, and any other value
     * falls to the default branch of each switch.
     */
    public final int kind;
    /**
     * The screen or service the callback acts on, held as Object and cast per branch; it must be
     * the type that kind selects.
     */
    public final Object host;

    public ActivityCallbacks(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 3 treats result as a permission grant Boolean; every other kind treats it as an
        // ActivityResult from a worker system message screen.
        switch (kind) {
            case 3: {
                OrderDetailActivity self = (OrderDetailActivity) host;
                Boolean granted = (Boolean) result;
                // On denial nothing is launched and the method just returns.
                if (granted) {
                    Uri sourceUri = self.photoUri;
                    // photoUri must be set before the permission result arrives; a null here
                    // throws NullPointerException rather than starting a crop with no source.
                    Objects.requireNonNull(sourceUri);

                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(85);
                    options.setFreeStyleCropEnabled(true);
                    // JPEG at quality 85 with free-form cropping, and the result is scaled down to
                    // fit within 1024 by 1024 pixels.
                    options.withMaxResultSize(1024, 1024);
                    options.setStatusBarColor(self.getColor(R.color.colorOnPrimary));
                    options.setToolbarColor(self.getColor(R.color.colorOnPrimary));
                    options.setToolbarWidgetColor(self.getColor(R.color.colorPrimary));

                    // The cropped output always goes to the same crop.jpg in the cache directory,
                    // so each crop overwrites the previous one.
                    Uri destUri = Uri.fromFile(new File(self.getCacheDir(), "crop.jpg"));
                    Intent intent = UCrop.of(sourceUri, destUri)
                            .withOptions(options)
                            .getIntent(self);
                    // Redirects the crop library's intent to CropActivity while keeping the extras
                    // it put in.
                    intent.setClass(self, CropActivity.class);

                    // In day mode the crop screen is asked for a light status bar; in night mode
                    // the extra is left out.
                    if (!self.isNightMode())
                        intent.putExtra("crop_light_status_bar", true);

                    self.cropLauncher.launch(intent, null);
                }
                return;
            }
            default: {
                SystemMessageWorkerFragment self = (SystemMessageWorkerFragment) host;
                ActivityResult activityResult = (ActivityResult) result;

                // Only an OK result with data and a position of 0 or more updates the list; the -1
                // default covers a missing extra, so a returned intent without a position leaves
                // every item unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        int position = data.getIntExtra("position", -1);
                        if (position > -1) {
                            // Marks the message read in the backing list first, then redraws only
                            // that row so it shows the new state.
                            self.system_messages_worker.get(position).setRead(true);
                            self.adapter.notifyItemChanged(position);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onEvent(Object event) {
        // Every event reaching this method is cast as a download failure, with the host as the
        // download service.
        DownloadService service = (DownloadService) host;
        IOException cause = ((DownloadResult.Failure) event).exception;
        // Reports the IOException to crash reporting with a short text attachment, then also logs
        // it locally.
        Crashes.trackError(
                cause,
                null,
                Collections.singletonList(ErrorReportFormatter.textAttachment("ERROR: DownloadService/download error", "message.txt"))
        );
        Log.e("DownloadService", "download error", cause);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "com.yijiagyugroup.runworker.NOTIFICATION_GENERAL");
        builder.setSmallIcon(R.drawable.ic_error_24);
        builder.setColor(service.getColor(R.color.colorPrimary));

        builder.setTicker(service.getString(R.string.notification_ticker_download_failed));
        builder.setContentTitle(service.getString(R.string.notification_title_download_failed));
        builder.setContentText(service.getString(R.string.notification_text_download_failed));

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // -1 turns on every notification default: sound, vibration and lights.
        builder.setDefaults(-1);
        builder.setOngoing(false);
        // Neither ongoing nor persistent, so the user can swipe the failure notice away, and
        // tapping it dismisses it.
        builder.setAutoCancel(true);

        // Uses id 12, which differs from the id 10 used for progress, so the failure notice gets
        // its own entry.
        App.Companion.getNotificationUtil().push(12, builder.build());
        service.stopSelf();
    }

    @Override
    public void onRefresh() {
        // Each branch clears the list's all-loaded flag, sets its paging counter back to 0 and
        // calls loadData(true), so a refresh starts over from the beginning.
        switch (kind) {
            case 1: {
                InvitationHistoryActivity self = (InvitationHistoryActivity) host;
                ((XRecyclerView) self.binding.xRecycler).setAllContentLoaded(false);
                self.pageIndex = 0L;
                self.loadData(true);
                return;
            }
            case 2: {
                MyRatingActivity self = (MyRatingActivity) host;
                ((XRecyclerView) self.binding.xRecycler).setAllContentLoaded(false);
                self.pageIndex = 0L;
                self.loadData(true);
                return;
            }
            case 4: {
                WithdrawalHistoryActivity self = (WithdrawalHistoryActivity) host;
                ((XRecyclerView) self.binding.recyclerView).setAllContentLoaded(false);
                self.pageIndex = 0L;
                self.loadData(true);
                return;
            }
            case 5: {
                SystemMessageFragment self = (SystemMessageFragment) host;
                ((XRecyclerView) self.binding.recyclerView).setAllContentLoaded(false);
                self.pageNumber = 0L;
                self.loadData(true);
                return;
            }
            default: {
                OrderListFragment self = (OrderListFragment) host;
                ((XRecyclerView) self.binding.recyclerView).setAllContentLoaded(false);
                // This screen pages by offset, while the others count pages, but every branch
                // restarts at 0.
                self.nextOffset = 0L;
                self.loadData(true);
                return;
            }
        }
    }
}
