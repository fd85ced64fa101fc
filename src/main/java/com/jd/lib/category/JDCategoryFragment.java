/*
 * Hosts a two-pane category page: a left list of first-level categories headed by a fixed
 * recommend entry, and a right area that swaps in a child fragment for the selected entry.
 * onCreateViews wires the views, the login receiver, the left adapter and the loading and error
 * view models. onResume then chooses between a full reload, restoring the hidden page, or only a
 * message-dot refresh. The first-level list arrives through CategoryLoadListener and is applied by
 * CategoryEndTask or CategoryErrorTask. Every right-side fragment goes through
 * replaceChildFragment, which records it in mLastFragment; onResume and clickNavigation read that
 * field later.
 */
package com.jd.lib.category;

import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.jd.lib.category.adapter.LeftCategoryAdapter;
import com.jd.lib.category.fragment.OrdinaryCategoryFragment;
import com.jd.lib.category.fragment.RecommendCategoryFragment;
import com.jd.lib.category.fragment.MergedCategoryFragment;
import com.jd.lib.category.fragment.ViewModelFragment;
import com.jd.lib.category.core.util.RecyclerViewHelper;
import com.jd.lib.category.core.model.CategoryConstants;
import com.jd.lib.category.core.model.Catelogy;
import com.jd.lib.category.core.model.RightListRow;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.listener.NavigationReselectable;
import com.jd.lib.category.navigator.CategoryNavigator;
import com.jd.lib.category.rows.CategoryDisplayUtil;
import com.jd.lib.category.view.CategoryTitleView;
import com.jd.lib.category.view.CenterLayoutManager;
import com.jd.lib.category.viewmodel.CategoryFragmentBaseViewModel;
import com.jd.lib.category.viewmodel.ErrorViewControlViewModel;
import com.jd.lib.category.viewmodel.LoadingControlViewModel;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.unification.navigationbar.INavigationPage;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.auraSetting.AuraBundleConfig;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.image.JDFrescoUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The two PAGE_TYPE constants are only passed to the title view through mPageType; the fragment
 * also serves as a navigation page, so clickNavigation can forward reselection of its tab.
 */
public class JDCategoryFragment extends ViewModelFragment<CategoryFragmentBaseViewModel, CategoryNavigator> implements INavigationPage {
    public static final int PAGE_TYPE_ACTIVITY = 2;
    public static final int PAGE_TYPE_FRAGMENT = 1;
    /**
     * Set only by getInstance; LoginStatusReceiver checks that it is non-null before flagging a
     * login change.
     */
    private static JDCategoryFragment jdCategoryFragment;
    static final String TAG = JDCategoryFragment.class.getSimpleName();
    Catelogy currentCatelogy;
    private ErrorViewControlViewModel errorViewControlViewModel;
    private FrameLayout flProgressBarContainer;
    private FrameLayout flProgressContainerRight;
    private String guid;
    Catelogy lastCatelogy;
    private String lastLoginState;
    LeftCategoryAdapter leftCategoryAdapter;
    private CenterLayoutManager linearLayoutManager;
    private LoadingControlViewModel loadingControlViewModel;
    public LeftDataReadyListener mLeftDataReadyListener;
    ImageView mMainErrorImage;
    View mMainErrorView;
    private TextView mMainLoadingBut;
    LoginStatusReceiver mReceiver;
    RecyclerView mRecyclerViewLeft;

    private ImageView mSubErrorImage;
    View mSubErrorView;

    private TextView mSubLoadingBut;
    private Drawable mWindowDrawable;
    View mainLayout;
    Catelogy recommendCatelogy;
    BaseActivity thisActivity;
    private CategoryTitleView titleView;
    /**
     * Parsed from catalogTopNum in CategoryLoadListener, and 0 when that string is empty; used
     * with the parsed list to derive mTotalCmsId.
     */
    private int topNum;
    private String uid;
    /**
     * Defaults to PAGE_TYPE_FRAGMENT; it is read only in initTitleBar, so setPageType must be
     * called before onCreateViews to affect the title.
     */
    private int mPageType = PAGE_TYPE_FRAGMENT;
    private Fragment mLastFragment = null;
    /**
     * The first-level id handed to loadCategoryRight when onResume retries a failed right-hand
     * load.
     */
    String categoryId = "-1";
    /**
     * Selected index in leftCategories; 0 is the recommend entry, so loadCategoryRight refuses 0
     * and below.
     */
    int currentItem = 0;
    /**
     * Shared by reference with LeftCategoryAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    ArrayList<Catelogy> leftCategories = new ArrayList<>();
    /**
     * Only read by initAndSetRecommendView to collect image URLs; nothing shown here adds rows to
     * it, so that collection yields an empty list as the code stands.
     */
    List<RightRowBase> recommendData = new ArrayList();
    /**
     * Raw catelogyList array from the last successful response; CategoryEndTask turns it into
     * Catelogy entries.
     */
    JDJSONArray firstLevelCategoryJson = null;
    String catalogSortEventId = null;
    private String catalogTopNum = null;
    private String mTotalCmsId = null;
    /**
     * Guards the one-time insertion of the recommend entry at index 0 and the first recommend load
     * in onResume.
     */
    private boolean hasLoadedRecommend = false;

