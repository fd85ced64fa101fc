/*
 * Binds a section title row: its name, its first tip, and the ranking and activity entries, each
 * shown only when the row has them. The click listeners are attached once in the constructor and
 * read titleRow, the row of the latest bind. A recycled holder therefore always acts for the row
 * it currently shows. Ranking opens the rank list and tracks the click; the activity entry opens
 * the row's URL and tracks its params.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.category.JDCategoryFragment;
import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.CategoryActivityMtaParam;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.model.RightTitleRow;
import com.jd.lib.category.core.model.TipList;
import com.jd.lib.category.listener.CategoryActionListener;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.jd.lib.category.rows.CategoryRowBuilder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkRankHelper;
import com.weltetia.common.utils.CommonBridge;

/**
 * The title of a section (type 0): its name, its tip, and its ranking and activity entries.
 */
public class TitleActionViewHolder extends BaseCategoryViewHolder {
    private final BaseActivity activity;
    private final TextView titleView;
    private final TextView tipView;
    private final View rankEntry;
    private final View activityEntry;
    private final TextView activityView;
    /**
     * Row of the latest bind; both click handlers read it.
     */
    private RightTitleRow titleRow;

    public TitleActionViewHolder(View itemView, Context context, BaseActivity activity, CategoryActionListener actionListener) {
        super(itemView, context);
        this.activity = activity;
        titleView = itemView.findViewById(R.id.tv_right_item_title);
        tipView = itemView.findViewById(R.id.lib_category_bubble_content);
        rankEntry = itemView.findViewById(R.id.ll_right_item_goto_ranking_list);
        activityEntry = itemView.findViewById(R.id.ll_right_item_goto_activity);
        activityView = itemView.findViewById(R.id.tv_activity);
        rankEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRankingList();
            }
        });
        activityEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity();
            }
        });
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        // Other row types leave every view as it was.
        if (!(row instanceof RightTitleRow)) {
            return;
        }
        titleRow = (RightTitleRow) row;
        titleView.setText(titleRow.title);
        TipList tip = titleRow.tipList;
        // A tip needs a non-null list with at least one entry, and only the first is shown; tips
        // "a" and "b" show "a".
        boolean hasTip = tip != null && tip.tips != null && !tip.tips.isEmpty();
        // Null text when there is no tip clears a tip left over from an earlier row.
        tipView.setText(hasTip ? tip.tips.get(0) : null);
        tipView.setVisibility(hasTip ? View.VISIBLE : View.GONE);
        rankEntry.setVisibility(titleRow.isRank ? View.VISIBLE : View.GONE);
        activityView.setText(titleRow.activityName);
        // Both a null and an empty activity URL hide the entry.
        activityEntry.setVisibility(TextUtils.isEmpty(titleRow.activityUrl) ? View.GONE : View.VISIBLE);
        // Title colour is reapplied on every bind, so a recycled row follows the mode in force
        // now.
        refresh();
    }

    /**
     * 按深色模式刷新标题颜色
     */
    public void refresh() {
        CategoryDisplayUtil.setTextColor(titleView, CategoryDisplayUtil.isDarkMode() ? R.color.lib_category_c_ECECEC : R.color.lib_category_c_1A1A1A);
    }

    private void openRankingList() {
        String rankCids = titleRow.rankCids == null ? "" : titleRow.rankCids;
        // Opens the rank list first, then tracks the click; both are keyed by the section cid.
        DeepLinkRankHelper.startRankListActivity(activity,
                CategoryRowBuilder.buildRankBundle("Classification", titleRow.cid, rankCids, titleRow.title, ""));
        CategoryRowBuilder.selectHelper(activity).trackProcurementRankingClick(activity, JDCategoryFragment.class, titleRow.cid);
    }

    private void openActivity() {
        CommonBridge.goToMWithUrl(activity, titleRow.activityUrl);
        CategoryActivityMtaParam param = new CategoryActivityMtaParam();
        param.categoryId = titleRow.cid;
        param.source = titleRow.level1Cid;
        // The holder's current adapter position, so a tap on a recycled row reports where it sits
        // now; RecyclerView gives NO_POSITION (-1) once the holder has left the adapter.
        param.position = getAdapterPosition();
        param.mPageAddress = titleRow.activityUrl;
        CategoryRowBuilder.selectHelper(activity).trackActivityParamClick(activity, JDCategoryFragment.class, param);
    }
}
