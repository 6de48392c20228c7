// Part of the stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): an express ad made on the
// device. Its view is a plain labelled block of the slot's express size; render() reports success through the
// listener; showInteractionExpressAd shows the view in a dialog and reports show and dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class LocalExpressAd implements TTNativeExpressAd {
    private final TextView view;
    private final float width;
    private final float height;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    LocalExpressAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        view = new TextView(context);
        view.setText("AD " + slot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(dp(context, width), dp(context, height)));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public View getExpressAdView() {
        return view;
    }

    @Override
    public void render() {
        handler.post(() -> {
            if (!destroyed && listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // the local ad has no dislike menu, so the callback is never asked
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        if (destroyed) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onAdShow(view, 1);
        });
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
    }
}
