/*
 * Handles clicks on the invitation screen, with the action passed at construction choosing the
 * work: action 0 calls the activity's share(0), and every other value builds a Bundle for the
 * invitation and sends it through a long chain of checks before sharing. That chain reads
 * registerUrl and tencent from the activity and maps req_type to a share type on qqShare. It then
 * checks the target link, title and image, shortens long text, and picks one send route: image
 * download, image compression, local image copy, a direct qqShare.c call or a dialog. Most check
 * failures show a toast, fill in reporter, appId, kernelRetCode, time and message, and break out
 * of a labeled block so that a single reporter.k call at the end handles them. The other failures
 * return early, either through listener.a with a k5.c_2 error or through their own reporter call.
 */
package app.coroutines;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melvonex.runworker.App;
import com.melvonex.runworker.ui.activity.InvitationActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import share.ShareCallback;

/**
 * One class serves several views because onClick switches on action: 0 takes the short branch, and
 * any other int, not just 1, takes the share branch.
 */
public final class InvitationClickListener2 implements View.OnClickListener {
    public final int action;
    /**
     * Both branches work through this activity. The share branch also needs its tencent field set,
     * or the click throws before anything is sent, in the same way as an unset registerUrl.
     */
    public final InvitationActivity activity;

    public InvitationClickListener2(InvitationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                InvitationActivity activity = this.activity;
                int tag = InvitationActivity.classInitMarker;
                // Throws at once if the captured activity is null, so share is never called on a
                // null receiver.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.share(0);
                return;
            }

