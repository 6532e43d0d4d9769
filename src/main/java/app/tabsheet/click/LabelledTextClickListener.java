/*
 * Sends the chord named in a tab-sheet text view to the sheet's chordClickListener, with mode
 * choosing how the text is cleaned. Mode 0 treats the text as a labelled key line and removes the
 * localized lbl_key string followed by " : ". Every other mode deletes spaces, parentheses, 'x'
 * and '_'. In both cases the cleaned text is forwarded only when ViewUtils.isValidChord accepts it
 * and a listener is set.
 */
package app.tabsheet.click;

import android.view.View;

import com.privonix.guitarchord.R;
import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView;
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView;
import com.privonix.guitarchord.tabsheet.view.TabSheetView;

import textutil.TextReplacer;
import util.ViewUtils;

import java.util.regex.Pattern;

public final class LabelledTextClickListener implements View.OnClickListener {

    public final int mode;
    public final MMTabSheetTextView textView;
    public final TabSheetView sheetView;

    public LabelledTextClickListener(MMTabSheetTextView textView, TabSheetView sheetView, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int state = TabSheetView.DEFAULT_STATE;
                // Strip the "<key label> : " prefix from the shown text
                String key = TextReplacer.replace(textView.getText().toString(),
                        textView.getResources().getString(R.string.lbl_key) + " : ", "");
                // If the label reads Key, "Key : Em" becomes "Em". This branch does not strip
                // separators, so "Key : (Em)" keeps its parentheses when validated.
                if (ViewUtils.isValidChord(key)) {
                    TabSheetBodyView.OnChordClickListener listener = sheetView.chordClickListener;
                    if (listener != null) {
                        listener.onChordClick(key);
                    }
                }
                return;
            }
            default: {
                String text = textView.getText().toString();
                // Drop separator characters before looking up the chord
                Pattern pattern = Pattern.compile("[ ()x_]");
                // For example, "(G7)" becomes "G7".
                String chord = pattern.matcher(text).replaceAll("");
                if (ViewUtils.isValidChord(chord)) {
                    TabSheetBodyView.OnChordClickListener listener = sheetView.chordClickListener;
                    // No callback is made while the sheet's listener is unset.
                    if (listener != null) {
                        listener.onChordClick(chord);
                    }
                }
                return;
            }
        }
    }
}
