/*
 * A bottom-anchored, full-width dialog with two choices and a cancel button. Each choice posts an
 * EventMessage carrying its target string on the default EventBus and then closes, so the caller
 * learns the choice only through an event subscriber.
 */
package com.garrilix.main.mine.fragment;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garrilix.base.event.EventMessage;
import com.garrilix.main.databinding.MainDialogFragmentCallChooseBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet asking the owner how to call about their own house: through a virtual number or
 * with the real one. The choice is posted as CALL_WITH_VIRTUAL_NUMBER or CALL_WITH_REAL_NUMBER.
 */
public class CallChooseDialogFragment extends DialogFragment {

    public static DialogFragment newInstance(Bundle bundle) {
        CallChooseDialogFragment fragment = new CallChooseDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainDialogFragmentCallChooseBinding binding = MainDialogFragmentCallChooseBinding.inflate(inflater, container, false);
        // These posted strings are what subscribers match on; changing one here stops any receiver
        // from recognising it.
        binding.callVirtual.setOnClickListener(v -> choose("CALL_WITH_VIRTUAL_NUMBER"));
        binding.callReal.setOnClickListener(v -> choose("CALL_WITH_REAL_NUMBER"));
        binding.callCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The setup runs in onStart, after super.onStart, when the dialog's window exists. The
        // null checks skip the setup if there is no dialog or window.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Setting the width through the window attributes makes the sheet span the screen
            // instead of wrapping its content.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    private void choose(String target) {
        // The event is posted before dismissing, so it goes out even though the fragment then
        // closes.
        EventBus.getDefault().post(new EventMessage(target));
        dismiss();
    }
}
