/*
 * Concrete binding for the community screen. It writes the community's name, area and address,
 * price and property type into five text views, and routes clicks on three views to the handler.
 * Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and updates only what the set
 * bits cover. Bit 0x1 marks the community, 0x2 the handler and 0x4 a full refresh; higher bits are
 * set during the pass to record which null branch each field took. Clicks return through
 * _internalCallbackOnClick with an id from 1 to 3 and go to the handler current at that moment.
 */
package com.garrilix.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.search.BR;
import com.garrilix.search.R;
import com.garrilix.search.generated.callback.OnClickListener;
import com.garrilix.search.handler.CommunityHandler;
import com.garrilix.search.net.response.CommunityInfoResponse;

public class ActivityCommunitySearchBindingImpl extends ActivityCommunitySearchBinding implements com.garrilix.search.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without expressions to their slots (8 to 15) in the bindings
        // array. Slot 0 is the root, and slots 1 to 7 hold the views that get text or listeners,
        // which mapBindings finds by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 8);
        sViewsWithIds.put(R.id.tv_housing_resource, 9);
        sViewsWithIds.put(R.id.status_view, 10);
        sViewsWithIds.put(R.id.tv_housing_refresh, 11);
        sViewsWithIds.put(R.id.rv_community_resource, 12);
        sViewsWithIds.put(R.id.tv_no_house, 13);
        sViewsWithIds.put(R.id.rv_community_recommend_title, 14);
        sViewsWithIds.put(R.id.rv_community_recommend_house, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityCommunitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 16-slot array, indexed by the slot numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCommunitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot. For example, slot 2 becomes activityCommunitySearchEdit, slot
        // 3 clInfo and slot 1 ivBack.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.wellerel.library.view.status.StatusView) bindings[10]
            , (com.wellerel.library.view.TitleBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that were used to find these views. setRootTag below marks the root with
        // this binding.
        this.activityCommunitySearchEdit.setTag(null);
        this.clInfo.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvCommunityPrice.setTag(null);
        this.tvCommunityTitle.setTag(null);
        this.tvType.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Makes the first pass attach the listeners and write fallback texts even before any
        // variable is set. With a null community, the title shows "--", the search field "", the
        // address "-- " and the price "--元/m²".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 passes the 0x5 text mask as well as the listener
                // check, so one bit refreshes everything.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including after setHandler alone, even though
            // that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so callers can tell that the
        // variable was not applied.
        if (BR.community == variableId) {
            setCommunity((com.garrilix.search.net.response.CommunityInfoResponse) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.garrilix.search.handler.CommunityHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunity(@Nullable CommunityInfoResponse Community) {
        this.mCommunity = Community;
        synchronized(this) {
            // Bit 0x1 makes the next pass redo all texts. notifyPropertyChanged tells observers of
            // this binding that the variable changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.community);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable CommunityHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 alone updates no view, because the click callbacks read mHandler only when a
            // tap happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes made inside a CommunityInfoResponse are not shown until
        // setCommunity is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works from one consistent pair.
        com.garrilix.search.net.response.CommunityInfoResponse community = mCommunity;
        com.garrilix.search.handler.CommunityHandler handler = mHandler;
        // community.name
        java.lang.String communityName = null;
        // community.areaName
        java.lang.String communityAreaName = null;
        // community.propertyTypeDesc
        java.lang.String communityPropertyTypeDesc = null;
        // community.address
        java.lang.String communityAddress = null;
        // community.price
        java.lang.String communityPrice = null;
        boolean communityNameJavaLangObjectNull = false;
        boolean communityAreaNameJavaLangObjectNull = false;
        boolean communityPropertyTypeDescJavaLangObjectNull = false;
        boolean communityAddressJavaLangObjectNull = false;
        boolean communityPriceJavaLangObjectNull = false;
        // (community.name == null) ? "" : community.name
        java.lang.String communityNameJavaLangObjectNullStringEmpty = null;
        // (community.name == null) ? "--" : community.name
        java.lang.String communityNameJavaLangObjectNullString = null;
        // ((community.areaName == null) ? "--" : community.areaName) + " " + ((community.address == null) ? "" : community.address)
        java.lang.String communityAreaNameAddress = null;
        // "物业类型：" + ((community.propertyTypeDesc == null) ? "--" : community.propertyTypeDesc)
        java.lang.String stringPropertyTypeDesc = null;
        // ((community != null) ? community.priceYuan : null) + "元/m²"
        java.lang.String communityPriceYuanString = null;
        // (community.price == null) ? "--元/m²" : (community.priceYuan + "元/m²")
        java.lang.String communityPriceJavaLangObjectNullString = null;

        // 0x5 means the community changed (0x1) or a full refresh was requested (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null community all five fields stay null, and every text takes its
                // fallback below.
                if(community != null) {
                    // read community.name
                    communityName = community.getName();
                    // read community.areaName
                    communityAreaName = community.getAreaName();
                    // read community.propertyTypeDesc
                    communityPropertyTypeDesc = community.getPropertyTypeDesc();
                    // read community.address
                    communityAddress = community.getAddress();
                    // read community.price
                    communityPrice = community.getPrice();
                }

                communityNameJavaLangObjectNull = (communityName) == (null);
                communityAreaNameJavaLangObjectNull = (communityAreaName) == (null);
                communityPropertyTypeDescJavaLangObjectNull = (communityPropertyTypeDesc) == (null);
                communityAddressJavaLangObjectNull = (communityAddress) == (null);
                communityPriceJavaLangObjectNull = (communityPrice) == (null);
            // These bits from 0x8 to 0x4000 only record which branch was taken. Of them, only 0x8
            // (price present) is read later, where it gates the price text.
            if((dirtyFlags & 0x5L) != 0) {
                if(communityNameJavaLangObjectNull) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(communityAreaNameJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(communityPropertyTypeDescJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(communityAddressJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(communityPriceJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                // The search field shows "" for a missing name, while the title shows "--".
                communityNameJavaLangObjectNullStringEmpty = communityNameJavaLangObjectNull ? "" : communityName;
                communityNameJavaLangObjectNullString = communityNameJavaLangObjectNull ? "--" : communityName;
                // A null areaName with address "X" gives "-- X"; areaName "A" with a null address
                // gives "A ".
                communityAreaNameAddress = (communityAreaNameJavaLangObjectNull ? "--" : communityAreaName) + (" ") + (communityAddressJavaLangObjectNull ? "" : communityAddress);
                // Puts the property-type label first, followed by the description or "--".
                stringPropertyTypeDesc = ("物业类型：") + (communityPropertyTypeDescJavaLangObjectNull ? "--" : communityPropertyTypeDesc);
        }
        // Whether a price exists is tested on getPrice, but the number shown comes from
        // getPriceYuan.
        if ((dirtyFlags & 0x8L) != 0) {
                // read ((community != null) ? community.priceYuan : null) + ("元/m²")
                communityPriceYuanString = (((community) != (null)) ? community.getPriceYuan() : null) + ("元/m²");
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // A null price gives "--元/m²". Otherwise the value comes from the line above; for
                // example, priceYuan "5" gives "5元/m²".
                communityPriceJavaLangObjectNullString = communityPriceJavaLangObjectNull ? "--元/m²" : communityPriceYuanString;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
                // Both the search field and the title come from the same name, each with its own
                // fallback.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityCommunitySearchEdit, communityNameJavaLangObjectNullStringEmpty);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, communityAreaNameAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunityPrice, communityPriceJavaLangObjectNullString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCommunityTitle, communityNameJavaLangObjectNullString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvType, stringPropertyTypeDesc);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.activityCommunitySearchEdit.setOnClickListener(mCallback2);
            this.clInfo.setOnClickListener(mCallback3);
            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // community != null
        boolean communityJavaLangObjectNull = false;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // community
        com.garrilix.search.net.response.CommunityInfoResponse community = null;
        // handler
        com.garrilix.search.handler.CommunityHandler handler = null;
        // (handler != null) && (community != null)
        boolean handlerJavaLangObjectNullCommunityJavaLangObjectNull = false;
        // community.getCommunityId()
        java.lang.String communityCommunityId = null;

        // These cases match the source ids given to the OnClickListener instances in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // handler
                handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // Source 1 (ivBack) goes to handleBackClearInput. A null handler drops the tap.
                if (handlerJavaLangObjectNull) {

                    // handler.handleBackClearInput(callbackArg_0)
                    handler.handleBackClearInput(callbackArg_0);
                }
                break;
            }
            case 2: {
                // handler
                handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // Source 2 (the search text view) goes to handleBackClick.
                if (handlerJavaLangObjectNull) {

                    // handler.handleBackClick(callbackArg_0)
                    handler.handleBackClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // handler
                handler = mHandler;
                // community
                community = mCommunity;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // community != null
                communityJavaLangObjectNull = (community) != (null);
                // (handler != null) && (community != null)
                handlerJavaLangObjectNullCommunityJavaLangObjectNull = (handlerJavaLangObjectNull) && (communityJavaLangObjectNull);
                // A community tap needs both a handler and a community. If either is null, the tap
                // is ignored; otherwise the handler receives the community id.
                if(handlerJavaLangObjectNullCommunityJavaLangObjectNull) {

                        // community.getCommunityId()
                        communityCommunityId = community.getCommunityId();


                        // handler.onCommunityClick(community.getCommunityId())
                        handler.onCommunityClick(communityCommunityId);
                }
                break;
            }
        }
    }
}