    /**
     * Image URLs of the current right-side content; onLeftAdapterItemClick evicts them from the
     * image memory cache before switching.
     */
    List<String> mRightDataUrls = new ArrayList();

    /**
     * Set by CategoryErrorTask and cleared in loadFirstLevelCategory, so only the single request
     * after a failure uses the other cache mode.
     */
    boolean mIsHasLoadFailed = false;


    /**
     * Passed to every RecommendCategoryFragment created in getRecommendData, so those fragments
     * share one list.
     */
    final ArrayList<String> cacheKeyList = new ArrayList<>();
    /**
     * Set by the login receiver and consumed in onResume, which then forces a recommend reload and
     * refetches the first-level list.
     */
    private boolean isLoginStatusChanged = false;
    /**
     * Set in onPause and cleared in onResume after the previous child fragment is restored.
     */
    private boolean mIsResumedFromHidden = false;

    /**
     * Receives the names of all left entries, the recommend entry first, each time CategoryEndTask
     * applies a new list.
     */
    public interface LeftDataReadyListener {
        void onLeftDataReady(ArrayList<String> arrayList);
    }



    /**
     * Callback for the first-level request: onEnd reads the sort id, top count and list, then
     * posts CategoryEndTask on success or CategoryErrorTask when the list is missing or empty;
     * onError also posts the error task.
     */
    final class CategoryLoadListener implements HttpGroup.OnCommonListener {

        public CategoryLoadListener() {
        }

        @Override
        public void onError(HttpError error) {
            handleLoadFailure();
        }

        @Override
        public void onEnd(HttpResponse response) {
            // The fields are stored on the fragment before any check, so a response with an empty
            // list still updates catalogSortEventId and catalogTopNum.
            JDJSONObject fastJsonObject = response.getFastJsonObject();
            JDCategoryFragment.this.catalogSortEventId = fastJsonObject.optString("catalogSortEventId");
            JDCategoryFragment.this.catalogTopNum = fastJsonObject.optString("catalogTopNum");
            JDCategoryFragment.this.firstLevelCategoryJson = fastJsonObject.optJSONArray("catelogyList");

            // An empty sort id is replaced by the literal text "null", which loadOrdinaryCategory
            // and loadMergedCategory pass on unchanged.
            if (TextUtils.isEmpty(JDCategoryFragment.this.catalogSortEventId)) {
                JDCategoryFragment.this.catalogSortEventId = "null";
            }

            // Example: catalogTopNum "3" gives topNum 3 and a cms id computed from the parsed list
            // and 3; an empty value gives topNum 0 and mTotalCmsId "null".
            if (TextUtils.isEmpty(JDCategoryFragment.this.catalogTopNum)) {
                JDCategoryFragment.this.mTotalCmsId = "null";
                JDCategoryFragment.this.topNum = 0;
            } else {
                JDCategoryFragment.this.topNum = Integer.parseInt(JDCategoryFragment.this.catalogTopNum);
                JDCategoryFragment.this.mTotalCmsId = Catelogy.getCmsTotalCid(Catelogy.toList(JDCategoryFragment.this.firstLevelCategoryJson, 0), JDCategoryFragment.this.topNum);
            }

            // A null array and an empty array are both treated as a failed load.
            if (JDCategoryFragment.this.firstLevelCategoryJson == null || JDCategoryFragment.this.firstLevelCategoryJson.isEmpty()) {
                handleLoadFailure();
            } else {
                JDCategoryFragment.this.post(new CategoryEndTask(this));
            }
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

        }

        /**
         * Shared by onError and the empty-list case, so both paths end in the same main error
         * state.
         */
        private void handleLoadFailure() {
            JDCategoryFragment.this.post(new CategoryErrorTask(this));
        }
    }

    /**
     * Shows the loaded first-level list after the recommend entry and tells the host it is ready.
     */
    final class CategoryEndTask implements Runnable {
        CategoryEndTask(CategoryLoadListener listener) {
        }

