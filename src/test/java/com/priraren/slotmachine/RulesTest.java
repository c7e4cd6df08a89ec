/*
 * Checks the rules the game's money and timing rest on: the payout table, thousands formatting,
 * the bet dialog's stake buttons and slider, the shake detector's timing, logo tap counting and
 * the choice of store links. gain() and score() call evaluateSpin directly. The bet dialog helpers
 * share dialogView, which the test sets from the open dialog before calling them.
 */
package com.priraren.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** The rules and branches that the game rests on. */
public class RulesTest extends GameHost {

    /** What evaluateSpin adds to a deposit of 100.00 for these faces. */
    private int gain(int... faces) {
        // The deposit is kept both as a BigDecimal and as a string, so both are reset.
        // intValueExact throws if the gain has a fractional part.
        a.deposit = new BigDecimal("100.00");
        a.depositValue = "100.00";
        score(faces);
        return a.deposit.subtract(new BigDecimal("100.00")).intValueExact();
    }

    @Test
    public void payoutTable_paysMultiplesOfTheBet() {
        launch();
        // At a 2.00 bet each triple gains twice its THREE entry; face 0, for example, gives 600.
        a.bet = new BigDecimal("2.00");
        for (int face = 0; face < 10; face++)
            assertEquals("three of face " + face, 2 * THREE[face], gain(face, face, face));
        assertEquals("one cherry", 2, gain(0, 9, 1));
        assertEquals("two cherries", 4, gain(9, 3, 9));
        // Each gain() starts from 100.00, so the best deposit comes after the face 6 triple: 100 +
        // 2 × 12000 = 24100.00.
        assertEquals("the super jackpot's deposit is the record", "24100.00", saved("Record"));
        assertTrue(prefs().getInt(key("Vittorie"), 0) > 0);
        assertEquals("a loss", 0, gain(0, 1, 3));
        assertEquals("a loss ends the streak", 0, prefs().getInt(key("Vittorie"), -1));
    }

    @Test
    public void formatMoney_separatesThousands() {
        launch();
        // Apostrophes group the thousands, and a leading space and a trailing dollar sign are
        // added. Decimals appear only as given, so 1000 has no cents.
        assertEquals(" 1'234'567.89 $", a.formatMoney("1234567.89"));
        assertEquals(" 123.45 $", a.formatMoney("123.45"));
        assertEquals(" 1'000 $", a.formatMoney("1000"));
    }

    private View dialogView;

    /**
     * Presses a stake button, then checks the bet, the deposit left (30.00 less the bet) and the
     * slider position.
     */
    private void stake(int button, String bet, String deposit, int progress) {
        dialogView.findViewById(button).performClick();
        assertEquals(bet, a.betValue);
        assertEquals("Deposit: " + deposit + " $", text(dialogView, R.id.deposito));
        assertEquals(progress, ((SeekBar) dialogView.findViewById(R.id.seekBar)).getProgress());
    }

    private void slide(int progress, String bet, String deposit) {
        SeekBar bar = dialogView.findViewById(R.id.seekBar);
        // Calls the registered listener as a user drag would, with fromUser true.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        assertEquals(bet, a.betValue);
        assertEquals("Bet: " + bet + " $", text(dialogView, R.id.puntata));
        assertEquals(deposit, a.depositValue);
    }

    @Test
    public void betDialog_stakeButtonsAndSlider() {
        launch();
        a.betButton.performClick();
        dialogView = shadowOf(dialog()).getView();
        assertEquals(2, ((SeekBar) dialogView.findViewById(R.id.seekBar)).getProgress());
        // Plus buttons add 1, 5 or 10 and minus buttons subtract them. The bet is held between
        // 1.00 and the whole 30.00, so 27 + 10 stops at 30 and 4 − 10 stops at 1.
        stake(R.id.uno, "2.00", "28.00", 5);
        stake(R.id.dieci, "12.00", "18.00", 39);
        stake(R.id.cinque, "17.00", "13.00", 55);
        stake(R.id.dieci, "27.00", "3.00", 89);
        stake(R.id.dieci, "30.00", "0.00", 100);
        stake(R.id.cinque, "30.00", "0.00", 100);
        stake(R.id.uno, "30.00", "0.00", 100);
        stake(R.id.diecim, "20.00", "10.00", 65);
        stake(R.id.cinquem, "15.00", "15.00", 49);
        stake(R.id.unom, "14.00", "16.00", 45);
        stake(R.id.diecim, "4.00", "26.00", 12);
        stake(R.id.diecim, "1.00", "29.00", 0);
        stake(R.id.cinquem, "1.00", "29.00", 0);
        stake(R.id.unom, "1.00", "29.00", 0);
        stake(R.id.cinque, "6.00", "24.00", 19);
        stake(R.id.cinquem, "1.00", "29.00", 0);

        // The slider runs from progress 0 at the 1.00 minimum to 100 at the whole 30.00.
        // depositValue follows the slider until the dialog is confirmed.
        slide(100, "30.00", "0.00");
        slide(0, "1.00", "29.00");
        slide(20, "6.60", "23.40");
        slide(50, "15.00", "15.00");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("the deposit is settled", "30.00", a.depositValue);
        assertEquals("Bet: 15.00 $", text(R.id.puntataText));
    }

    @Test
    public void shakeDetector_aSlowJumpStartsOver() throws InterruptedException {
        launch();
        // On a fresh launch, readings 13, 0, 13 spin. Here a 250 ms real-time pause follows the
        // first two; after it the fourth reading does not spin, and the fifth does.
        jump(13);
        jump(0);
        Thread.sleep(250);
        jump(13);
        jump(0);
        jump(13);
        jump(0);
        assertFalse(a.spinning);
        jump(13);
        assertTrue(a.spinning);
    }

    @Test
    public void logoTaps_countAndTimers() {
        launch();
        // Eight taps reset the count to 0. Five seconds of looper time then lets any pending tap
        // timer run out before the next round.
        for (int k = 0; k < 8; k++)
            a.logoImage.performClick();
        assertEquals("an eighth tap starts over", 0, a.bonusCount);
        idle(5000);
        a.logoImage.performClick();
        idle(4000);
        for (int k = 0; k < 6; k++)
            a.logoImage.performClick();
        assertEquals(7, a.bonusCount);
        idle(2000);
        assertEquals("seven taps past five seconds", 0, a.bonusCount);
        assertEquals(R.drawable.logo, image(a.logoImage));
    }

    private void install(String packageName) {
        // Adds a package to the shadow package manager, so a later launch sees it as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private String store(int button) {
        select(R.id.info);
        click(dialog(), button);
        // getNextStartedActivity also removes the intent, so each call reads only the link from
        // its own click.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void stores_amazonOnlyWithoutGooglePlay() {
        // With only com.amazon.venezia installed, both buttons use amzn links. Once
        // com.android.vending is also installed, a relaunch goes back to market links.
        install("com.amazon.venezia");
        launch();
        assertEquals("amzn://apps/android?p=com.priraren.slotmachine", store(DialogInterface.BUTTON_POSITIVE));
        assertEquals("amzn://apps/android?showAll=1&p=com.priraren.slotmachine", store(DialogInterface.BUTTON_NEUTRAL));
        install("com.android.vending");
        launch();
        assertEquals("market://details?id=com.priraren.slotmachine", store(DialogInterface.BUTTON_POSITIVE));
    }
}
