/*
 * Shows a fixed prize of 10 under a scratch card. Once the reported scratched amount passes 0.36,
 * it shows a cashback toast a single time per activity instance.
 */
package com.dornevia.digitalservices.wallet;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.dornevia.advannenidhi.R;

import androidx.appcompat.app.AppCompatActivity;

public class CashBackActivity extends AppCompatActivity {

  public TextView wonText;
public  String prize;
  /**
   * Set on the first crossing of the threshold, because the percent callback keeps firing as the
   * user scratches.
   */
  private boolean cashBackToastShown;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cash_back);
    wonText = findViewById(R.id.cashBack_won);
    prize="10";
    ScratchView scratchView = findViewById(R.id.scratch_view);
    scratchView.setRevealListener(new ScratchView.IRevealListener() {
      @Override
      public void onRevealed(ScratchView scratchView) {

      }

      @Override
      public void onRevealPercentChangedListener(ScratchView scratchView, final float percent) {

        if(percent>0.36 && !cashBackToastShown){
          cashBackToastShown = true;
          Toast.makeText(CashBackActivity.this, "You've won\n₹"+prize+" Cashback \non DigiPay", Toast.LENGTH_LONG).show();
        }
      }
    });
    // The prize text beneath the scratch layer is set right away, and scratching only uncovers it.
    String wonDigitalPay = "You've won\n₹"+prize;
    wonText.setText(wonDigitalPay);


  }
}
