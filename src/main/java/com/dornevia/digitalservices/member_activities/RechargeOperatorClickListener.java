/*
 * Handles a tap on one operator row of the recharge screen's operator list. It closes the operator
 * dialog, shows the chosen name, stores the operator id on the activity, then queues a GET for
 * that operator's code. The reply goes to RechargeOperatorResponse and errors go to
 * SilentErrorListener.
 */
package com.dornevia.digitalservices.member_activities;

import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.StringRequest;

import util.VolleySingleton;

import app.network.RechargeOperatorResponse;
import app.network.SilentErrorListener;

public final class RechargeOperatorClickListener implements View.OnClickListener {

    public final RechargeActivity.OperatorAdapter owner;
    public final String name, operatorId;

    public RechargeOperatorClickListener(RechargeActivity.OperatorAdapter owner, String name, String operatorId) {
        this.owner = owner;
        this.name = name;
        this.operatorId = operatorId;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's context is cast to RechargeActivity, so this listener only works for
        // adapters built with that activity as their context; any other context throws
        // ClassCastException.
        RechargeActivity activity = (RechargeActivity) owner.context;
        String name = this.name;
        String operatorId = this.operatorId;
        activity.operatorDialog.dismiss();
        activity.operatorText.setText(name);
        activity.operatorId = operatorId;
        // The URL reads activity.operatorId, so the assignment just above must come first.
        String url = new StringBuilder("https://members.example/android.asmx/GetOperatorCode?OperatorId=").append(activity.operatorId).append("")
                .toString();
        Log.d("resonse", url);
        // In Volley, method 0 is GET.
        StringRequest request = new StringRequest(0, url, new RechargeOperatorResponse(activity), new SilentErrorListener());
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }

}
