/*
 * Returns the tapped bank to BankDetails' caller. The tapped adapter item is looked up in the name
 * list, and that index picks the matching IIN from the parallel list. Both go out as the "bn" and
 * "iinno" extras with result code -1 (RESULT_OK), and then the screen finishes. indexOf returns
 * the first match, so duplicate names all map to the first IIN.
 */
package com.dornevia.digitalservices.constant;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class BankItemClickListener implements AdapterView.OnItemClickListener {
    public final BankDetails activity;
    public final ArrayList bankNames;
    public final ArrayList iinNumbers;

    public BankItemClickListener(BankDetails activity, ArrayList bankNames, ArrayList iinNumbers) {
        this.activity = activity;
        this.bankNames = bankNames;
        this.iinNumbers = iinNumbers;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        intent.putExtra("bn", (String) this.bankNames.get(this.bankNames.indexOf(this.activity.bankAdapter.getItem(i))));
        intent.putExtra("iinno", (String) this.iinNumbers.get(this.bankNames.indexOf(this.activity.bankAdapter.getItem(i))));
        // The result must be set before finish so the caller receives it.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
