/*
 * Centered dialog listing coin amounts in a vertical RecyclerView, with the initially checked coin
 * taken from the checkedCoin argument. Confirm passes the adapter's selected coin to the
 * registered callback, while cancel does not; both then dismiss. A selection is reported only if
 * setCallback was called before confirm is pressed and the list was built.
 */
package com.alraro.support;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alraro.main.R;

public class CoinPickerDialog extends BaseDialogFragment implements View.OnClickListener {
    private LiveTimeChargeAdapter coinAdapter;
    private RecyclerView recyclerView;
    private Callback callback;

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getStyle() {
        return R.style.ModuleBaseDialog;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_live_room_coin_picker;
    }

    @Override
    protected void configureWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed width of 280dp converted to pixels, with the height wrapping the content.
        layoutParams.width = DensityUtil.dp2px(280);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        Bundle arguments = getArguments();
        // Without arguments the buttons still work, but no list or adapter is created, so confirm
        // reports nothing.
        if (null == arguments) {
            return;
        }
        // Defaults to 0 when the argument is missing.
        int checkedCoin = arguments.getInt("checkedCoin", 0);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        coinAdapter = new LiveTimeChargeAdapter(context, checkedCoin);
        recyclerView.setAdapter(coinAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // cancel only dismisses
        } else if (id == R.id.btn_confirm) {
            confirmSelection();
        }
        // Runs for every click this listener receives, after any confirm callback.
        dismissDialog();
    }

    private void confirmSelection() {
        if (null != coinAdapter && null != callback) {
            callback.callback(coinAdapter.getSelectedCoin());
        }
    }

    @Override
    public void onDestroy() {
        // Drops the callback so the destroyed dialog no longer holds a reference to it.
        callback = null;
        super.onDestroy();
    }
}
