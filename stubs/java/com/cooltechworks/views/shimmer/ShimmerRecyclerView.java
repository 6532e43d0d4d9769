// Stand-in for shimmer-recyclerview (not served here): showShimmerAdapter puts shimmering grey
// placeholder rows (app:shimmer_demo_child_count, default 10) in place of the list's adapter, and
// hideShimmerAdapter puts the list's own adapter back.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ShimmerRecyclerView extends RecyclerView {
    private final int placeholderCount;
    private Adapter<?> actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholderCount = attrs == null ? 10 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "shimmer_demo_child_count", 10);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        actualAdapter = adapter;
        // While placeholders show, a new adapter is only stored until hideShimmerAdapter, whereas
        // the library's setAdapter shows it at once.
        if (!shimmering) super.setAdapter(adapter);
    }

    public void showShimmerAdapter() {
        shimmering = true;
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(getContext()));
        super.setAdapter(new Placeholders());
    }

    public void hideShimmerAdapter() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    private final class Placeholders extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each placeholder row is a fixed grey bar 56 dp high, and no demo layout from XML is
            // read, unlike the library.
            float density = parent.getResources().getDisplayMetrics().density;
            ShimmerFrameLayout frame = new ShimmerFrameLayout(parent.getContext());
            View bar = new View(parent.getContext());
            bar.setBackgroundColor(0xFFDDDDDD);
            int margin = Math.round(8 * density);
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.MATCH_PARENT, Math.round(56 * density));
            params.setMargins(margin, margin, margin, margin);
            frame.addView(bar, params);
            frame.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(frame) {};
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ((ShimmerFrameLayout) holder.itemView).startShimmer();
        }

        @Override
        public int getItemCount() { return placeholderCount; }
    }
}