        @Override
        public void run() {
            // Keeps only elements equal to recommendCatelogy and drops the previous first-level
            // entries, so a reload replaces rather than duplicates them; with a list of recommend,
            // A and B, it leaves recommend and then appends the new list.
            leftCategories.retainAll(Collections.singletonList(recommendCatelogy));
            leftCategories.addAll(Catelogy.toList(firstLevelCategoryJson, 0));
            if (leftCategoryAdapter != null) {
                leftCategoryAdapter.notifyDataSetChanged();
            }
            // The listener is notified whether or not the adapter exists, so names are reported
            // even before the left list is built.
            if (mLeftDataReadyListener != null) {
                ArrayList<String> names = new ArrayList<>();
                for (Catelogy catelogy : leftCategories) {
                    names.add(catelogy.name);
                }
                mLeftDataReadyListener.onLeftDataReady(names);
            }
        }
    }

    /**
     * Marks the failed load, so that the next request skips the cache, and shows the main error.
     */
    final class CategoryErrorTask implements Runnable {
        CategoryErrorTask(CategoryLoadListener listener) {
        }

        @Override
        public void run() {
            // Error state 1 is the same type onResume later maps to a recommend reload when the
            // page is restored from hidden.
            mIsHasLoadFailed = true;
            if (errorViewControlViewModel != null) {
                errorViewControlViewModel.setErrorState(1, true);
            }
        }
    }

    /**
     * Tracks login and logout broadcasts: it refreshes uid and guid and marks the login state as
     * changed for the next onResume.
     */
    private final class LoginStatusReceiver extends BroadcastReceiver {
        private LoginStatusReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Repeated broadcasts with the same action as the last one accepted are ignored; see
            // isReceiveAvailable.
            if (JDCategoryFragment.this.isReceiveAvailable(intent)) {
                try {
                    JDCategoryFragment.this.uid = JDMtaUtils.getEncryptLoginUserName(LoginUserBase.getUserPin());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // uid is kept non-null, empty when the user name lookup fails or returns null,
                // because it is put into the recommend fragment's Bundle.
                if (JDCategoryFragment.this.uid == null) {
                    JDCategoryFragment.this.uid = "";
                }
                JDCategoryFragment.this.guid = StatisticsReportUtil.genarateDeviceUUID(JDCategoryFragment.this.thisActivity);
                if (JDCategoryFragment.jdCategoryFragment != null) {
                    JDCategoryFragment.this.isLoginStatusChanged = true;
                }
                // Remembering the action makes a second identical broadcast fail
                // isReceiveAvailable until the opposite action arrives.
                JDCategoryFragment.this.lastLoginState = intent.getAction();
            }
        }
    }

    /**
     * Lazily creates one shared instance on first call and returns it on every later call.
     */
    public static JDCategoryFragment getInstance() {
        if (jdCategoryFragment == null) {
            jdCategoryFragment = new JDCategoryFragment();
        }
        return jdCategoryFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // thisActivity stays null for hosts that are not BaseActivity, and onCreateViews and
        // onResume dereference it, so this fragment needs such a host.
        if (activity instanceof BaseActivity) {
            thisActivity = (BaseActivity) activity;
        }
        super.onAttach(activity);
    }

