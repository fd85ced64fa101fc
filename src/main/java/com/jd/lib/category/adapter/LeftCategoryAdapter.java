/*
 * Draws the one entry at selectedPosition with bold type, the accent colour, a visible bar and the
 * selected background, and draws every other entry plainly in light or dark colours. A tap hands
 * the bound position to the single listener. The adapter never changes selectedPosition itself, so
 * the listener's owner decides which selection follows.
 */
package com.jd.lib.category.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.category.R;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.rows.CategoryDisplayUtil;

import java.util.List;

/**
 * The left list of first-level categories: one name per entry, the selected one marked.
 */
public final class LeftCategoryAdapter extends RecyclerView.Adapter<LeftCategoryAdapter.ItemHolder> {

    /**
     * Receives the adapter position of the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<Catelogy> data;
    /**
     * Starts at 0, the first entry, until a caller sets it.
     */
    private int selectedPosition = 0;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list itself, so changes to it show after notifyDataSetChanged.
     */
    public LeftCategoryAdapter(Context context, List<Catelogy> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the index: rows already on screen keep their old styling until they are bound
     * again, for example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.lib_category_new_text_recycle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        boolean selected = position == selectedPosition;
        // Dark mode is read on every bind, so a mode change shows once the rows bind again.
        boolean dark = CategoryDisplayUtil.isDarkMode();
        holder.nameText.setText(data.get(position).name);
        holder.nameText.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        int textColor = dark ? R.color.lib_category_c_ECECEC : R.color.lib_category_left_category_text_or_right_expend_and_close_text_color_2e2d2d;
        // The selected colour wins over both mode colours; an unselected row uses the light or the
        // dark text colour.
        holder.nameText.setTextColor(context.getResources().getColor(selected ? R.color.lib_category_c_F0250F : textColor));
        holder.selectBar.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected) {
            holder.itemView.setBackgroundResource(dark ? R.drawable.lib_category_left_selected_bg_dark : R.drawable.lib_category_left_selected_bg);
        } else {
            holder.itemView.setBackgroundResource(dark ? R.drawable.lib_category_left_unselected_no_corner_bg_dark : R.drawable.lib_category_left_unselected_no_corner_bg);
        }
        // Also marks the view itself as selected, for anything that reads its state.
        holder.itemView.setSelected(selected);
        // The click reports the position from bind time; with no listener set, the tap is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no entries.
        return data == null ? 0 : data.size();
    }

    static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final View selectBar;

        ItemHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_left_category_or_merge_tab_text);
            selectBar = itemView.findViewById(R.id.v_select_bar);
        }
    }
}
