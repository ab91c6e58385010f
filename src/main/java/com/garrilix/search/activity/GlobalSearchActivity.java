/*
 * Runs a community search screen: typed text is debounced by a Timer and sent to the presenter for
 * fuzzy matching, whose results fill one list, while a second, wrapping list shows past searches.
 * History comes from the presenter when the SP login flag is set and from the local AppDatabase
 * otherwise. Presenter results come back through the three view interfaces this activity
 * implements, which update the adapters and the status view. Tapping a fuzzy result either posts
 * it as JSON on EventBus and closes, or opens CommunitySearchActivity, depending on the injected
 * housePub flag, and in both cases saves the name to local history. initView must build both
 * adapters before it clears the input, because clearing runs the text watcher, which uses them.
 */
package com.garrilix.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.garrilix.base.event.EventMessage;
import com.garrilix.dataprovider.db.AppDatabase;
import com.garrilix.dataprovider.db.entity.SearchHistoryEntity;
import com.garrilix.dataprovider.sp.SPUtil;
import com.garrilix.search.R;
import com.garrilix.search.adapter.CommunityFuzzyResultAdapter;
import com.garrilix.search.adapter.SearchHistoryAdapter;
import com.garrilix.search.databinding.ActivitySearchMainLayoutBinding;
import com.garrilix.search.net.presenter.api.ISearchPresenter;
import com.garrilix.search.net.presenter.impl.SearchPresenterImpl;
import com.garrilix.search.net.response.SearchHistoryResponse;
import com.garrilix.search.net.view.IFuzzySearchView;
import com.garrilix.search.net.view.IRemoveSearchRecordView;
import com.garrilix.search.net.view.ISearchHistoryView;
import com.wellerel.library.base.BaseBindingAdapter;
import com.wellerel.library.base.NBaseBindingAdapter;
import com.wellerel.library.utils.GsonClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.ResourceObserver;
import io.reactivex.rxjava3.observers.ResourceSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/** 搜索主界面 */
public class GlobalSearchActivity extends BaseActivityWrapper<ActivitySearchMainLayoutBinding>
        implements IFuzzySearchView, ISearchHistoryView, IRemoveSearchRecordView {

    private static final String TAG = "GlobalSearchActivity";

    /**
     * Request code used by startActivityForResult in the result click listener and checked in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0x64;

    /**
     * Debounce timer; afterTextChanged replaces it on every non-empty edit because a cancelled
     * Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();

    /**
     * Milliseconds to wait after the last edit before a fuzzy search is sent.
     */
    private final long Delay = 600;

    private CommunityFuzzyResultAdapter fuzzyResultAdapter;

    private SearchHistoryAdapter historyAdapter;

    /**
     * Text last sent for fuzzy search; handed to the result adapter when results arrive, and
     * cleared when the field is emptied.
     */
    private String keywords;

    /**
     * City filter for local history queries and clears, read once in initView.
     */
    private String cityCode = "";

    private ISearchPresenter presenter;

    /**
     * Filled from the launch intent by the generated injector; true makes a tapped result return
     * to the caller over EventBus instead of opening CommunitySearchActivity.
     */
    @Autowired public boolean housePub = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_main_layout;
    }

    @Override
    protected void initView() {
        initTitleBar(binding.titleBar);

        intiPresenter();

        // Falls back to "3301" when no city code is stored; insertHistory reads the same key with
        // the same default.
        this.cityCode = SPUtil.getString("SP_KEY_CITY_CODE", "3301");

        // The watcher must be attached before handleClearInput runs, so that clearing the field
        // goes through the watcher's empty-input branch.
        binding.activitySearchEdit.addTextChangedListener(textWatcher);

        hideEditTextDrawableRight();

        setOnCancelClick();

        setOnHistorySearchCancelClick();

        initHistoryRv();

        initFuzzySearch();

        // Must stay after initHistoryRv and initFuzzySearch, because the watcher's empty-input
        // branch calls both adapters, which would still be null earlier.
        handleClearInput();
    }

    @Override
    protected void onResume() {
        // Reloads history on every return to the screen; the logged-in path answers through
        // onSearchHistorySuccess, and the other renders through showHistory's database query.
        super.onResume();
        // 判断用户是否登录
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            // 已登录
            presenter.querySearchHistory();
        } else {
            showHistory(); // 只显示历史记录
        }
    }

    private void handleClearInput() {
        // Setting empty text fires the attached watcher, which drops fuzzy results and refreshes
        // the history display.
        binding.activitySearchEdit.setText("");
    }

    private void intiPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    private void initFuzzySearch() {
        fuzzyResultAdapter = new CommunityFuzzyResultAdapter<>(this, new ArrayList<>());
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        binding.fuzzyCommunitySearchResult.setLayoutManager(layoutManager);
        binding.fuzzyCommunitySearchResult.setAdapter(fuzzyResultAdapter);
        fuzzyResultAdapter.setOnItemClickListener(new FuzzySearchItemClickListenerImpl());
    }

    private void initHistoryRv() {
        // Row-direction flexbox that wraps history entries onto new lines; vertical scrolling is
        // turned off so the list does not scroll by itself.
        FlexboxLayoutManager manager =
                new FlexboxLayoutManager(this, FlexDirection.ROW) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
        //设置主轴排列方式
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setFlexWrap(FlexWrap.WRAP);
        binding.rvHistory.setLayoutManager(manager);
        historyAdapter = new SearchHistoryAdapter(this, new ArrayList<>());
        binding.rvHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(onHistoryClick);
    }

    private BaseBindingAdapter.OnItemClickListener onHistoryClick = new BaseBindingAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Entries are SearchHistoryEntity whether they came from the database or were
            // converted in onSearchHistorySuccess.
            SearchHistoryEntity entity = (SearchHistoryEntity) historyAdapter.getItem(position);
            keywords = entity.getCommunityName();
            // Setting the text makes the watcher schedule a debounced fuzzy search for the tapped
            // name, just as if it had been typed.
            binding.activitySearchEdit.setText(keywords);
        }
    };

    private void setOnHistorySearchCancelClick() {
        binding.tvHistoryCancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cleaSearchHistory();
                    }
                });
    }

    /**
     * Clears history in the store that matches the login state: on the server through the
     * presenter, emptying the adapter as well, or in the local rows for cityCode and type 5.
     */
    void cleaSearchHistory() {
        // 用户是否已经登录
        if (SPUtil.getBoolean("SP_KEY_IS_LOGIN", false)) {
            // The server call's outcome is only logged in onRemoveSearchRecordSuccess; the list is
            // emptied right away without waiting for it.
            presenter.removeSearchRecord();
            if (!historyAdapter.getData().isEmpty()) {
                historyAdapter.clearData();
            }
            if (historyAdapter.getItemCount() > 0) {
                binding.tvHistoryCancel.setVisibility(View.VISIBLE);
            } else {
                binding.tvHistoryCancel.setVisibility(View.GONE);
                binding.historyStatusView.showStatus(
                        "暂无历史记录", "搜索试试吧～", R.mipmap.ic_no_data);
            }
        } else {
            // The local delete runs on the io scheduler; on success showHistory queries again and
            // renders whatever remains.
            AppDatabase.getInstance()
                    .searchHistoryEntityDao()
                    .clearHistory(cityCode, 5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new SingleObserver<Integer>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    showHistory();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
            AppDatabase.getInstance()
                    .searchHistoryEntityDao()
                    .clearHistory(cityCode, 5)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new SingleObserver<Integer>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                public void onSuccess(Integer integer) {
                                    showHistory();
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
        }
    }

    private void setOnCancelClick() {
        binding.activitySearchCancel.setOnClickListener(
                (v) -> {
                    finish();
                });
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom; passing null in the third slot
     * removes only the right drawable and keeps the others.
     */
    private void hideEditTextDrawableRight() {
        binding.activitySearchEdit.setCompoundDrawables(
                binding.activitySearchEdit.getCompoundDrawables()[0],
                binding.activitySearchEdit.getCompoundDrawables()[1],
                null,
                binding.activitySearchEdit.getCompoundDrawables()[3]);
    }

    /**
     * Reads local history for cityCode with the same type 5 that insertHistory writes, querying on
     * the io scheduler and rendering on the main thread.
     */
    private void showHistory() {
        Log.d(TAG, "showHistory: " + cityCode);
        // 小区历史记录
        AppDatabase.getInstance()
                .searchHistoryEntityDao()
                .querySearchHistory(cityCode, 5, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResourceObserver<List<SearchHistoryEntity>>() {
                            @Override
                            public void onNext(List<SearchHistoryEntity> entities) {
                                // The adapter is refreshed even when the early return below skips
                                // the visibility changes, so the history list is current once
                                // fuzzy results are cleared.
                                historyAdapter.updateData(entities);
                                // 已有模糊搜索结果时不覆盖当前显示
                                if (fuzzyResultAdapter.getRealItemCount() > 0) {
                                    return;
                                }
                                if (historyAdapter.getItemCount() > 0) {
                                    binding.tvHistoryCancel.setVisibility(View.VISIBLE);
                                    binding.historyStatusView.dismiss();
                                } else {
                                    binding.tvHistoryCancel.setVisibility(View.GONE);
                                    binding.historyStatusView.showStatus(
                                            "暂无历史记录", "搜索试试吧～", R.mipmap.ic_no_data);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
    }

    /**
     * Debounces input: each change cancels the pending search, and afterTextChanged schedules a
     * new one. For example, typing "a" and then "b" 200 ms apart cancels the first task, so one
     * search for "ab" is sent 600 ms after the "b".
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (timer != null) {
                timer.cancel();
            }
            // Hides the status view as soon as typing starts; afterTextChanged or the later search
            // callbacks decide what it shows next.
            binding.historyStatusView.dismiss();
        }

        public void afterTextChanged(final Editable s) {
            if (s.length() > 0) {
                // 搜索结果
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's own thread, so view and presenter work
                        // is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The text is read when the task fires, so it matches the field at
                                // that moment rather than at the time of the edit.
                                keywords = s.toString();
                                binding.historyStatusView.showProgress("数据加载中");
                                presenter.fuzzySearch(keywords);
                                binding.fuzzySearchRefresh.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }, Delay);
            } else {
                // Empty input drops the fuzzy results and returns to history; when logged in, no
                // new query is made here, and the entries already in the adapter are used.
                keywords = ""; // 清空关键字
                fuzzyResultAdapter.updateData(new ArrayList<>());
                // 历史记录
                binding.fuzzySearchRefresh.setVisibility(View.GONE);
                // 用户是否已经登录
                if (!SPUtil.getBoolean("SP_KEY_IS_LOGIN", false))
                    showHistory(); // 显示历史记录
                // The count is checked at once, before the asynchronous showHistory query can
                // answer, so it reflects the adapter's previous contents; showHistory's callback
                // then sets the status again.
                if (historyAdapter.getItemCount() < 1) {
                    binding.historyStatusView.showStatus(
                            "暂无历史记录", "搜索试试吧～", R.mipmap.ic_no_data);
                } else {
                    binding.historyStatusView.dismiss();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Saves a tapped community name as a local history row of type 5 for the stored city,
     * timestamped now. The id is the name plus "_5", so the same name always gives the same id.
     */
    private void insertHistory(String communityName) {
        Log.d("TAG", "insertHistory: ----" + communityName);
        SearchHistoryEntity historyEntity = new SearchHistoryEntity();
        historyEntity.setTime(System.currentTimeMillis());
        historyEntity.setCityCode(SPUtil.getString("SP_KEY_CITY_CODE", "3301"));
        historyEntity.setCommunityId(communityName + "_5");
        historyEntity.setCommunityName(communityName);
        historyEntity.setType(5);
        // The insert runs on the io scheduler; success and failure are only logged.
        AppDatabase.getInstance()
                .searchHistoryEntityDao()
                .insetHistory(historyEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResourceSingleObserver<Long>() {
                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onSuccess(Long aLong) {
                                Log.i(TAG, "insert history success" + communityName);
                            }
                        });
    }

    @Override
    public void onFuzzySearchSuccess(List<SearchHistoryResponse> data) {
        // Replaces the result list with the response. With no rows it shows the no-community
        // status and an empty footer; otherwise it hands the current keywords to the adapter and
        // adds the end-of-list footer.
        binding.historyStatusView.dismiss();
        fuzzyResultAdapter.updateData(data);
        Log.d(TAG, "onFuzzySearchSuccess: " + fuzzyResultAdapter.getRealItemCount());
        if (fuzzyResultAdapter.getRealItemCount() < 1) {
            binding.historyStatusView.showStatus(
                    "暂无小区，搜索其他试试吧~", R.mipmap.ic_no_data);
            fuzzyResultAdapter.addBottomView("");
        }else{
            fuzzyResultAdapter.setKeywords(keywords);
            fuzzyResultAdapter.addBottomView("已无更多啦~");
        }
    }

    @Override
    public void onSearchHistorySuccess(List<SearchHistoryResponse> data) {
        Log.d(TAG, "onSearchHistorySuccess: " + data.size());
        if (data.isEmpty()) {
            binding.tvHistoryCancel.setVisibility(View.GONE);
            binding.historyStatusView.showStatus("暂无历史记录", "搜索试试吧～", R.mipmap.ic_no_data);
        } else {
            binding.historyStatusView.dismiss();
            // 清空原有数据
            if (!historyAdapter.getData().isEmpty()) {
                historyAdapter.clearData();
            }
            // Server history is converted to SearchHistoryEntity, the type the history adapter
            // holds, filling only id and name; onHistoryClick reads the name back.
            List<SearchHistoryEntity> historyEntities = new ArrayList<>();
            for (SearchHistoryResponse candidate : data) {
                SearchHistoryEntity entity = new SearchHistoryEntity();
                entity.setCommunityId(candidate.getId());
                entity.setCommunityName(candidate.getCommunityName());
                historyEntities.add(entity);
            }
            historyAdapter.insetData(historyEntities);
            if (historyAdapter.getItemCount() > 0) {
                binding.tvHistoryCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(String tag, String msg) {
        // Every presenter error is logged and shown as a long toast, whatever its tag.
        Log.i(TAG, "tag: " + tag + ", msg:" + msg);
        ToastUtils.showLong(msg);
        if (tag.equals(IFuzzySearchView.class.getName())) {
        } else if (tag.equals(ISearchHistoryView.class.getName())) {
        }
    }

    @Override
    public void onRemoveSearchRecordSuccess() {
        Log.i(TAG, "remove record success!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from CommunitySearchActivity with RESULT_OK clears the field, which sends the
        // screen back to its history view.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            handleClearInput();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending debounced search so its task cannot touch views after the activity
        // is gone.
        timer.cancel();
        super.onDestroy();
        presenter.onUnDisposable();
    }

    /**
     * Handles taps on fuzzy results; position indexes the adapter's data list, which holds
     * SearchHistoryResponse items.
     */
    private class FuzzySearchItemClickListenerImpl implements NBaseBindingAdapter.OnItemClickListener {
        @Override
        public void onItemClick(View v, int position) {
            // When housePub is set, the selected result goes to EventBus subscribers as JSON under
            // "VALUE_OF_COMMUNITY_INFO" and this screen closes; otherwise CommunitySearchActivity
            // opens with the result's id and reports back through onActivityResult. In both cases
            // the name is then saved to local history.
            if (housePub) {
                String json = GsonClient.toJson((SearchHistoryResponse) fuzzyResultAdapter.getData().get(position));
                EventBus.getDefault().post(new EventMessage("VALUE_OF_COMMUNITY_INFO", json));
                onBackPressed();
            } else {
                // 跳转至小区搜索页面
                Intent intent = new Intent(GlobalSearchActivity.this,
                        CommunitySearchActivity.class);
                intent.putExtra("id", ((SearchHistoryResponse) fuzzyResultAdapter.getData().get(position)).getId());
                startActivityForResult(intent, REQUEST_CODE);
            }
            // 保存关键字历史
            insertHistory(
                    ((SearchHistoryResponse) fuzzyResultAdapter.getData().get(position)).getCommunityName());
        }
    }
}
