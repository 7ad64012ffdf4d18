/*
 * Shows equalizer presets as a list of icons, one row per label string. Each known label maps to a
 * pair of icons, and the selected label gets the other icon of its pair. The labels and the
 * selected value come in through the constructor, and setSelectedValue changes the selection.
 * Clicks and long presses on the icon go to an optional listener with position and label.
 */
package com.zenvevik.auvig.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EqualizerListAdapter extends RecyclerView.Adapter<EqualizerListAdapter.ViewHolder> {

    private List<String> items = new ArrayList<>();
    private String selectedValue;
    private EqualizerItemListener listener;

    /**
     * Both constructor arguments must come from the injection graph. items is stored as given, so
     * later changes to that list show in the rows.
     */
    @Inject
    public EqualizerListAdapter(String selectedValue, List<String> items) {
        this.selectedValue = selectedValue;
        this.items = items;
    }

    /**
     * Does not notify the RecyclerView; the caller must refresh the rows to redraw the icons.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public void setItemListener(EqualizerItemListener listener) {
        this.listener = listener;
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A null label returns before any icon or listener is set.
        if (items.get(position) == null) return;

        // Labels starting with M- use the g3 icons and those starting with G- use the g4 icons;
        // the _b image marks the selected label and _a the rest. For example, with selectedValue
        // M-Pop, the M-Pop row shows g3_02_b and the M-Rock row shows g3_03_a. A label matching
        // none of the twelve names sets no image, so the view keeps what it showed before.
        if (items.get(position).equals("M-Default")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_01_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_01_a);
        }

        if (items.get(position).equals("M-Pop")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_02_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_02_a);
        }

        if (items.get(position).equals("M-Rock")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_03_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_03_a);
        }

        if (items.get(position).equals("M-Jazz")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_04_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_04_a);
        }

        if (items.get(position).equals("M-Folk")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_05_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_05_a);
        }

        if (items.get(position).equals("M-Custom")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g3_06_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g3_06_a);
        }

        if (items.get(position).equals("G-Default")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_01_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_01_a);
        }

        if (items.get(position).equals("G-Bass")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_02_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_02_a);
        }

        if (items.get(position).equals("G-Voice")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_03_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_03_a);
        }

        if (items.get(position).equals("G-Step")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_04_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_04_a);
        }

        if (items.get(position).equals("G-Treasure")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_05_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_05_a);
        }

        if (items.get(position).equals("G-Custom")) {
            if (items.get(position).equals(selectedValue))
                holder.eqIcType.setImageResource(R.mipmap.g4_06_b);
            else
                holder.eqIcType.setImageResource(R.mipmap.g4_06_a);
        }


        // Listeners go on the icon rather than the whole row, and only when a listener was set at
        // bind time; position is fixed when the row binds.
        if (listener != null) {
            holder.eqIcType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, items.get(position));
                }
            });
            holder.eqIcType.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(position, items.get(position));
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also fire when the press ends.
                    return false;
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq_basic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The row count is the number of labels, null entries included.
        return items.size();
    }


    public interface EqualizerItemListener {
        void onItemClick(int pos, String btSelectionItem);

        void onItemLongClick(int pos, String btSelectionItem);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ic_eq_type)
        ImageView eqIcType;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
