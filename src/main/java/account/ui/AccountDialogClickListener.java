/*
 * Handles two clicks on the account detail screen, chosen by actionId. Id 0 passes the fragment's
 * context to ActivityLaunchHelper.launch. Every other id dismisses the confirmation dialog that
 * AccountActionClickListener stored in the fragment's dialogDeleteAccountConfirm field; that
 * listener attaches this class with id 1 to the dialog's cancel button. The dismiss branch
 * therefore needs the dialog to be built and stored before it runs.
 */
package account.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.privonix.guitarchord.feature.account.AccountDetailFragment;

import launcher.ActivityLaunchHelper;
import runtime.Intrinsics;

public final class AccountDialogClickListener implements View.OnClickListener {
    /**
     * 0 runs the launch branch; any other value dismisses the stored dialog.
     */
    public final int actionId;
    public final AccountDetailFragment fragment;

    public AccountDialogClickListener(AccountDetailFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        AccountDetailFragment fragmentParam = this.fragment;
        switch (actionId) {
            case 0: {
                int defaultFlag = AccountDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragmentParam, "this$0");
                Context fragmentParamContext = fragmentParam.requireContext();
                Intrinsics.checkNotNullExpressionValue(fragmentParamContext, "requireContext()");
                // The non-null check above guarantees that launch receives a context from an
                // attached fragment.
                ActivityLaunchHelper.launch(fragmentParamContext);
                return;
            }
            default: {
                int defaultFlag = AccountDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragmentParam, "this$0");
                AppCompatDialog dialogToDismiss = fragmentParam.dialogDeleteAccountConfirm;
                // With no stored dialog, an error naming the field is raised and nothing is
                // dismissed.
                if (dialogToDismiss == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogDeleteAccountConfirm");
                    throw null;
                }
                dialogToDismiss.dismiss();
                return;
            }
        }
    }
}