    /**
     * Order matters: findViews must run first because every later step uses the views it stores,
     * and setListener needs titleView and both retry buttons. The view models are created last and
     * are bound to views only in onResume.
     */
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Turns off the base class page-view tracking; onResume reports the page view itself
        // through getMtaUtils.
        setIsUseBasePV(false);
        View view = ImageUtil.inflate(thisActivity.getApplicationContext(), R.layout.lib_category_jd_fragment, null);
        findViews(view);
        initIdData();
        initTitleBar();
        registerLoginReceiver();
        initLeftListView();
        initErrorViewListener();
        setListener();
        initViewModels();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rebinds loading and error views and refreshes the title bar on every resume, then picks one
     * path. On a login change or an expired first-level cache it does a full reload. After
     * returning from hidden it restores the last child and retries what failed. Otherwise it only
     * refreshes the message dot.
     */
    @Override
    public void onResume() {
        getMtaUtils().onPageResume(thisActivity);
        getMtaUtils().trackPagePv(thisActivity, null, null);
        super.onResume();
        if (Log.D) {
            Log.d(TAG, "onResume currentItem:" + this.currentItem + "  categoryId:" + this.categoryId + "  isCacheExpired: " + thisActivity.getHttpGroupaAsynPool().isCacheExpired("1233455677") + "  mIsResumedFromHidden" + this.mIsResumedFromHidden);
        }
        initLoadingContainer();
        initErrorViewControl();
        if (titleView != null) {
            titleView.setActivity(thisActivity);

            // Returning here also skips the recommend load and the reload logic below, so a
            // detached fragment or a title view without its search box or message door does no
            // loading in this resume.
            if (titleView.getSearchBox() == null || titleView.getMessageDoor() == null || !isAdded()) {
                return;
            }
            titleView.getSearchBox().setHint(R.string.lib_category_search_box_hint_homeActivity_autoComplete);
            // A saved hint keyword overrides the default search hint set just above; an empty or
            // missing value leaves the default.
            String hintKeyWord = CommonUtil.getJdSharedPreferences().getString("hintKeyWord", "");
            if (!TextUtils.isEmpty(hintKeyWord)) {
                titleView.getSearchBox().setHint(hintKeyWord);
            }
            titleView.getMessageDoor().getMessageDoorRedDot(thisActivity.getHttpGroupaAsynPool());
            titleView.setStatusBarColorStyle(thisActivity);
            titleView.refreshSearchIcon();
        }
        // First resume: insert the recommend entry and load recommend data without forcing.
        if (!hasLoadedRecommend) {
            initAndSetRecommendView();
            getRecommendData(false);
        }
        // The cache check uses the same md5 key that loadFirstLevelCategory sets, so expiry of
        // that cached response triggers this reload.
        if (isLoginStatusChanged || thisActivity.getHttpGroupaAsynPool().isCacheExpired("1233455677")) {
            if (this.errorViewControlViewModel != null) {
                this.errorViewControlViewModel.setErrorState(2, false);
            }
            initAndSetRecommendView();
            // The force flag is the login change itself, so only a login change forces a fresh
            // recommend load; an expired cache alone passes false.
            getRecommendData(isLoginStatusChanged);
            loadFirstLevelCategory();
            isLoginStatusChanged = false;
        } else {
            // Restores the child fragment that was shown before the pause, since the child may not
            // match after returning.
            if (mIsResumedFromHidden) {
                replaceChildFragment(mLastFragment);
                // When the recommend entry is selected but an ordinary category was the last
                // child, the recommend content is loaded again so the right side matches the left
                // selection.
                if (currentItem == 0) {
                    initAndSetRecommendView();
                    if (mLastFragment instanceof OrdinaryCategoryFragment) {
                        getRecommendData(false);
                    }
                }
                if (this.errorViewControlViewModel != null) {
                    // Each visibility value may be null or unset, so each is checked before
                    // unboxing; any one showing counts as an error.
                    boolean anyErrorShown = errorViewControlViewModel.emptyViewVisible != null && errorViewControlViewModel.emptyViewVisible.getValue() != null && errorViewControlViewModel.emptyViewVisible.getValue();
                    if (errorViewControlViewModel.errorViewVisible != null && errorViewControlViewModel.errorViewVisible.getValue() != null && errorViewControlViewModel.errorViewVisible.getValue()) {
                        anyErrorShown = true;
                    }
                    if (errorViewControlViewModel.netErrorViewVisible != null && errorViewControlViewModel.netErrorViewVisible.getValue() != null && errorViewControlViewModel.netErrorViewVisible.getValue()) {
                        anyErrorShown = true;
                    }
                    if (anyErrorShown) {
                        // Error type 1 (main error, as set by CategoryErrorTask) retries recommend
                        // data; types 2 and 3 retry the right-hand category for categoryId.
                        if (this.errorViewControlViewModel.getErrorType() == 1) {
                            getRecommendData(false);
                        } else if (this.errorViewControlViewModel.getErrorType() == 2) {
                            loadCategoryRight(categoryId);
                        } else if (this.errorViewControlViewModel.getErrorType() == 3) {
                            loadCategoryRight(categoryId);
                        }
                    }
                }
                // Cleared only inside this branch; a full reload leaves the flag set until a later
                // resume takes this path.
                mIsResumedFromHidden = false;
            }
            // The message dot is refreshed here only when no full reload ran in this resume.
            if (titleView != null) {
                titleView.refreshMessageDot(HttpGroupUtils.getHttpGroupaAsynPool());
            }
        }
    }

