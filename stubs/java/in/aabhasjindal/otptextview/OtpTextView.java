// Stand-in for OtpTextView (not served here): one digit box per code digit (app:length, default 6)
// over a number field that collects the digits and tells the listener.
package in.aabhasjindal.otptextview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OtpTextView extends FrameLayout {
    private final EditText input;
    private final TextView[] boxes;
    private OTPListener listener;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only app:length here, and only as a literal integer; the library's other styling
        // attributes are ignored.
        int length = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "length", 6);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        boxes = new TextView[length];
        for (int i = 0; i < length; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(Math.round(density), 0xFF888888);
            boxes[i].setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(40 * density), Math.round(48 * density));
            params.setMargins(Math.round(4 * density), 0, Math.round(4 * density), 0);
            row.addView(boxes[i], params);
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
        input.setCursorVisible(false);
        input.setAlpha(0f);
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override public void afterTextChanged(Editable s) {
                for (int i = 0; i < boxes.length; i++) boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                if (listener == null) return;
                listener.onInteractionListener();
                if (s.length() == boxes.length) listener.onOTPComplete(s.toString());
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        row.setOnClickListener(v -> requestFocusOTP());
    }

    public String getOtp() { return input.getText().toString(); }

    public void setOtpListener(OTPListener listener) { this.listener = listener; }

    public void requestFocusOTP() { input.requestFocus(); }
}
