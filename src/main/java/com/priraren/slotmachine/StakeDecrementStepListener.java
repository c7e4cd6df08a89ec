package com.priraren.slotmachine;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Returns five units from bet to deposit while the bet is above six. Otherwise it lowers the bet
 * to the one-unit minimum. The seek bar follows the new bet.
 */
class StakeDecrementStepListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView depositView;
    final TextView stakeView;
    final BigDecimal step;
    final SeekBar seekBar;

    StakeDecrementStepListener(MainActivity mainActivity, TextView depositView, TextView stakeView, BigDecimal bigStep, SeekBar seekBar) {
        this.activity = mainActivity;
        this.depositView = depositView;
        this.stakeView = stakeView;
        this.step = bigStep;
        this.seekBar = seekBar;
    }

    @Override
    public void onClick(View view) {
        // The threshold is five plus one, so after subtracting five the bet stays above one, e.g.
        // 8.00 becomes 3.00.
        if (this.activity.bet.compareTo(MainActivity.fiveAmount.add(MainActivity.oneAmount)) == 1) {
            this.activity.bet = this.activity.bet.subtract(MainActivity.fiveAmount);
            this.activity.deposit = this.activity.deposit.add(MainActivity.fiveAmount);
            this.activity.depositValue = String.valueOf(this.activity.deposit);
            this.activity.betValue = String.valueOf(this.activity.bet);
            this.depositView.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
            this.stakeView.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
            // The quotient keeps bet's scale and rounds up, then one is subtracted, e.g. 3.00 /
            // 0.50 gives 6.00, so the position is 5.
            this.activity.betStep = this.activity.bet.divide(this.step, RoundingMode.CEILING).intValue() - 1;
            this.seekBar.setProgress(this.activity.betStep);
        } else if (this.activity.bet.compareTo(MainActivity.oneAmount) > -1) {
            this.activity.deposit = this.activity.deposit.add(this.activity.bet.subtract(MainActivity.oneAmount));
            this.activity.bet = MainActivity.oneAmount;
            this.activity.depositValue = String.valueOf(this.activity.deposit);
            this.activity.betValue = String.valueOf(this.activity.bet);
            this.depositView.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
            this.stakeView.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
            this.activity.betStep = 0;
            this.seekBar.setProgress(0);
        }
    }
}
