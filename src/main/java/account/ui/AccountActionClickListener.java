/*
 * Handles clicks for two account-screen actions chosen by an integer id. Id 0 opens
 * AccountHostActivity, and every other id builds and shows a delete-account confirmation dialog.
 * For the dialog, the layout is inflated and each required child is looked up in a fixed order;
 * the views that are kept are wrapped in a DeleteAccountConfirmationBinding. The dialog is stored
 * on the fragment's dialogDeleteAccountConfirm field, which AccountDialogClickListener reads when
 * the cancel button (id 1) dismisses it. The delete button receives a MultiActionClickListener
 * carrying the binding, so it can reach the password field.
 */
package account.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.privonix.guitarchord.R;
import com.privonix.guitarchord.custom.MMTextView;
import com.privonix.guitarchord.feature.account.AccountDetailFragment;
import com.privonix.guitarchord.feature.account.host.AccountHostActivity;

import binding.ViewBindingHelper;
import databinding.DeleteAccountConfirmationBinding;
import runtime.Intrinsics;
import util.ViewUtils;

public final class AccountActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 launches the host activity, and any other value shows the
     * delete confirmation dialog.
     */
    public final int actionId;
    /**
     * Supplies the context for both branches and owns the dialogDeleteAccountConfirm field that
     * the dialog branch fills in.
     */
    public final AccountDetailFragment fragment;

    public AccountActionClickListener(AccountDetailFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        AccountDetailFragment fragment = this.fragment;
        // Only 0 has its own case, so every other value, including negatives, takes the default
        // branch.
        switch (actionId) {
            case 0: {
                int defaultFlag = AccountDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireContext throws if the fragment is not attached, so this branch only works
                // while the fragment has a context.
                Context context = fragment.requireContext();
                int hostFlag = AccountHostActivity.DEFAULT_FLAG;
                Context intentContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(intentContext, "requireContext()");
                // Uses an explicit intent naming the activity class, so no intent resolution or
                // chooser is involved.
                context.startActivity(new Intent(intentContext, AccountHostActivity.class));
                return;
            }
            default: {
                int defaultFlag = AccountDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The dialog is created and stored on the fragment before the layout is inflated,
                // so the later null check and the cancel listener's dismiss both find it in the
                // field.
                fragment.dialogDeleteAccountConfirm = new AlertDialog.Builder(fragment.requireContext()).a();
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Inflated with no parent and without attaching, so the root is returned as is and
                // the dialog becomes its container once it is set as the dialog's view.
                View root = ViewUtils.getLayoutInflater(context).inflate(R.layout.dialog_delete_account_confirmation, null, false);
                // Holds the id being checked, and each nested step advances it before its lookup;
                // if any lookup returns null, the exception below names that view. Example: if
                // btnCancel is found but btnDeleteAccount is not, missingId is
                // R.id.btnDeleteAccount when the throw is reached.
                int missingId = R.id.btnCancel;
                MMTextView cancelButton = (MMTextView) ViewBindingHelper.findChildViewById(root, R.id.btnCancel);
                if (cancelButton != null) {
                    missingId = R.id.btnDeleteAccount;
                    MMTextView deleteButton = (MMTextView) ViewBindingHelper.findChildViewById(root, R.id.btnDeleteAccount);
                    if (deleteButton != null) {
                        missingId = R.id.containerPassword;
                        // The password container, guideline and the two text views are only
                        // checked for presence; the binding keeps the layout, both buttons and the
                        // password input.
                        if ((CardView) ViewBindingHelper.findChildViewById(root, R.id.containerPassword) != null) {
                            missingId = R.id.edtPassword;
                            EditText passwordInput = (EditText) ViewBindingHelper.findChildViewById(root, R.id.edtPassword);
                            if (passwordInput != null) {
                                missingId = R.id.guideline;
                                if ((Guideline) ViewBindingHelper.findChildViewById(root, R.id.guideline) != null) {
                                    missingId = R.id.tvAreYouSureToDeleteAccount;
                                    if ((MMTextView) ViewBindingHelper.findChildViewById(root, R.id.tvAreYouSureToDeleteAccount) != null) {
                                        missingId = R.id.tvDeleteAccount;
                                        if ((MMTextView) ViewBindingHelper.findChildViewById(root, R.id.tvDeleteAccount) != null) {
                                            // Assumes the layout's root view is a
                                            // ConstraintLayout; any other root type would fail
                                            // this cast.
                                            ConstraintLayout layout = (ConstraintLayout) root;
                                            DeleteAccountConfirmationBinding binding = new DeleteAccountConfirmationBinding(layout,
                                                    cancelButton, deleteButton, passwordInput);
                                            // Id 1 sends the cancel click to
                                            // AccountDialogClickListener's default branch, which
                                            // dismisses this same dialog.
                                            cancelButton.setOnClickListener(new AccountDialogClickListener(fragment, 1));
                                            deleteButton.setOnClickListener(new MultiActionClickListener(0, fragment, binding));
                                            AlertDialog dialog = fragment.dialogDeleteAccountConfirm;
                                            // If the field is empty, an error naming
                                            // dialogDeleteAccountConfirm is raised instead of the
                                            // dialog being shown.
                                            if (dialog == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("dialogDeleteAccountConfirm");
                                                throw null;
                                            }
                                            dialog.g(layout);
                                            // getWindow can return null, in which case dim,
                                            // background and animation are all left at their
                                            // defaults.
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                // Dims the content behind the dialog to 0.6, where 0
                                                // means no dimming and 1 means fully dark.
                                                window.setDimAmount(0.6F);
                                                // A ColorDrawable of color 0 is fully transparent,
                                                // so only the inflated layout draws and the window's
                                                // default frame does not.
                                                window.setBackgroundDrawable(new ColorDrawable(0));
                                                WindowManager.LayoutParams attributes = window.getAttributes();
                                                if (attributes != null) {
                                                    // Sets the window animation style used when the
                                                    // dialog window appears and disappears.
                                                    attributes.windowAnimations = R.style.SweetDialogAnimation;
                                                }
                                            }
                                            dialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when one of the lookups above returned null; getResourceName turns
                // the numeric id into its resource name for the message.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
