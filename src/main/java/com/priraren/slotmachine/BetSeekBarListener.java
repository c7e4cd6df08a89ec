package com.priraren.slotmachine;

import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Maps seek-bar progress 0 to 100 onto a bet taken from totalDeposit. Every branch sets deposit to
 * what is left of totalDeposit.
 */
class BetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;
    final BigDecimal totalDeposit;
    final BigDecimal stepAmount;
    final BigDecimal largeStep;
    final TextView depositView;
    final TextView stakeView;

    BetSeekBarListener(MainActivity mainActivity, BigDecimal totalDeposit, BigDecimal stepAmount, BigDecimal largeStep, TextView depositView, TextView stakeView) {
        this.activity = mainActivity;
        this.totalDeposit = totalDeposit;
        this.stepAmount = stepAmount;
        this.largeStep = largeStep;
        this.depositView = depositView;
        this.stakeView = stakeView;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags recompute amounts. The stake buttons call setProgress themselves, and
        // this check keeps their values from being overwritten.
        if (fromUser) {
            // The ends are fixed: 100 stakes everything, and 0 stakes exactly one unit.
            if (progress == 100) {
                this.activity.bet = this.totalDeposit;
                this.activity.deposit = MainActivity.zeroAmount;
            } else if (progress == 0) {
                this.activity.bet = MainActivity.oneAmount;
                this.activity.deposit = this.totalDeposit.subtract(MainActivity.oneAmount);
            } else if (progress < 50) {
                this.activity.bet = this.stepAmount.multiply(BigDecimal.valueOf(progress * 2)).add(MainActivity.oneAmount).abs().setScale(2, RoundingMode.CEILING);
                this.activity.deposit = this.totalDeposit.subtract(this.activity.bet).abs().setScale(2, RoundingMode.CEILING);
            } else {
                this.activity.bet = this.largeStep.multiply(BigDecimal.valueOf(progress)).abs().setScale(2, RoundingMode.CEILING);
                this.activity.deposit = this.totalDeposit.subtract(this.activity.bet).abs().setScale(2, RoundingMode.CEILING);
            }
            // The labels are formatted from these strings, so they must be updated first.
            this.activity.depositValue = String.valueOf(this.activity.deposit);
            this.activity.betValue = String.valueOf(this.activity.bet);
            this.depositView.setText(this.activity.getString(R.string.deposito) + this.activity.formatMoney(this.activity.depositValue));
            this.stakeView.setText(this.activity.getString(R.string.puntata) + this.activity.formatMoney(this.activity.betValue));
        }
    }
}
