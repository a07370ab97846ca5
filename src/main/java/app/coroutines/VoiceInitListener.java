/*
 * Provides InitListener callbacks as two ready-made shared instances, grabOrder and voiceDebug,
 * which differ only in caseIndex. onInit branches on that index, reads the matching activity's
 * static requestCode, and returns.
 */
package app.coroutines;

import com.iflytek.cloud.InitListener;
import com.melvonex.runworker.ui.activity.GrabOrderActivity;
import com.melvonex.runworker.ui.activity.VoiceDebugActivity;

public final class VoiceInitListener implements InitListener {
    public static final VoiceInitListener grabOrder = new VoiceInitListener(0);
    public static final VoiceInitListener voiceDebug = new VoiceInitListener(1);
    /**
     * Index 0 takes the order-grabbing branch, and any other value takes the voice-debug branch.
     */
    public final int caseIndex;

    public VoiceInitListener(int index) {
        this.caseIndex = index;
    }

    // The init result code is not used
    @Override // com.iflytek.cloud.InitListener
    public final void onInit(int code) {
        switch (this.caseIndex) {
            case 0:
                int grabRequestCode = GrabOrderActivity.requestCode;
                return;
            default:
                int debugRequestCode = VoiceDebugActivity.requestCode;
                return;
        }
    }
}