    @Override
    public void onPause() {
        // Any pause, not only hiding, marks the next resume as a return from hidden.
        mIsResumedFromHidden = true;
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Undoes registerLoginReceiver; the same application context is used for both calls.
        getActivity().getApplicationContext().unregisterReceiver(this.mReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected CategoryNavigator createNavigator() {
        return new CategoryNavigator(getManagerKey());
    }

    @Override
    public CategoryFragmentBaseViewModel createViewModel() {
        return getViewModel(CategoryFragmentBaseViewModel.class);
    }

    /**
     * Both view models are scoped to this fragment; the child fragments receive these same
     * instances through their setters.
     */
    private void initViewModels() {
        this.loadingControlViewModel = ViewModelProviders.of(this).get(LoadingControlViewModel.class);
        this.errorViewControlViewModel = ViewModelProviders.of(this).get(ErrorViewControlViewModel.class);
    }

    /**
     * Needs initViewModels to have run; before that the fields are null and nothing is observed.
     */
    private void initLoadingContainer() {
        if (this.loadingControlViewModel != null) {
            this.loadingControlViewModel.observeLoading(this.flProgressBarContainer, this);
            this.loadingControlViewModel.observeSecondaryLoading(this.flProgressContainerRight, this);
        }
    }

    private void initErrorViewControl() {
        if (this.errorViewControlViewModel != null) {
            this.errorViewControlViewModel.bindEmptyView(this.mMainErrorView, this);
            this.errorViewControlViewModel.bindErrorView(this.mSubErrorView, this);
        }
    }

    /**
     * The main and sub error views reuse one tip layout, so the same button, image and text ids
     * are looked up inside each and given the same retry text and image.
     */
    private void findViews(View view) {
        this.titleView = view.findViewById(R.id.category_title_view);

        this.mRecyclerViewLeft = view.findViewById(R.id.rcv_left_list);

        this.mSubErrorView = view.findViewById(R.id.sublist_loading_error_tips);

        // mSubErrorView must be non-null here; a layout without that id would fail on this call.
        this.mSubLoadingBut = this.mSubErrorView.findViewById(R.id.jd_tip_button);

        this.flProgressBarContainer = view.findViewById(R.id.fl_progress_bar);

        this.flProgressContainerRight = view.findViewById(R.id.fl_progress_bar_right);

        this.mSubLoadingBut.setText(R.string.lib_category_loading_error_again);

        this.mSubErrorImage = this.mSubErrorView.findViewById(R.id.jd_tip_image);

        this.mSubErrorImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);

        ((TextView) this.mSubErrorView.findViewById(R.id.jd_tip_tv1)).setText(R.string.lib_category_network_fail);

        ((TextView) this.mSubErrorView.findViewById(R.id.jd_tip_tv2)).setText(R.string.lib_category_network_fail_check);

        this.mainLayout = view.findViewById(R.id.mainlayout);

        this.mMainErrorView = view.findViewById(R.id.main_loading_error_tips);

        this.mMainLoadingBut = this.mMainErrorView.findViewById(R.id.jd_tip_button);

        this.mMainLoadingBut.setText(R.string.lib_category_loading_error_again);

        this.mMainErrorImage = this.mMainErrorView.findViewById(R.id.jd_tip_image);

        this.mMainErrorImage.setBackgroundResource(com.weltetia.common.R.drawable.y_03);

        ((TextView) this.mMainErrorView.findViewById(R.id.jd_tip_tv1)).setText(R.string.lib_category_network_fail);

        ((TextView) this.mMainErrorView.findViewById(R.id.jd_tip_tv2)).setText(R.string.lib_category_network_fail_check);
    }

    /**
     * Same lookup as in LoginStatusReceiver: uid falls back to an empty string, and guid is
     * regenerated from thisActivity.
     */
    private void initIdData() {
        try {
            this.uid = JDMtaUtils.getEncryptLoginUserName(LoginUserBase.getUserPin());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.uid == null) {
            this.uid = "";
        }
        this.guid = StatisticsReportUtil.genarateDeviceUUID(this.thisActivity);
    }

    /**
     * Applies mPageType and the dark-mode flag, so setPageType has an effect only before
     * onCreateViews.
     */
    private void initTitleBar() {
        if (this.titleView != null) {
            titleView.applyTitleType(mPageType, CategoryDisplayUtil.isDarkMode());
            titleView.setCategoryListener(getMtaUtils());
        }
    }

    private void registerLoginReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.weltetia.action.user.login.in");
        intentFilter.addAction("com.weltetia.action.user.login.out");
        this.mReceiver = new LoginStatusReceiver();
        // Registered on the application context with each new view, and unregistered in
        // onDestroyView.
        getActivity().getApplicationContext().registerReceiver(this.mReceiver, intentFilter);
    }

