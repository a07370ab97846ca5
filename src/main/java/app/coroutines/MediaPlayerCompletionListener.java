/*
 * Releases a media player when its playback completes and sets the shared holder back to null, so
 * code holding the same ObjectRef stops pointing at a released player.
 */
package app.coroutines;

import android.media.MediaPlayer;

import com.melvonex.runworker.ui.activity.OrderDetailActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Ref.ObjectRef<MediaPlayer> mediaPlayerRef;

    public MediaPlayerCompletionListener(Ref.ObjectRef<MediaPlayer> mediaPlayerRef) {
        this.mediaPlayerRef = mediaPlayerRef;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Ref.ObjectRef<MediaPlayer> ref = this.mediaPlayerRef;
        int clinit = OrderDetailActivity.clinitTrigger;
        Intrinsics.checkNotNullParameter(ref, "$mediaPlayer");
        // The player handed to the callback is the one that finished, so it is released directly
        // rather than through the holder.
        mediaPlayer.release();
        ref.element = null;
    }
}