            default: {
                InvitationActivity activity = this.activity;
                int tag = InvitationActivity.classInitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Share the invitation link through the QQ SDK
                Bundle bundle = new Bundle();
                // req_type 1 maps to share type "1" below. It also keeps this click out of the
                // extra branches for types 5, 6 and 7, so the target link and title checks are the
                // ones that apply.
                bundle.putInt("req_type", 1);
                bundle.putString("title", "邀你一起使用示例快送");
                bundle.putString("summary", "示例快送，同城快送，方便实用");
                String registerUrl = activity.registerUrl;
                // If registerUrl is unset, the click throws UninitializedPropertyAccessException naming
                // it, so nothing is shared and tencent is never read.
                if (registerUrl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("registerUrl");
                    throw null;
                }
                bundle.putString("targetUrl", registerUrl);
                // A remote image link passes the image check below. In the send step it takes the
                // http/https branch, which either hands the link to j5.c_2 for a background load
                // or calls qqShare.c directly, depending on j5.k_2.q(activity, "4.3.0").
                bundle.putString("imageUrl", "https://img.example/invitation.png");
                bundle.putString("appName", "示例配送员");
                k5.b_2 tencent = activity.tencent;
                if (tencent == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tencent");
                    throw null;
                }
                ShareCallback listener = new ShareCallback();
                i5.a_2.f("openSDK_LOG.Tencent", "shareToQQ()");
                // qqShare is built from tencent.a.a. Its own a.a is the value each failure report
                // below passes as appId, and it is also used by the type-6 link and the type-7
                // check.
                e5.c_2 qqShare = new e5.c_2(tencent.a.a);
                i5.a_2.f("openSDK_LOG.QQShare", "shareToQQ() -- start.");
                // These locals are read from the bundle once, so later bundle edits such as a
                // shortened title do not change them. That is why the send step reads title,
                // summary and imageUrl from the bundle again. Only targetUrl is reassigned here,
                // by the type-6 branch.
                String imageUrl = bundle.getString("imageUrl");
                String title = bundle.getString("title");
                String summary = bundle.getString("summary");
                String targetUrl = bundle.getString("targetUrl");
                String imageLocalUrl = bundle.getString("imageLocalUrl");
                String miniProgramAppId = bundle.getString("mini_program_appid");
                String miniProgramPath = bundle.getString("mini_program_path");
                // A missing req_type counts as 1.
                int reqType = bundle.getInt("req_type", 1);
                i5.a_2.f("openSDK_LOG.QQShare", "shareToQQ -- type: " + reqType);
                String shareType;
                // Worked mapping: req_type 1 gives "1", 2 gives "3", 5 gives "2", 6 gives "4" and
                // 7 gives "9". Any other value leaves qqShare.b as this code found it.
                if (reqType != 1) {
                    if (reqType != 2) {
                        if (reqType != 5) {
                            if (reqType != 6) {
                                if (reqType == 7) {
                                    shareType = "9";
                                    qqShare.b = shareType;
                                }
                            } else {
                                shareType = "4";
                                qqShare.b = shareType;
                            }
                        } else {
                            shareType = "2";
                            qqShare.b = shareType;
                        }
                    } else {
                        shareType = "3";
                        qqShare.b = shareType;
                    }
                } else {
                    shareType = "1";
                    qqShare.b = shareType;
                }
                // message starts as the empty-title text, so the title failure can break out
                // without setting it. Every other failure that breaks overwrites message before it
                // leaves, in some cases by way of imageMessage or targetUrlMessage.
                String message = "shareToQQ, title is empty.";
                String targetUrlMessage = "shareToQQ, targetUrl is empty or illegal..";
                String imageMessage = "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!";
                // These four have no initial value. Each path that breaks out of reportFailure
                // assigns all of them, which Java's definite assignment rules require for the
                // reporter.k call after the block.
                g5.d_2 reporter;
                String appId;
                String kernelRetCode;
                Long time;
                // Breaking out of this block means a check failed. A send that gets through
                // returns from inside the block, so the code after it runs only for failures.
                reportFailure: {
                    // For type 6, a true result from j5.k_2.q(activity, "5.0.0") stops the share.
                    // Otherwise targetUrl is replaced by a link built from the app id and "mqq",
                    // and the bundle is updated, so the later http check sees a valid link
                    // whatever the caller passed.
                    if (reqType == 6) {
                        if (j5.k_2.q(activity, "5.0.0")) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                    "\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u5e94\u7528\u5206\u4eab\u53ea\u652f\u6301\u624bQ5.0\u53ca\u5176\u4ee5\u4e0a\u7248\u672c",
                                    1).show();
                            i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ, app share is not support below qq5.0.");
                            reporter = g5.d_2.j();
                            appId = qqShare.a.a;
                            kernelRetCode = String.valueOf(0);
                            time = SystemClock.elapsedRealtime();
                            imageMessage = "shareToQQ, app share is not support below qq5.0.";
                            message = imageMessage;
                            break reportFailure;
                        }
                        targetUrl = String.format("http://fusion.qq.com/cgi-bin/qzapps/unified_jump?appid=%1$s&from=%2$s&isOpenAppID=1",
                                qqShare.a.a, "mqq");
                        bundle.putString("targetUrl", targetUrl);
                    }
                    // The whole send path runs only when j5.k_2.h() is true or j5.k_2.q(activity,
                    // "4.5.0") is false. The remaining case, h() false with q true, skips to the
                    // toast and report after this if.
                    if (j5.k_2.h() || !j5.k_2.q(activity, "4.5.0")) {
                        // Type 5 needs an existing local file. A true j5.k_2.q(activity, "4.3.0")
                        // fails first; then imageLocalUrl must be non-null and name an existing
                        // file. For example, a null path gives 0 in the test below and the
                        // image-address failure.
                        if (reqType == 5) {
                            if (j5.k_2.q(activity, "4.3.0")) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                        "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!", 1)
                                        .show();
                                i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ, version below 4.3 is not support.");
                                reporter = g5.d_2.j();
                                appId = qqShare.a.a;
                                kernelRetCode = String.valueOf(0);
                                time = SystemClock.elapsedRealtime();
                                targetUrlMessage = "shareToQQ, version below 4.3 is not support.";
                                imageMessage = targetUrlMessage;
                                message = imageMessage;
                                break reportFailure;
                            }
                            if ((imageLocalUrl == null || !new File(imageLocalUrl).exists() ? 0 : 1) == 0) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                        "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!", 1).show();
                                i5.a_2.c("openSDK_LOG.QQShare",
                                        "shareToQQ -- error: \u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!");
                                reporter = g5.d_2.j();
                                appId = qqShare.a.a;
                                kernelRetCode = String.valueOf(0);
                                time = SystemClock.elapsedRealtime();
                                message = imageMessage;
                                break reportFailure;
                            }
                        }
                        if (reqType != 5 && reqType != 7) {
                            if (TextUtils.isEmpty(targetUrl)
                                    || !targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                        "\u4f20\u5165\u53c2\u6570\u6709\u8bef!", 1).show();
                                i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ, targetUrl is empty or illegal..");
                                reporter = g5.d_2.j();
                                appId = qqShare.a.a;
                                kernelRetCode = String.valueOf(0);
                                time = SystemClock.elapsedRealtime();
                                // Both variables end up holding the link text, so the trailing
                                // report carries it.
                                imageMessage = targetUrlMessage;
                                message = imageMessage;
                                break reportFailure;
                            }
                            if (TextUtils.isEmpty(title)) {
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                        "title\u4e0d\u80fd\u4e3a\u7a7a!", 1).show();
                                i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ, title is empty.");
                                reporter = g5.d_2.j();
                                appId = qqShare.a.a;
                                kernelRetCode = String.valueOf(0);
                                time = SystemClock.elapsedRealtime();
                                // message still holds its starting empty-title text at this point.
                                break reportFailure;
                            }
                        }
                        // Type 7 failures do not use reportFailure. Each one builds a k5.c_2 with
                        // code -5, passes it to listener.a and returns, so none of them shows a
                        // toast or reaches reporter.k.
                        if (reqType == 7) {
                            k5.c_2 error;
                            if (TextUtils.isEmpty(miniProgramAppId) || TextUtils.isEmpty(miniProgramPath)
                                    || TextUtils.isEmpty(targetUrl) || TextUtils.isEmpty(qqShare.a.a)) {
                                error = new k5.c_2(-5, "\u4f20\u5165\u53c2\u6570\u6709\u8bef!",
                                        "appid || path || url empty.");
                                listener.a(error);
                                return;
                            }
                            // Fails only when j5.i_2.b returns null for the lite package and the
                            // main package compares below zero against "8.0.8".
                            if (j5.i_2.b(activity, "com.tencent.qqlite") == null
                                    && j5.i_2.a(j5.i_2.b(activity, "com.tencent.mobileqq"), "8.0.8") < 0) {
                                error = new k5.c_2(-5,
                                        "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!",
                                        "808\u4ee5\u4e0b\u4e0d\u652f\u6301\u5206\u4eab\u5c0f\u7a0b\u5e8f");
                                listener.a(error);
                                return;
                            }
                            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(summary)) {
                                error = new k5.c_2(-5, "\u4f20\u5165\u53c2\u6570\u6709\u8bef!",
                                        "title || summary empty.");
                                listener.a(error);
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(imageUrl) && (!imageUrl.startsWith("http://")
                                && !imageUrl.startsWith("https://") && !new File(imageUrl).exists())) {
                            Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                    "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!", 1).show();
                            i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ, image url is emprty or illegal.");
                            g5.d_2.j()
                                    .k(1, "SHARE_CHECK_SDK", "1000", qqShare.a.a, String.valueOf(0),
                                    SystemClock.elapsedRealtime(), 0, 1,
                                    "shareToQQ, image url is emprty or illegal.");
                            return;
                        }
                        // Over-long text is replaced only in the bundle, cut to 128 characters for
                        // the title and 512 for the summary. The local title and summary keep the
                        // full text, and the send step rereads the bundle to get the shortened
                        // values.
                        if (!TextUtils.isEmpty(title) && title.length() > 128) {
                            bundle.putString("title", j5.k_2.b(title, 128, null, null));
                        }
                        if (!TextUtils.isEmpty(summary) && summary.length() > 512) {
                            bundle.putString("summary", j5.k_2.b(summary, 512, null, null));
                        }
                        bundle.getInt("cflag", 0);
                        // Any one of the four tests is enough to take the send path. When none
                        // holds, the else branch shows the f5.a_2 dialog instead.
                        if ((j5.k_2.o(activity) && j5.i_2.b(activity, "com.tencent.minihd.qq") != null
                                || j5.i_2.a(j5.i_2.b(activity, "com.tencent.mobileqq"), "4.1") >= 0
                                || j5.i_2.b(activity, "com.tencent.tim") != null
                                || j5.i_2.b(activity, "com.tencent.qqlite") != null ? 1 : 0) != 0) {
                            i5.a_2.f("openSDK_LOG.QQShare", "shareToQQ, support share");
                            i5.a_2.f("openSDK_LOG.QQShare", "shareToMobileQQ() -- start.");
                            String shareImageUrl = bundle.getString("imageUrl");
                            String shareTitle = bundle.getString("title");
                            String shareSummary = bundle.getString("summary");
                            i5.a_2.g("openSDK_LOG.QQShare", "shareToMobileQQ -- imageUrl: " + shareImageUrl);
                            // Breaking out of shareMobile skips the remaining routes and goes to
                            // the closing log line, as happens when the external files directory
                            // is missing.
                            shareMobile: {
                                // Routes on the bundle's image value: a non-empty http/https link,
                                // a non-empty value of another kind, an empty value with req_type
                                // 5, or an empty value otherwise.
                                if (!TextUtils.isEmpty(shareImageUrl)) {
                                    if ((shareImageUrl == null
                                            || !shareImageUrl.startsWith("http://") && !shareImageUrl.startsWith("https://") ? 0
                                            : 1) != 0) {
                                        // When j5.k_2.q(activity, "4.3.0") is true, the remote
                                        // image goes to a j5.c_2 with e5.a_2 as its callback, so
                                        // the send continues outside this call. When it is false,
                                        // qqShare.c is called at once with the link unchanged.
                                        if (j5.k_2.q(activity, "4.3.0")) {
                                            j5.c_2 imageLoader = new j5.c_2(activity);
                                            e5.a_2 loadCallback = new e5.a_2(qqShare, bundle, shareTitle, shareSummary, listener, activity);
                                            i5.a_2.g("AsynLoadImg", "--save---");
                                            if (shareImageUrl != null && !shareImageUrl.equals("")) {
                                                // When j5.k_2.h() is false, no thread is started and
                                                // loadCallback.b receives 2 and null.
                                                if (j5.k_2.h()) {
                                                    // The static j5.c_2.g is set only when
                                                    // imageLoader.e.get() is non-null. Otherwise it
                                                    // keeps whatever an earlier call left in it, and the
                                                    // thread is still started.
                                                    if (imageLoader.e.get() != null) {
                                                        Activity hostActivity = imageLoader.e.get();
                                                        File externalFilesDir = hostActivity.getExternalFilesDir("Images");
                                                        File externalStorageDirectory = Environment.getExternalStorageDirectory();
                                                        // A null external files directory ends this route:
                                                        // loadCallback.b gets 2 and null, and no thread
                                                        // starts.
                                                        if (externalFilesDir == null) {
                                                            i5.a_2.c("AsynLoadImg", "externalImageFile is null");
                                                            loadCallback.b(2, null);
                                                            break shareMobile;
                                                        }
                                                        StringBuilder builder = new StringBuilder();
                                                        int useAppDir;
                                                        // useAppDir is 1 only when both the app's
                                                        // targetSdkVersion and the device are at API 29 or
                                                        // higher and isExternalStorageLegacy returns false.
                                                        // If reflection throws one of the caught exceptions,
                                                        // legacy stays false and the app directory is used.
                                                        // Worked case: target 30 on a device at 30 with
                                                        // legacy false gives externalFilesDir plus "/tmp/",
                                                        // while target 28 gives the external storage root
                                                        // plus "/tmp/".
                                                        if (hostActivity.getApplicationInfo().targetSdkVersion >= 29
                                                                && Build.VERSION.SDK_INT >= 29) {
                                                            boolean legacy = false;
                                                            try {
                                                                // isExternalStorageLegacy is static, so
                                                                // Method.invoke ignores the object passed to it.
                                                                legacy = (Boolean) Environment.class
                                                                        .getMethod("isExternalStorageLegacy")
                                                                        .invoke(Environment.class);
                                                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
                                                            if (!legacy) {
                                                                useAppDir = 1;
                                                            } else {
                                                                useAppDir = 0;
                                                            }
                                                        } else {
                                                            useAppDir = 0;
                                                        }
                                                        // g is static, so the directory chosen here is
                                                        // shared by every j5.c_2 instance and by later
                                                        // clicks.
                                                        j5.c_2.g = builder.append(useAppDir != 0
                                                                ? externalFilesDir.getAbsolutePath()
                                                                : externalStorageDirectory.getAbsolutePath())
                                                                .append("/tmp/").toString();
                                                    }
                                                    // These fields are written before Thread.start. Java
                                                    // orders writes made before start ahead of
                                                    // everything the new thread does, so that thread can
                                                    // read them.
                                                    imageLoader.c_4 = System.currentTimeMillis();
                                                    imageLoader.a = shareImageUrl;
                                                    imageLoader.b = loadCallback;
                                                    new Thread(imageLoader.f).start();
                                                } else {
                                                    loadCallback.b(2, null);
                                                }
                                            } else {
                                                loadCallback.b(1, null);
                                            }
                                        } else {
                                            qqShare.c(activity, bundle, listener);
                                        }
                                    } else {
                                        // The bundle's imageUrl is cleared here, while
                                        // shareImageUrl keeps the path for the compression route.
                                        bundle.putString("imageUrl", null);
                                        // When j5.k_2.q(activity, "4.3.0") is false, the path goes
                                        // to an e5.e_2 on a new thread, with an e5.d_2 built on
                                        // the activity's main looper. When it is true, qqShare.c
                                        // is called at once with the cleared imageUrl.
                                        if (!j5.k_2.q(activity, "4.3.0")) {
                                            i5.a_2.b("openSDK_LOG.QQShare",
                                                    "shareToMobileQQ -- QQ Version is > 4.3.0:isAppSpecificDir="
                                                    + j5.k_2.v(shareImageUrl) + ",hasSDPermission:" + j5.k_2.n());
                                            e5.b_2 compressCallback = new e5.b_2(qqShare, bundle, shareTitle, shareSummary, listener, activity);
                                            i5.a_2.f("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage()");
                                            int errorCode;
                                            if (TextUtils.isEmpty(shareImageUrl)) {
                                                errorCode = 1;
                                                compressCallback.b(errorCode, null);
                                            } else if (j5.k_2.h()) {
                                                e5.d_2 handler = new e5.d_2(activity.getMainLooper(), compressCallback);
                                                new Thread(new e5.e_2(shareImageUrl, handler)).start();
                                            } else {
                                                errorCode = 2;
                                                compressCallback.b(errorCode, null);
                                            }
                                        } else {
                                            i5.a_2.b("openSDK_LOG.QQShare",
                                                    "shareToMobileQQ -- QQ Version is < 4.3.0 ");
                                            qqShare.c(activity, bundle, listener);
                                        }
                                    }
                                } else if (bundle.getInt("req_type", 1) == 5) {
                                    String localUrl = bundle.getString("imageLocalUrl");
                                    // 5242880 bytes is 5 × 1024 × 1024. A file of exactly that
                                    // size or more gets the toast, and nothing is sent, reported
                                    // or passed to the listener.
                                    if (new File(localUrl).length() >= 5242880L) {
                                        Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                                "\u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!",
                                                1).show();
                                        i5.a_2.c("openSDK_LOG.QQShare",
                                                "doShareImageToQQ -- error: \u56fe\u7247\u592a\u5927\uff0c\u8bf7\u538b\u7f29\u52305M\u5185\u518d\u5206\u4eab!");
                                    } else {
                                        // appImagesDir is the app's external "Images" directory
                                        // joined with d5.c_2.b, or null when the platform returns
                                        // no such directory.
                                        File externalFilesDir = j5.f_2.a().getExternalFilesDir("Images");
                                        String appImagesDir;
                                        if (externalFilesDir != null) {
                                            appImagesDir = externalFilesDir.getAbsolutePath() + File.separator + d5.c_2.b;
                                        } else {
                                            i5.a_2.f("openSDK_LOG.QQShare",
                                                    "doShareImageToQQ() getExternalFilesDir return null");
                                            appImagesDir = null;
                                        }
                                        File file = new File(localUrl);
                                        String absolutePath = file.getAbsolutePath();
                                        String name = file.getName();
                                        boolean isAppSpecificDir = j5.k_2.v(absolutePath);
                                        i5.a_2.f("openSDK_LOG.QQShare",
                                                "doShareImageToQQ() check file: isAppSpecificDir=" + isAppSpecificDir
                                                + ",hasSDPermission=" + j5.k_2.n() + ",fileDir=" + absolutePath);
                                        // The list always holds two entries: the original absolute
                                        // path first and destPath second, where destPath may be
                                        // null.
                                        ArrayList destFilePaths = new ArrayList<>(2);
                                        String destPath;
                                        // A path that j5.k_2.v accepts is used as is. Any other
                                        // path is copied to appImagesDir plus the file name, so
                                        // "/sd/pic.jpg" becomes appImagesDir + "/pic.jpg". A
                                        // failed copy or a null appImagesDir leaves destPath null.
                                        if (isAppSpecificDir) {
                                            destPath = absolutePath;
                                        } else if (!TextUtils.isEmpty(appImagesDir)) {
                                            destPath = appImagesDir + File.separator + name;
                                            boolean copied = j5.k_2.i(absolutePath, destPath);
                                            i5.a_2.f("openSDK_LOG.QQShare",
                                                    "doShareImageToQQ() sd permission not denied. copy to app sepcific:"
                                                    + destPath + ",isSuccess=" + copied);
                                            if (!copied) {
                                                destPath = null;
                                            }
                                        } else {
                                            destPath = null;
                                        }
                                        destFilePaths.add(absolutePath);
                                        destFilePaths.add(destPath);
                                        i5.a_2.f("openSDK_LOG.QQShare",
                                                "doShareImageToQQ() destFilePaths=[" + (String) destFilePaths.get(0) + ","
                                                + (String) destFilePaths.get(1) + "]");
                                        // Both paths go into the bundle under imageLocalUrlArray
                                        // before the bundle is handed to qqShare.c.
                                        bundle.putStringArrayList("imageLocalUrlArray", destFilePaths);
                                        qqShare.c(activity, bundle, listener);
                                    }
                                } else {
                                    // No image and not type 5: the bundle goes straight to
                                    // qqShare.c.
                                    qqShare.c(activity, bundle, listener);
                                }
                            }
                            i5.a_2.f("openSDK_LOG.QQShare", "shareToMobileQQ() -- end");
                        } else {
                            // A RuntimeException from building or showing the f5.a_2 dialog is
                            // caught, logged, printed and shown as a toast, so the click does not
                            // crash.
                            try {
                                i5.a_2.h("openSDK_LOG.QQShare",
                                        "shareToQQ, don't support share, will show download dialog");
                                new f5.a_2(activity, "", qqShare.a(""), null, qqShare.a).show();
                            } catch (RuntimeException exception) {
                                i5.a_2.d("openSDK_LOG.QQShare", " shareToQQ, TDialog.show not in main thread", exception);
                                exception.printStackTrace();
                                Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                                        "\u6ca1\u6709\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528\uff01", 1).show();
                            }
                        }
                        // Returning here keeps a finished send path away from the trailing
                        // reporter.k call, which therefore runs only for checks that broke out.
                        i5.a_2.f("openSDK_LOG.QQShare", "shareToQQ() -- end.");
                        return;
                    }
                    // Reached only when the gate above is false, that is, j5.k_2.h() is false and
                    // j5.k_2.q(activity, "4.5.0") is true. It then falls out of the block to the
                    // shared report with its own message.
                    Toast.makeText(App.Companion.getInstance().getApplicationContext(),
                            "\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!", 1).show();
                    i5.a_2.c("openSDK_LOG.QQShare", "shareToQQ sdcard is null--end");
                    reporter = g5.d_2.j();
                    appId = qqShare.a.a;
                    kernelRetCode = String.valueOf(0);
                    time = SystemClock.elapsedRealtime();
                    message = "shareToQQ sdcard is null";
                }
                // One report serves every break. The fixed values 1, "SHARE_CHECK_SDK", "1000", 0
                // and 1 go with the appId, kernelRetCode, time and message set by the failing
                // branch.
                reporter.k(1, "SHARE_CHECK_SDK", "1000", appId, kernelRetCode, time, 0, 1, message);
                return;
            }
        }
    }
}