    /**
     * The adapter wraps leftCategories directly, so later in-place changes to that list show after
     * notifyDataSetChanged.
     */
    private void initLeftListView() {
        if (this.mRecyclerViewLeft != null) {
            RecyclerViewHelper.initRecyclerView(this.mRecyclerViewLeft);
            // Kept in a field because CenterLayoutManager handles smoothScrollToPosition in
            // onLeftAdapterItemClick.
            linearLayoutManager = new CenterLayoutManager(thisActivity);
            this.mRecyclerViewLeft.setLayoutManager(linearLayoutManager);
            this.leftCategoryAdapter = new LeftCategoryAdapter(thisActivity.getApplicationContext(), leftCategories);
            this.leftCategoryAdapter.setOnItemClickListener(new LeftItemClickListener(this));
            this.mRecyclerViewLeft.setAdapter(this.leftCategoryAdapter);
            this.mRecyclerViewLeft.setOnScrollListener(new LeftScrollListener(this));
        }
    }

    private void initErrorViewListener() {
        this.mMainErrorView.setOnClickListener(new MainErrorClickListener(this));
        this.mSubErrorView.setOnClickListener(new SubErrorClickListener(this));
    }

    private void setListener() {
        this.titleView.setTitleListener(new TitleViewListener(this));
        this.mSubLoadingBut.setOnClickListener(new SubLoadingClickListener(this));
        this.mMainLoadingBut.setOnClickListener(new MainLoadingClickListener(this));
    }

    /**
     * Builds a jump target with destination "native_scan" and JSON params
     * {"merge":"off","independent":"photobuy"}.
     */
    final JumpEntity getPhotoBuyJumpEntity() {
        JDJSONObject params = new JDJSONObject();
        params.put("merge", "off");
        params.put("independent", "photobuy");
        JumpEntity jumpEntity = new JumpEntity();
        jumpEntity.des = "native_scan";
        jumpEntity.params = params.toJSONString();
        return jumpEntity;
    }

    /**
     * Only updates selection and scroll; it loads no right-side content. Example: with 10 entries
     * and currentItem 2, clicking 2 or 10 does nothing, while clicking 5 selects and scrolls to
     * index 5.
     */
    final void onLeftAdapterItemClick(int currItem) {
        if (this.currentItem != currItem && currItem < this.leftCategories.size()) {
            // Evicts the images of the content being left before the selection changes.
            JDFrescoUtils.clearMemoryCache(mRightDataUrls);
            this.currentCatelogy = this.leftCategories.get(currItem);
            this.currentItem = currItem;
            if (this.currentCatelogy != null) {
                if (this.leftCategoryAdapter != null) {
                    this.leftCategoryAdapter.setSelectedPosition(this.currentItem);
                    this.leftCategoryAdapter.notifyDataSetChanged();
                }
                this.mRecyclerViewLeft.smoothScrollToPosition(currItem);
            }
        }
    }

    /**
     * Reuses the recommend child when it is the one currently shown, refreshing only its user
     * info; otherwise it builds a new one with uid, guid, the shared cache key list and the main
     * error views. In both cases the view models are rebound, data is loaded with the given force
     * flag and the fragment becomes the child.
     */
    final void getRecommendData(boolean force) {
        RecommendCategoryFragment recommendCategoryFragment = null;
        if (this.mLastFragment instanceof RecommendCategoryFragment) {
            recommendCategoryFragment = (RecommendCategoryFragment) this.mLastFragment;
        }
        if (recommendCategoryFragment == null) {
            recommendCategoryFragment = new RecommendCategoryFragment();
            Bundle bundle = new Bundle();
            recommendCategoryFragment.setUserInfo(this.uid, this.guid);
            bundle.putCharSequence("uid", this.uid);
            bundle.putCharSequence("guid", this.guid);
            recommendCategoryFragment.setArguments(bundle);
            recommendCategoryFragment.setCacheKeyList(this.cacheKeyList);
            recommendCategoryFragment.setErrorViews(this.mMainErrorView, this.mMainErrorImage, this.mainLayout);
            recommendCategoryFragment.thisActivity = this.thisActivity;
            recommendCategoryFragment.setCategoryTabCallback(new RecommendDataCallback(this));
        } else {
            recommendCategoryFragment.setUserInfo(this.uid, this.guid);
        }
        // Set on every call because the view models are created after onCreateViews and may differ
        // from those present when the child was built.
        recommendCategoryFragment.setLoadingControlViewModel(this.loadingControlViewModel);
        recommendCategoryFragment.setErrorViewControlViewModel(this.errorViewControlViewModel);
        recommendCategoryFragment.loadData("", force);
        // Loading starts before the replace, and the replace is skipped when this fragment is not
        // added, so the load can run without the child being shown.
        replaceChildFragment(recommendCategoryFragment);
    }

