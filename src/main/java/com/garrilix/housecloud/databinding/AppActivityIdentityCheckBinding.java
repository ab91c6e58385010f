/*
 * Binds the app_activity_identity_check layout, turning six id lookups into typed final fields,
 * including two TableItemView instances. inflate creates the tree and, if asked, attaches it to a
 * parent, then calls bind. bind finds each view under the root in a fixed order, throws on the
 * first absent id, and builds the object from the results.
 */
package com.garrilix.housecloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrilix.housecloud.R;
import com.wellerel.library.view.TitleBar;
import com.wellerel.library.view.form.TableItemView;

/**
 * A view binding.
 */
public final class AppActivityIdentityCheckBinding implements ViewBinding {
    /**
     * bind casts the bound view to this type, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * This and realName have the same type but separate ids, so each is found independently and
     * they never refer to the same view.
     */
    @NonNull
    public final TableItemView realIdCardNumber;

    @NonNull
    public final TableItemView realName;

    @NonNull
    public final TextView realNameCommit;

    @NonNull
    public final ImageView realNameHeader;

    @NonNull
    public final TitleBar realNameTitleBar;

    /**
     * Reached only through bind, after all six lookups have returned non-null views.
     */
    private AppActivityIdentityCheckBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TableItemView realIdCardNumber,
            @NonNull TableItemView realName, @NonNull TextView realNameCommit,
            @NonNull ImageView realNameHeader, @NonNull TitleBar realNameTitleBar) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.realIdCardNumber = realIdCardNumber;
        this.realName = realName;
        this.realNameCommit = realNameCommit;
        this.realNameHeader = realNameHeader;
        this.realNameTitleBar = realNameTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppActivityIdentityCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppActivityIdentityCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself. If attachToParent were
        // passed straight to the inflater, the parent would be returned instead, and bind would
        // search the wrong tree.
        View root = inflater.inflate(R.layout.app_activity_identity_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppActivityIdentityCheckBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id holding the missing view's id.
        int id;
        // The labelled block lets a single throw serve all six checks. A break skips the return
        // and lands at the name lookup, with id still set to the view that was not found.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.real_id_card_number;
            TableItemView realIdCardNumber = rootView.findViewById(id);
            if (realIdCardNumber == null) {
                break missingId;
            }

            id = R.id.real_name;
            TableItemView realName = rootView.findViewById(id);
            if (realName == null) {
                break missingId;
            }

            id = R.id.real_name_commit;
            TextView realNameCommit = rootView.findViewById(id);
            if (realNameCommit == null) {
                break missingId;
            }

            id = R.id.real_name_header;
            ImageView realNameHeader = rootView.findViewById(id);
            if (realNameHeader == null) {
                break missingId;
            }

            id = R.id.real_name_title_bar;
            TitleBar realNameTitleBar = rootView.findViewById(id);
            if (realNameTitleBar == null) {
                break missingId;
            }

            // Constructor arguments follow field order. Reordering either side would assign views
            // to the wrong fields.
            return new AppActivityIdentityCheckBinding((ConstraintLayout) rootView, bottomLayout,
                    realIdCardNumber, realName, realNameCommit, realNameHeader, realNameTitleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
