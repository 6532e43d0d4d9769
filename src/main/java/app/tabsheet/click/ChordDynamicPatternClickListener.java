/*
 * Turns a tap on a tab-sheet text view into a chord-click callback. The shown text loses its
 * spaces, parentheses, 'x', '_' and the sheet's ignoredChordChars, and if ViewUtils.isValidChord
 * accepts what is left it goes to the sheet's chordClickListener. The mode 0 branch and the
 * default branch run identical steps, so mode does not change the outcome here.
 */
package app.tabsheet.click;

import android.view.View;

import com.privonix.guitarchord.tabsheet.view.MMTabSheetTextView;
import com.privonix.guitarchord.tabsheet.view.TabSheetBodyView;
import com.privonix.guitarchord.tabsheet.view.TabSheetView;

import util.ViewUtils;

import java.util.regex.Pattern;

public final class ChordDynamicPatternClickListener implements View.OnClickListener {

    public final int mode;
    public final MMTabSheetTextView textView;
    public final TabSheetView sheetView;

    public ChordDynamicPatternClickListener(MMTabSheetTextView textView, TabSheetView sheetView, int mode) {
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
                // Separator characters plus the sheet's own ignored characters
                Pattern pattern = Pattern.compile("[ ()x_" + sheetView.ignoredChordChars + "]");
                // replaceAll deletes every match, so "(Am7)" becomes "Am7" when ignoredChordChars
                // is empty.
                String chord = pattern.matcher(text).replaceAll("");
                if (ViewUtils.isValidChord(chord)) {
                    TabSheetBodyView.OnChordClickListener listener = sheetView.chordClickListener;
                    // With no listener set, the tap is ignored, just as it is for text that
                    // isValidChord rejects.
                    if (listener != null) {
                        listener.onChordClick(chord);
                    }
                }
                return;
            }
            default: {
                String text = textView.getText().toString();
                // The pattern is compiled again on each click, so it uses whatever
                // ignoredChordChars holds at tap time.
                Pattern pattern = Pattern.compile("[ ()x_" + sheetView.ignoredChordChars + "]");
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
