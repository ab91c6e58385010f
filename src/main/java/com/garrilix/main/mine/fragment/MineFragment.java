/*
 * Builds the "mine" tab: a login-dependent header, four menu grids, a horizontally paged carousel
 * of the user's houses, and the actions reached from them. Each time onVisible runs, viewChange
 * shows or hides sections from the stored login flag, and two presenters are asked for counts and
 * properties. Results return through showResult, which tells them apart by the biz class name in
 * objects[0] and refills the adapters. The scroll listener keeps currentHouse pointing at the
 * snapped carousel page, and the valuation and sell actions read that index. mainPropertyAdapter
 * is created in initView, so the click handlers that use it depend on initView having run.
 */
package com.garrilix.main.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.base.base.BaseFragment;
import com.garrilix.base.impl.IBaseView;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.main.R;
import com.garrilix.main.databinding.MainFragmentMineBinding;
import com.garrilix.main.focus.activity.FocusActivity;
import com.garrilix.main.mine.adapter.MainPropertyAdapter;
import com.garrilix.housecloud.model.personal.adapter.MineMenuAdapter;
import com.garrilix.housecloud.model.personal.bean.MineMenuBean;
import com.garrilix.main.mine.biz.PropertySellBiz;
import com.garrilix.main.mine.biz.QueryMineCenterBiz;
import com.garrilix.main.mine.biz.QueryPropertyBiz;
import com.garrilix.main.mine.dialog.ReservationDialog;
import com.garrilix.main.mine.presenter.PropertySellPresenter;
import com.garrilix.main.mine.presenter.QueryMineCenterPresenter;
import com.garrilix.main.mine.presenter.QueryPropertyPresenter;
import com.garrilix.main.mine.request.PropertySellRequest;
import com.garrilix.main.mine.response.LoginResponse;
import com.garrilix.main.mine.response.MineCenterResponse;
import com.garrilix.main.mine.response.PropertyResponse;
import com.garrilix.main.mine.response.ReservationResponse;
import com.kongzue.dialog.v3.WaitDialog;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.glide.GlideApp;
import com.wellerel.library.recyclerview.MenuDecoration;
import com.wellerel.library.toast.Toasts;
import com.wellerel.library.utils.GsonClient;
import com.wellerel.library.utils.Utils;
import com.wellerel.library.webview.WebViewBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its presenters' view: they are built with this fragment as both arguments, and their
 * loading, toast and result callbacks land in the IBaseView methods below.
 */
public class MineFragment extends BaseFragment<MainFragmentMineBinding> implements IBaseView {

    private static final String TAG = "FragmentMine";

    /**
     * Adapters for the "buy" and "sale" grids, kept as fields so that showResult can swap in
     * labels carrying server counts.
     */
    private MineMenuAdapter buyAdapter;
    private MineMenuAdapter saleAdapter;
    private QueryMineCenterPresenter queryMineCenterPresenter;
    private QueryPropertyPresenter queryPropertyPresenter;
    private PropertySellPresenter propertySellPresenter;
    private MainPropertyAdapter mainPropertyAdapter;
    /**
     * Position of the house page in view, set by onScrollListener from
     * findFirstVisibleItemPosition; it starts at 0 and can become -1 when no item is visible.
     */
    private int currentHouse = 0;

