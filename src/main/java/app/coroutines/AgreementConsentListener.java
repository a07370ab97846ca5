/*
 * Handles the two actions on the consent screen. Action 0 passes the privacy policy document URL
 * to ViewUtils.openUrl. Any other action records consent: it writes the agreed_agreement
 * preference as true, starts the services that wait for consent, then replaces the consent screen
 * with the splash screen.
 */
package app.coroutines;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.melvonex.runworker.App;
import com.melvonex.runworker.ui.activity.AgreementActivity;
import com.melvonex.runworker.ui.activity.SplashActivity;

import util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementConsentListener implements View.OnClickListener {
    public final int action;
    public final AgreementActivity activity;

    public AgreementConsentListener(AgreementActivity agreementActivity, int action) {
        this.action = action;
        this.activity = agreementActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
            AgreementActivity agreementActivity = this.activity;
            Intrinsics.checkNotNullParameter(agreementActivity, "this$0");
               ViewUtils.openUrl(agreementActivity, "https://company.example/document/view/privacy-policy-worker");
                break;
            default:
            Activity agreementActivity2 = this.activity;
            Intrinsics.checkNotNullParameter(agreementActivity2, "this$0");
                // apply writes to disk in the background, but the in-memory preferences already
                // hold true when it returns. The services and the splash screen that start next
                // therefore read the consent.
                SharedPreferences.Editor edit = App.Companion.getPrefs().sharedPreferences.edit();
                Intrinsics.checkNotNullExpressionValue(edit, "editor");
                edit.putBoolean("agreed_agreement", true);
                edit.apply();
                // With consent given, the services that wait for it start now (App.onCreate skipped them).
                App.Companion.getInstance().initServices();
                agreementActivity2.startActivity(new Intent(agreementActivity2, SplashActivity.class));
               // finish removes the consent screen, so going back from the splash screen cannot
               // return to it.
               agreementActivity2.finish();
                break;

        }
    }
}