    /**
     * Index 0 of leftCategories is the recommend entry, so only positions from 1 up load a right-hand
     * category; position 0 and below just log and return.
     */
    final void loadCategoryRight(String firstLevelId) {
        if (this.currentItem <= 0) {
            Log.e(TAG, "Current Item is -1!!!");
            return;
        }
        List<Catelogy.MergedCatelogy> mergeCatalogs = this.leftCategories.get(this.currentItem).getMergeCatalogs();
        if (mergeCatalogs != null) {
            loadMergedCategory(mergeCatalogs);
        } else {
            loadOrdinaryCategory(firstLevelId);
        }
    }

    /**
     * A new merged fragment is created on each call; it gets the sort id, the current index and
     * the entry's merged catalogs, but no error views.
     */
    private void loadMergedCategory(List<Catelogy.MergedCatelogy> mergedList) {
        MergedCategoryFragment mergedCategoryFragment = new MergedCategoryFragment();
        mergedCategoryFragment.setSortInfo(this.catalogSortEventId, this.currentItem);
        mergedCategoryFragment.setActivity(this.thisActivity);
        mergedCategoryFragment.setLoadingControlViewModel(this.loadingControlViewModel);
        mergedCategoryFragment.setErrorViewControlViewModel(this.errorViewControlViewModel);
        mergedCategoryFragment.setMergedCatalogs(mergedList);
        replaceChildFragment(mergedCategoryFragment);
    }

    /**
     * Builds the ordinary right-side fragment: the first-level id, sort id and current index go
     * into its arguments, the sub error views into setters, and loading starts before it is made
     * the child.
     */
    private void loadOrdinaryCategory(String firstLevelId) {
        OrdinaryCategoryFragment ordinaryCategoryFragment = new OrdinaryCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putCharSequence("level_first", firstLevelId);
        bundle.putCharSequence("catalog_sort_event_id", this.catalogSortEventId);
        bundle.putInt("current_item", this.currentItem);
        ordinaryCategoryFragment.setArguments(bundle);
        ordinaryCategoryFragment.setErrorViews(this.mSubErrorView, this.mSubErrorImage);
        ordinaryCategoryFragment.thisActivity = this.thisActivity;
        ordinaryCategoryFragment.setCategoryTabCallback(new OrdinaryCategoryCallback(this));
        ordinaryCategoryFragment.setLoadingControlViewModel(this.loadingControlViewModel);
        ordinaryCategoryFragment.setErrorViewControlViewModel(this.errorViewControlViewModel);
        ordinaryCategoryFragment.loadCategory(firstLevelId);
        replaceChildFragment(ordinaryCategoryFragment);
    }

    /**
     * A null fragment or a fragment not attached to its host is ignored, and mLastFragment changes
     * only when the transaction is committed.
     */
    private void replaceChildFragment(Fragment fragment) {
        if (fragment != null && isAdded()) {
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            if (beginTransaction != null) {
                beginTransaction.replace(R.id.id_content, fragment);
                // Allows the commit after the host state is saved instead of throwing; a change
                // made then can be lost if the state is restored.
                beginTransaction.commitAllowingStateLoss();
                this.mLastFragment = fragment;
            }
        }
    }

    @SuppressLint("InflateParams")
    public void initAndSetRecommendView() {
        // The recommend entry is inserted at index 0 only once, guarded by hasLoadedRecommend. The
        // adapter is detached while leftCategories changes and then reattached.
        if (!this.hasLoadedRecommend && isAdded()) {
            if (this.mRecyclerViewLeft != null) {
                this.mRecyclerViewLeft.setAdapter(null);
            }
            if (this.recommendCatelogy == null) {
                this.recommendCatelogy = new Catelogy();
                this.recommendCatelogy.leftType = 1;
                this.recommendCatelogy.name = getResources().getString(R.string.lib_category_recommend);
                if (this.leftCategories != null) {
                    this.leftCategories.add(0, this.recommendCatelogy);
                }
            }
            if (this.leftCategoryAdapter != null) {
                this.leftCategoryAdapter.notifyDataSetChanged();
            }
            if (this.mRecyclerViewLeft != null) {
                this.mRecyclerViewLeft.setAdapter(this.leftCategoryAdapter);
            }
            this.hasLoadedRecommend = true;
        }
        // Runs even after the recommend entry exists: selection always returns to index 0 and the
        // right-side URL list is rebuilt from recommendData.
        this.currentItem = 0;
        if (this.leftCategoryAdapter != null) {
            this.leftCategoryAdapter.setSelectedPosition(0);
        }
        this.mRightDataUrls.clear();
        this.mRightDataUrls = getRightDataUrls(this.recommendData);
    }