    /**
     * One listener shared by every clickable header and property view, which branches on the view
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();
            // The settings icon and the avatar open the same personal-info route.
            if (id == R.id.fragment_mine_setting || id == R.id.fragment_mine_top_avatar) {
                ARouter.getInstance().build("/app/person_info").navigation();
            } else if (id == R.id.fragment_mine_logout_parent) {
                ARouter.getInstance().build("/app/app_login").navigation();
            } else if (id == R.id.fragment_mine_browsing_history_count) {
                Intent intent = new Intent(getContext(), FocusActivity.class);
                intent.putExtra("FOCUS_MODEL", "MODEL_BROWSE");
                startActivity(intent);
            } else if (id == R.id.fragment_mine_property_valuation) {

                // The builder is created before the range check, so an out-of-range index just
                // returns without opening a page.
                WebViewBuilder build = new WebViewBuilder.Builder(getActivity())
                        .setBaseUrl("https://web.house.example/#/")
                        .setTitle("估值动态")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String message) {

                            }
                        }).build();
                // Guards against -1 (nothing visible) and against an index beyond the list, e.g.
                // currentHouse 2 with only 2 houses returns here.
                if (currentHouse < 0 || currentHouse >= mainPropertyAdapter.getItemCount()) {
                    return;
                }
                build.openValuation(mainPropertyAdapter.getItem(currentHouse).getId(),
                        mainPropertyAdapter.getItem(currentHouse).getCommunityId());
            } else if (id == R.id.fragment_mine_valuation || id == R.id.fragment_mine_property_add) {
                // Valuation and add-property both need a login; without one, login opens instead
                // of the house-resource route.
                if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                    ARouter.getInstance().build("/app/house_resource").withBoolean("jump", false).navigation();
                } else {
                    ARouter.getInstance().build("/app/app_login").navigation();
                }
            } else if (id == R.id.fragment_mine_property_sell) {
                // A null item or one whose saleFlag is already set stops here with a toast, so no
                // second sell request goes out for the same house.
                PropertyResponse.HouseListBean currentHouseBean = mainPropertyAdapter.getItem(currentHouse);
                if (currentHouseBean == null || currentHouseBean.isSaleFlag()) {
                    showToast("该房屋已处于出售状态");
                    return;
                }
                // Declared final so the dialog callback below can fill it in; the house id is set
                // now, and the other fields only when the dialog is committed.
                final PropertySellRequest propertySellRequest = new PropertySellRequest();
                propertySellRequest.setHouseId(mainPropertyAdapter.getItem(currentHouse).getId());
                // View type 1 with an empty ReservationResponse opens the dialog with blank
                // fields; the dialog hands back the entered values in onCommit.
                ReservationDialog.Builder builder = new ReservationDialog.Builder(getActivity())
                        .setTitle("一键出售").setViewType(1)
                        .setReservationResponse(new ReservationResponse())
                        .setOnDialogInterface(new ReservationDialog.OnDialogInterface() {
                            @Override
                            public void onCommit(Dialog dialog, ReservationResponse response) {
                                // Copies phone, price and contact from the dialog into the
                                // request, sends it, and then dismisses the dialog; the reply
                                // comes back in showResult under PropertySellBiz.
                                propertySellRequest.setPhone(response.getPhone());
                                propertySellRequest.setPrice(response.getPrice());
                                propertySellRequest.setProprietorName(response.getContact());
                                propertySellPresenter.sell(propertySellRequest);
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String msg) {
                                // Validation messages from the dialog are shown as toasts, and the
                                // dialog stays open.
                                showToast(msg);
                            }
                        });
                builder.build().showDialog();
            } else if (view.getId() == binding.fragmentMineAttentionCount.getId()) {
                Intent intent = new Intent(getContext(), FocusActivity.class);
                intent.putExtra("FOCUS_MODEL", "MODEL_AI");
                startActivity(intent);
            } else if (id == binding.fragmentMineFavoritesCount.getId()) {
                Intent intent = new Intent(getContext(), FocusActivity.class);
                intent.putExtra("FOCUS_MODEL", "MODEL_FAVORITES");
                startActivity(intent);
            }
        }
    };

    /**
     * Only the first buy entry (reservations) navigates; every other position shows a placeholder
     * toast.
     */
    private BaseBindingAdapter.OnItemClickListener onBuyItemClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            if (position == 0) {
                ARouter.getInstance().build("/app/house_reservation").navigation();
            } else {
                showToast("鲸估正在努力完善功能，请耐心等待（^_^）");
            }
        }
    };

    /**
     * Shared by the sale grid and the single-item community grid, so position 0 in either opens
     * the house-sold route.
     */
    private BaseBindingAdapter.OnItemClickListener onSendItemClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (position == 0) {
                ARouter.getInstance().build("/app/house_sold").navigation();
            } else {
                showToast("鲸估正在努力完善功能，请耐心等待（^_^）");
            }
        }
    };

    /**
     * Tool grid handler: a login is checked first, then position 0 opens the loan calculator and
     * position 1 opens the purchase-qualification page.
     */
    private BaseBindingAdapter.OnItemClickListener onItemClickListener = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // A missing login flag counts as logged out, so the user is sent to login and nothing
            // else runs.
            if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
                ARouter.getInstance().build("/app/app_login").navigation();

                showToast("您需要先登录----");

                return;
            }
            if (position == 0) {
                WebViewBuilder build = new WebViewBuilder.Builder(getActivity())
                        .setBaseUrl("https://web.house.example/#/")
                        .setTitle("贷款计算器")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void failed(String message) {
                            }
                        })
                        .build();
                build.openLoanCalculate();
            } else if (position == 1) {
                // Starts from the nanjing path with the encoded Auth appended. Only a stored city
                // of "扬州市" switches to the yangzhou path; any other city, including the "杭州"
                // default used when none is stored, keeps nanjing.
                String url = "https://web.house.example/#/nanjing?Auth=" + WebViewBuilder.getEncodeAuth();
                if (SPUtil.getString("sp.key.locate.city", "杭州").equals("南京市")) {
                    url = "https://web.house.example/#/nanjing?Auth=" + WebViewBuilder.getEncodeAuth();
                } else if (SPUtil.getString("sp.key.locate.city", "杭州").equals("扬州市")) {
                    url = "https://web.house.example/#/yangzhou?Auth=" + WebViewBuilder.getEncodeAuth();
                }

                WebViewBuilder build = new WebViewBuilder.Builder(getActivity())
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void failed(String message) {

                            }
                        }).build();
                // Opens the URL built above directly, so no base URL is set on this builder.
                build.jumpToH5("购房资格", url);
            }
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundleData() {

        // Each presenter gets this fragment as its view and is added to the inherited
        // presentersList.
        queryMineCenterPresenter = new QueryMineCenterPresenter(this, this);
        queryPropertyPresenter = new QueryPropertyPresenter(this, this);
        propertySellPresenter = new PropertySellPresenter(this, this);

        presentersList.add(queryMineCenterPresenter);
        presentersList.add(queryPropertyPresenter);
        presentersList.add(propertySellPresenter);

        // Placeholder labels end in "0" until showResult replaces them with counts from the
        // server.
        List<MineMenuBean> list = new ArrayList<>();
        list.add(new MineMenuBean(R.drawable.ic_mine_reserved, "约到的0"));
        list.add(new MineMenuBean(R.drawable.ic_mine_buyed, "买到的0"));
        list.add(new MineMenuBean(R.drawable.ic_mine_rented, "租到的0"));
        list.add(new MineMenuBean(R.drawable.ic_mine_ask_for_rent, "求租的0"));

        // The buy grid has four columns and 12dp item spacing; its clicks go to onBuyItemClick.
        buyAdapter = new MineMenuAdapter(getContext(), list);
        binding.fragmentMineBuyMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.fragmentMineBuyMenu.addItemDecoration(new MenuDecoration(getContext(), Utils.dp2px(getContext(), 12)));
        binding.fragmentMineBuyMenu.setAdapter(buyAdapter);
        buyAdapter.setOnItemClickListener(onBuyItemClick);


        // The sale grid has three columns with 26dp spacing, and its order (sale, rent, deal)
        // matches the list rebuilt in showResult.
        List<MineMenuBean> saleList = new ArrayList<>();
        saleList.add(new MineMenuBean(R.drawable.ic_mine_sale, "出售的0"));
        saleList.add(new MineMenuBean(R.drawable.ic_mine_rent, "出租的0"));
        saleList.add(new MineMenuBean(R.drawable.ic_mine_deal, "成交的0"));
        saleAdapter = new MineMenuAdapter(getContext(), saleList);
        binding.fragmentMineSaleRecordMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.fragmentMineSaleRecordMenu.addItemDecoration(new MenuDecoration(getContext(), Utils.dp2px(getContext(), 26)));
        binding.fragmentMineSaleRecordMenu.setAdapter(saleAdapter);
        saleAdapter.setOnItemClickListener(onSendItemClick);

        List<MineMenuBean> entertainmentList = new ArrayList<>();
        entertainmentList.add(new MineMenuBean(R.drawable.ic_mine_community, "我的小区"));
        // This adapter is kept only as a local, so its single item is never refreshed after this
        // point.
        MineMenuAdapter entertainmentAdapter = new MineMenuAdapter(getContext(), entertainmentList);
        binding.fragmentMineEntertainmentGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        binding.fragmentMineEntertainmentGrid.addItemDecoration(new MenuDecoration(getContext(), Utils.dp2px(getContext(), 14)));
        binding.fragmentMineEntertainmentGrid.setAdapter(entertainmentAdapter);
        entertainmentAdapter.setOnItemClickListener(onSendItemClick);

        List<MineMenuBean> toolList = new ArrayList<>();
        // Tool labels get an explicit text color, unlike the other grids, which use the
        // two-argument MineMenuBean constructor.
        int color = getResources().getColor(R.color.color_main_text_dark);
        toolList.add(new MineMenuBean(R.drawable.ic_mine_calculator, "房贷计算", color));
        toolList.add(new MineMenuBean(R.drawable.ic_mine_purchase_qualification, "购房资格", color));
        MineMenuAdapter toolAdapter = new MineMenuAdapter(getContext(), toolList);
        binding.fragmentMineToolGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // This decoration takes two spacing values (14dp and 18dp), where the other grids pass
        // one.
        binding.fragmentMineToolGrid.addItemDecoration(new MenuDecoration(getContext(),
                Utils.dp2px(getContext(), 14), Utils.dp2px(getContext(), 18)));
        binding.fragmentMineToolGrid.setAdapter(toolAdapter);
        // Order matters to onItemClickListener: the calculator must stay at index 0 and
        // qualification at index 1.
        toolAdapter.setOnItemClickListener(onItemClickListener);

        entertainmentAdapter.setOnItemClickListener(onSendItemClick);

    }

    @Override
    protected void initView() {

        // Horizontal list with a PagerSnapHelper, so a fling settles on a single house; the scroll
        // listener then reads which house that is.
        mainPropertyAdapter = new MainPropertyAdapter(getContext());
        binding.fragmentMinePropertyRecyclerview.setAdapter(mainPropertyAdapter);
        binding.fragmentMinePropertyRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.fragmentMinePropertyRecyclerview.addOnScrollListener(onScrollListener);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.fragmentMinePropertyRecyclerview);

        // A tap on any house card opens the valuation for currentHouse rather than for the tapped
        // position; both are the same once the snap helper has settled.
        mainPropertyAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WebViewBuilder build = new WebViewBuilder.Builder(getActivity())
                        .setBaseUrl("https://web.house.example/#/")
                        .setCallback(new WebViewBuilder.Callback() {
                            @Override
                            public void success() {

                            }

                            @Override
                            public void failed(String message) {

                            }
                        }).build();
                if (currentHouse < 0 || currentHouse >= mainPropertyAdapter.getItemCount()) {
                    return;
                }
                build.openValuation(mainPropertyAdapter.getItem(currentHouse).getId(),
                        mainPropertyAdapter.getItem(currentHouse).getCommunityId());
            }
        });

        // Every clickable header and property control shares onClickListener, which tells them
        // apart by id.
        binding.fragmentMineSetting.setOnClickListener(onClickListener);
        binding.fragmentMineTopAvatar.setOnClickListener(onClickListener);
        binding.fragmentMineLogoutParent.setOnClickListener(onClickListener);
        binding.fragmentMineFavoritesCount.setOnClickListener(onClickListener);
        binding.fragmentMineBrowsingHistoryCount.setOnClickListener(onClickListener);
        binding.fragmentMinePropertyValuation.setOnClickListener(onClickListener);
        binding.fragmentMineAttentionCount.setOnClickListener(onClickListener);
        binding.fragmentMineValuation.setOnClickListener(onClickListener);
        binding.fragmentMinePropertyAdd.setOnClickListener(onClickListener);
        binding.fragmentMinePropertySell.setOnClickListener(onClickListener);

    }


    /**
     * Records the first visible position after each scroll-state change, and the snap helper
     * leaves one page in view. If an exception is thrown, currentHouse keeps its previous value.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManage = (LinearLayoutManager) recyclerView.getLayoutManager();
            try {
                currentHouse = layoutManage.findFirstVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Switches the page between the logged-in and logged-out layouts using SP_KEY_IS_LOGIN and the
     * stored login JSON, then moves the valuation view's top constraint to match.
     */
    private void viewChange() {

        // The layout params are changed in both branches and only applied at the end by
        // setLayoutParams; without that call, the new topToBottom may not take effect.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.fragmentMineValuation.getLayoutParams();
        // The stored login JSON may fail to parse into a LoginResponse, so every use below checks
        // for null.
        LoginResponse loginResponse = GsonClient.fromJson(SPUtil.getString("sp.key.login.response", ""), LoginResponse.class);
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            binding.fragmentMineProperty.setVisibility(View.VISIBLE);
            binding.fragmentMineLogoutParent.setVisibility(View.GONE);
            binding.fragmentMineTopBackground.setVisibility(View.VISIBLE);
            binding.fragmentMineTopAvatar.setVisibility(View.VISIBLE);
            binding.fragmentMineTopPhone.setVisibility(View.VISIBLE);
            binding.fragmentMineTopNickname.setVisibility(View.VISIBLE);
            binding.fragmentMineSetting.setVisibility(View.VISIBLE);
            binding.fragmentMineTopAvatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.fragmentMineFavoritesParent.setVisibility(View.VISIBLE);
            binding.fragmentMineBuyParent.setVisibility(View.VISIBLE);
            binding.fragmentMineSaleParent.setVisibility(View.VISIBLE);
            binding.fragmentMineTopBackground.setBackgroundResource(R.mipmap.ic_mine_background);
            // When logged in, the valuation block is anchored below the buy section; when logged
            // out, it is anchored below the logout parent.
            layoutParams.topToBottom = R.id.fragment_mine_buy_parent;
            // Shows the stored phone through getEncryptionPhoneNumber, with a placeholder when
            // none is stored.
            binding.fragmentMineTopPhone.setText(Utils.getEncryptionPhoneNumber(SPUtil.getString("sp.key.login.phone", "尚未填写")));

            if (loginResponse != null) {
                // A missing or empty nickname is shown as "尚未填写".
                binding.fragmentMineTopNickname.setText(loginResponse.getNick_name() == null || loginResponse.getNick_name().equals("")?"尚未填写":loginResponse.getNick_name());
            }
            // A null response or a missing or empty avatar URL keeps the default image; otherwise
            // Glide loads the URL, with the default as placeholder and as error image.
            if (loginResponse == null || loginResponse.getAvatar() == null || loginResponse.getAvatar().equals("")) {
                binding.fragmentMineTopAvatar.setImageResource(R.mipmap.ic_default_avatar);
            } else {
                GlideApp.with(getActivity()).load(loginResponse.getAvatar())
                        .placeholder(R.mipmap.ic_default_avatar)//在加载时放置的图片
                        .error(R.mipmap.ic_default_avatar)//加载失败时显示的图片
                        .into(binding.fragmentMineTopAvatar);
            }
            binding.fragmentMineEntertainment.setVisibility(View.GONE);
            binding.fragmentMineTool.setVisibility(View.VISIBLE);

        } else {
            binding.fragmentMineProperty.setVisibility(View.GONE);
            binding.fragmentMineLogoutParent.setVisibility(View.VISIBLE);
            binding.fragmentMineTopBackground.setVisibility(View.GONE);
            binding.fragmentMineTopAvatar.setVisibility(View.GONE);
            binding.fragmentMineTopPhone.setVisibility(View.GONE);
            binding.fragmentMineTopNickname.setVisibility(View.GONE);
            binding.fragmentMineSetting.setVisibility(View.GONE);
            binding.fragmentMineTopAvatar.setImageResource(R.mipmap.ic_default_avatar);
            binding.fragmentMineFavoritesParent.setVisibility(View.GONE);
            binding.fragmentMineBuyParent.setVisibility(View.GONE);
            binding.fragmentMineSaleParent.setVisibility(View.GONE);
            // The logged-out header has a plain white background in place of the background image.
            binding.fragmentMineTopBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
            layoutParams.topToBottom = R.id.fragment_mine_logout_parent;
            // The valuation entry is forced visible when logged out, because the property section
            // is hidden and showResult may not switch it back.
            binding.fragmentMineValuation.setVisibility(View.VISIBLE);
            binding.fragmentMineEntertainment.setVisibility(View.GONE);
            binding.fragmentMineTool.setVisibility(View.GONE);
        }

        binding.fragmentMineValuation.setLayoutParams(layoutParams);

    }

    @Override
    protected int getContentView() {
        return R.layout.main_fragment_mine;
    }

    @Override
    public void showLoading(String msg) {
        // Assumes the host activity is an AppCompatActivity; a different host would throw
        // ClassCastException.
        WaitDialog.show(((AppCompatActivity) getActivity()), msg);
    }

    @Override
    public void closeLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toasts.showToast(getActivity(), msg);
    }

    @Override
    public void showErrorResult(String bizCode, String msg) {

    }

    @Override
    public void showResult(Object[] objects) {
        // objects[0] is the class name of the biz that produced the result, and objects[1] is that
        // biz's response.
        String tocken = (String) objects[0];
        if (tocken.equals(QueryMineCenterBiz.class.getName())) {
            MineCenterResponse response = (MineCenterResponse) objects[1];
            if (response != null) {
                // Numeric counts become text by appending an empty string, e.g. 5 becomes "5".
                binding.fragmentMineFavoritesCount.setText(response.getCollectCount() + "");
                binding.fragmentMineBrowsingHistoryCount.setText(response.getBrowseCount() + "");
                binding.fragmentMineAttentionCount.setText(response.getStareCount() + "");
                List<MineMenuBean> saleList = new ArrayList<>();
                // Rebuilds the whole sale list; only the sale entry uses a server count
                // (soldOutCount 3 gives "出售的3"), while rent and deal stay at 0.
                saleList.add(new MineMenuBean(R.drawable.ic_mine_sale, "出售的" + response.getSoldOutCount()));
                saleList.add(new MineMenuBean(R.drawable.ic_mine_rent, "出租的0"));
                saleList.add(new MineMenuBean(R.drawable.ic_mine_deal, "成交的0"));
                saleAdapter.updateData(saleList);
                List<MineMenuBean> list = new ArrayList<>();
                // Likewise only the reservation entry gets appointmentCount; the other three buy
                // labels stay at 0.
                list.add(new MineMenuBean(R.drawable.ic_mine_reserved, "约到的" + response.getAppointmentCount()));
                list.add(new MineMenuBean(R.drawable.ic_mine_buyed, "买到的" + "0"));
                list.add(new MineMenuBean(R.drawable.ic_mine_rented, "租到的" + "0"));
                list.add(new MineMenuBean(R.drawable.ic_mine_ask_for_rent, "求租的" + "0"));
                buyAdapter.updateData(list);
            }
        } else if (tocken.equals(QueryPropertyBiz.class.getName())) {
            PropertyResponse response = (PropertyResponse) objects[1];
            // An empty house list shows the valuation entry in place of the carousel; a non-empty
            // one fills the carousel and the asset total.
            if (response.getHouseList().size() < 1) {
                binding.fragmentMineValuation.setVisibility(View.VISIBLE);
                binding.fragmentMineProperty.setVisibility(View.GONE);
            } else {
                binding.fragmentMineValuation.setVisibility(View.GONE);
                binding.fragmentMineProperty.setVisibility(View.VISIBLE);
                mainPropertyAdapter.updateData(response.getHouseList());
                // Uses "总资产 " + value + "万" when totalPropertyWan is non-empty (e.g. "120" gives
                // "总资产 120万"), and "总资产 0元" otherwise.
                String property = (response.getTotalPropertyWan() != null && !response.getTotalPropertyWan().equals("")) ? "总资产 " + response.getTotalPropertyWan() + "万" : "总资产 0元";
                binding.fragmentMinePropertyAmount.setText(Utils.handleTextSizeAndColor(property, 3, 12, Color.parseColor("#DD5959")));
            }
        } else if (tocken.equals(PropertySellBiz.class.getName())) {
            // After a successful sell request, the house-sold page opens.
            ARouter.getInstance().build("/app/house_sold").navigation();
        }
    }

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static MineFragment newInstance() {

        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every call, whether isVisible is true or false: the layout is redrawn from the login
     * state and both queries are sent again. The presenters must already exist from
     * initBundleData.
     */
    @Override
    public void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        viewChange();
        queryMineCenterPresenter.queryMineCenter();
        queryPropertyPresenter.queryProperty();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public boolean registerEventBus() {
        return false;
    }
}
