/*
 * Click handler for a tab-sheet text view. It reads the displayed text, deletes every space,
 * parenthesis, 'x' and '_', and passes the rest to the sheet's chordClickListener when
 * ViewUtils.isValidChord accepts it. The mode 0 branch and the default branch use the same fixed
 * pattern, so no per-sheet setting such as ignoredChordChars affects the result.
 */
package app.tabsheet.click;

import android.view.View;

import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView;
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView;
import com.privonix.guitarchord.tabsheet.view.TabSheetView;

import util.ViewUtils;

import java.util.regex.Pattern;

public final class ChordStaticPatternClickListener implements View.OnClickListener {

    public final int mode;
    public final MMTabSheetTextView textView;
    public final TabSheetView sheetView;

    public ChordStaticPatternClickListener(MMTabSheetTextView textView, TabSheetView sheetView, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.sheetView = sheetView;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                int state = TabSheetView.DEFAULT_STATE;
                String text = textView.getText().toString();
                // Drop separator characters before looking up the chord
                Pattern pattern = Pattern.compile("[ ()x_]");
                // For example, "(D_)" is reduced to "D" before validation.
                String chord = pattern.matcher(text).replaceAll("");
                if (ViewUtils.isValidChord(chord)) {
                    TabSheetBodyView.OnChordClickListener listener = sheetView.chordClickListener;
                    // The callback is skipped when the sheet has no listener.
                    if (listener != null) {
                        listener.onChordClick(chord);
                    }
                }
                return;
            }
            default: {
                String text = textView.getText().toString();
                // This is the same fixed character set as mode 0, so ignoredChordChars is not
                // applied in any mode of this class.
                Pattern pattern = Pattern.compile("[ ()x_]");
                String chord = pattern.matcher(text).replaceAll("");
                if (ViewUtils.isValidChord(chord)) {
                    TabSheetBodyView.OnChordClickListener listener = sheetView.chordClickListener;
                    if (listener != null) {
                        listener.onChordClick(chord);
                    }
                }
                return;
            }
        }
    }
}