    public void setPageType(int pageType) {
        mPageType = pageType;
    }

    /**
     * Requests the first-level list with local file caching and the md5 key that onResume checks
     * for expiry; the response goes to CategoryLoadListener.
     */
    final void loadFirstLevelCategory() {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setUseFastJsonParser(true);
        httpSetting.setEffect(0);
        httpSetting.setListener(new CategoryLoadListener());
        httpSetting.setFunctionId("entranceCatalog");
        httpSetting.putJsonParam("versionCode", String.valueOf(AuraBundleConfig.getInstance().getBundleVersionCode("com.jd.lib.category")));
        httpSetting.setHost(Configuration.getPortalHost());
        // This key is the one passed to isCacheExpired in onResume.
        httpSetting.setMd5("1233455677");
        httpSetting.setLocalFileCache(true);
        httpSetting.setLocalFileCacheTime(CategoryConstants.CLIENT_CACHETIME1);
        if (Log.D) {
            Log.d(TAG, "--> 一级分类时长: " + CategoryConstants.CLIENT_CACHETIME1);
        }
        // Cache mode 0 is the default; after a recorded failure this one request uses mode 2 and
        // clears the flag, so the next call goes back to 0.
        httpSetting.setCacheMode(0);
        httpSetting.setBussinessId(300);
        if (mIsHasLoadFailed) {
            httpSetting.setCacheMode(2);
            mIsHasLoadFailed = false;
        }
        thisActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    public void setOnLeftDataReadyListener(LeftDataReadyListener leftDataReadyListener) {
        this.mLeftDataReadyListener = leftDataReadyListener;
    }

    /**
     * Never consumes a key event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Collects non-empty image URLs from rows of type 1 that are RightListRow; other rows, null
     * catalogs and empty URLs add nothing. Example: one list row with three catalogs, one of them
     * without an image, gives two URLs.
     */
    final List<String> getRightDataUrls(List<RightRowBase> rows) {
        List<String> list = new ArrayList<>();
        for (RightRowBase rightRowBase : rows) {

            // The type check and the instanceof check both have to pass before the cast.
            if (rightRowBase.type == 1 && (rightRowBase instanceof RightListRow)) {
                RightListRow rightListRow = (RightListRow) rightRowBase;
                int size = rightListRow.catalogs.size();
                for (int i = 0; i < size; i++) {
                    Catelogy catalogByIndex = rightListRow.getCatalogByIndex(i);
                    if (catalogByIndex != null) {
                        String imgUrl = catalogByIndex.imgUrl;
                        if (!TextUtils.isEmpty(imgUrl)) {
                            list.add(imgUrl);
                        }
                    }
                }
            }
        }
        return list;
    }



    /**
     * Two flags joined by "_": whether catalogTopNum is set, then whether any left entry has
     * merged catalogs; "3" with one merged entry gives "1_1", an empty value and none gives "0_0".
     */
    public String getPageParam() {
        return (TextUtils.isEmpty(this.catalogTopNum) ? "0" : "1") + "_" + (isHasMerge() ? "1" : "0");
    }

    /**
     * Returns true at the first entry with a non-empty merged list; a null or empty list counts as
     * none.
     */
    private boolean isHasMerge() {
        if (this.leftCategories != null) {
            for (int i = 0; i < this.leftCategories.size(); i++) {
                List<Catelogy.MergedCatelogy> mergeCatalogs = this.leftCategories.get(i).getMergeCatalogs();
                if (mergeCatalogs != null && mergeCatalogs.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens search with the from-home and no-animation flags; any exception is printed and the
     * page stays as it is.
     */
    final void gotoSearch() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromHome", true);
            bundle.putBoolean("isNoAnimation", true);
            DeepLinkProductListHelper.categoryToSearchActvity(this.thisActivity.getBaseContext(), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a repeat tap on navigation index 1 while the current child supports reselection is
     * forwarded; every other tap does nothing.
     */
    public void clickNavigation(int oldIndex, int newIndex, String str) {
        if (oldIndex == newIndex && newIndex == 1 && mLastFragment instanceof NavigationReselectable) {

            ((NavigationReselectable) mLastFragment).onNavigationReselected();
        }
    }

    /**
     * Accepts only the login-in and login-out actions, and only when the action differs from the
     * last accepted one; a null intent is rejected.
     */
    private boolean isReceiveAvailable(Intent intent) {
        return intent != null && ("com.weltetia.action.user.login.in".equals(intent.getAction()) || "com.weltetia.action.user.login.out".equals(intent.getAction())) && !TextUtils.equals(this.lastLoginState, intent.getAction());
    }
}
