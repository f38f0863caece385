/*
 * Opens RechargeActivity from a utilities tile, passing the tile's type number as the int extra
 * "type". The adapter's context both builds the intent and starts it.
 */
package com.dornevia.digitalservices.member_activities;

import android.content.Intent;
import android.view.View;

public final class UtilityClickListener implements View.OnClickListener{

    public final UtilitiesActivity.UtilitiesAdapter adapter;
    public final int type;

    public UtilityClickListener(UtilitiesActivity.UtilitiesAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, RechargeActivity.class);
        intent.putExtra("type", type);
        adapter.context.startActivity(intent);
    }
}
