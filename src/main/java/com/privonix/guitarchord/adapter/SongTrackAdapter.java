/*
 * Lists songs as two-line rows, name over artist, and reports each tap to an ActionDelegate as
 * action code 0 with the row's position. The setters and clearers all end in setItems, which
 * replaces the whole list and redraws every row.
 */
package com.privonix.guitarchord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.chords.BaseChord;
import com.privonix.guitarchord.core.action.ActionDelegate;
import com.privonix.guitarchord.core.action.ActionEvent;
import java.util.ArrayList;
import java.util.List;

/** Rows of songs (name, artist); a tap hands the row's position to the delegate. */
public class SongTrackAdapter extends RecyclerView.Adapter<SongTrackAdapter.Holder> {
    private final List<BaseChord> items = new ArrayList<>();
    private ActionDelegate actionDelegate;

    public ActionDelegate getActionDelegate() { return actionDelegate; }

    /**
     * setItemDelegate below writes the same field, so whichever setter runs last decides who hears
     * taps; with none set, taps are ignored.
     */
    public void setActionDelegate(ActionDelegate delegate) { actionDelegate = delegate; }

    public void setItemDelegate(ActionDelegate delegate) { actionDelegate = delegate; }

    /**
     * Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
     * throwing.
     */
    public BaseChord getItem(int position) { return position >= 0 && position < items.size() ? items.get(position) : null; }

    public BaseChord getItemAt(int position) { return getItem(position); }

    /**
     * Copies the entries into the adapter's own list, so later edits to the caller's list show
     * only after another setItems; a null list throws at addAll.
     */
    public void setItems(List<BaseChord> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(List<BaseChord> data) { setItems(data); }

    public void clearAndAddList(List<BaseChord> data) { setItems(data); }

    public void clear() { setItems(new ArrayList<>()); }

    public void clearItems() { clear(); }

    @Override public int getItemCount() { return items.size(); }

    @NonNull @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BaseChord song = items.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(song.getName());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(song.getArtist());
        // The position is read at tap time, not captured during bind, so a row moved since binding
        // reports its current place.
        holder.itemView.setOnClickListener(v -> {
            if (actionDelegate != null) actionDelegate.onAction(new ActionEvent.ActionCode(0), holder.getBindingAdapterPosition());
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View view) { super(view); }
    }
}
