/*
 * Bridges a view tree's global layout callback to the one-time initial layout hook of one of six
 * screens. The kind code picks the screen class and target holds the instance. Each screen carries
 * its own initialLayoutComplete flag, which is set before the hook runs, so later layout passes
 * skip it, including any pass triggered while the hook itself is running.
 */
package app.layout;

import android.view.ViewTreeObserver;

import com.privonix.guitarchord.feature.allalbums.eachalbum.EachAlbumSongFragment;
import com.privonix.guitarchord.feature.allsong.AllSongFragment;
import com.privonix.guitarchord.feature.search.SearchFragment;
import com.privonix.guitarchord.feature.setting.SettingFragment;
import com.privonix.guitarchord.feature.topsong.TopSongFragment;
import com.privonix.guitarchord.feature.tuner.TunerActivity;

import timber.log.Timber;

// Runs the first-layout work of the screen selected by kind, only once per screen.
public final class DeferredLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Screen selector: 0 album songs, 1 all songs, 2 search, 3 settings, 4 top songs, any other
     * value the tuner activity; target must be of the matching class or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeferredLayoutListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                EachAlbumSongFragment fragment = (EachAlbumSongFragment) obj;
                // The flag is set before the hook is called so that a layout pass re-entered from
                // inside the hook cannot run it a second time.
                if (!fragment.initialLayoutComplete) {
                    fragment.initialLayoutComplete = true;
                    EachAlbumSongFragment.onInitialLayout(fragment);
                }
                break;
            }
            case 1: {
                AllSongFragment fragment = (AllSongFragment) obj;
                // This log line runs on every layout pass for this screen, not only the first.
                Timber.d("listened");
                if (!fragment.initialLayoutComplete) {
                    fragment.initialLayoutComplete = true;
                    fragment.onInitialLayout();
                }
                break;
            }
            case 2: {
                SearchFragment fragment = (SearchFragment) obj;
                if (!fragment.initialLayoutComplete) {
                    fragment.initialLayoutComplete = true;
                    SearchFragment.onInitialLayout(fragment);
                }
                break;
            }
            case 3: {
                SettingFragment fragment = (SettingFragment) obj;
                if (!fragment.initialLayoutComplete) {
                    fragment.initialLayoutComplete = true;
                    SettingFragment.onInitialLayout(fragment);
                }
                break;
            }
            case 4: {
                TopSongFragment fragment = (TopSongFragment) obj;
                if (!fragment.initialLayoutComplete) {
                    fragment.initialLayoutComplete = true;
                    TopSongFragment.onInitialLayout(fragment);
                }
                break;
            }
            // Every unmatched kind, not only 5, is treated as the tuner activity.
            default: {
                TunerActivity activity = (TunerActivity) obj;
                if (!activity.initialLayoutComplete) {
                    activity.initialLayoutComplete = true;
                    TunerActivity.onInitialLayout(activity);
                }
                break;
            }
        }
    }
}
