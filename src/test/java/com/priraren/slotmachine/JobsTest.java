/*
 * Each test launches a fresh activity, does one thing a player does through GameHost's helpers,
 * and asserts on what the player sees and what is saved. That covers labels, toasts, dialogs, reel
 * flags, sounds and Base64-coded preferences. At launch the deposit is 30.00 and the bet 1.00, so
 * one paid pull leaves 29.00, and most expected amounts follow from those two figures.
 */
package com.priraren.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.security.Permission;

/** One test for each thing the player does with the game. */
public class JobsTest extends GameHost {

    @Test
    public void launch_opensTheSlotMachine() throws InterruptedException {
        launch();
        assertEquals("Deposit: 30.00 $", text(R.id.depositoText));
        assertEquals("Bet: 1.00 $", text(R.id.puntataText));
        assertEquals("Good luck!", ShadowToast.getTextOfLatestToast());
        assertEquals("Rules of Slot Machine", shadowOf(dialog()).getTitle().toString());
        assertTrue(dialog().isShowing());
        // adId is set without the looper being idled, so this waits in real time, up to 100 sleeps
        // of 20 ms.
        for (int k = 0; k < 100 && a.adId == null; k++)
            Thread.sleep(20);
        assertNotNull(a.adId);
        // The stub AdvertisingIdClient reads this secure setting, so the next run reports tracking
        // as limited. run() is called directly on the test thread.
        Settings.Secure.putInt(a.getContentResolver(), "limit_ad_tracking", 1);
        new AdvertisingIdLoader(a).run();
        assertEquals("limited ad tracking blanks the id", " ", a.adId);
    }

    @Test
    public void pullTheLever_betsSpinsAndScores() {
        launch();
        // A 150 pixel downward swipe pulls the lever and takes the 1.00 bet before any reel stops.
        swipe(150);
        assertEquals("29.00", saved("Deposito"));
        assertEquals("Deposit: 29.00 $", text(R.id.depositoText));
        assertTrue(a.spinning && a.reel2Running && a.reel3Running);
        assertTrue(players.get(0).isPlaying());
        swipe(150);
        assertEquals("no pull while a reel turns", "29.00", a.depositValue);
        untilStopped();
        // The expected payout is worked out from whatever faces the reels stopped on. Three alike
        // pay THREE[face]; otherwise each cherry (face 9) pays one, at a 1.00 bet. Faces 9, 3, 9
        // give 2, so 31.00; faces 4, 4, 4 give 10, so 39.00.
        int[] f = {reel(0).getDisplayedChild(), reel(1).getDisplayedChild(), reel(2).getDisplayedChild()};
        int cherries = (f[0] == 9 ? 1 : 0) + (f[1] == 9 ? 1 : 0) + (f[2] == 9 ? 1 : 0);
        int pays = f[0] == f[1] && f[1] == f[2] ? THREE[f[0]] : cherries;
        // setScale(2) matters because BigDecimal.equals compares scale too, so 31 and 31.00 would
        // not be equal.
        assertEquals(new BigDecimal(29 + pays).setScale(2), a.deposit);
        assertEquals(a.depositValue, saved("Deposito"));
        assertEquals(R.drawable.vai, image(a.leverImage));
    }

    @Test
    public void shake_spins() {
        launch();
        shake();
        assertTrue(a.spinning);
        assertEquals("29.00", a.depositValue);
        shake();
        assertEquals("no shake while a reel turns", "29.00", a.depositValue);
    }

    @Test
    public void betButton_choosesTheBet() {
        launch();
        // The dialog shows the deposit left after the current bet, 30.00 less 1.00. The cinque
        // button adds 5.00, making the bet 6.00.
        a.betButton.performClick();
        View view = shadowOf(dialog()).getView();
        assertEquals("Deposit: 29.00 $", text(view, R.id.deposito));
        view.findViewById(R.id.cinque).performClick();
        assertEquals("Bet: 6.00 $", text(view, R.id.puntata));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bet: 6.00 $", text(R.id.puntataText));
        swipe(150);
        // The confirmed bet is taken on the next pull: 30.00 less 6.00.
        assertEquals("24.00", saved("Deposito"));
    }

    @Test
    public void bonuses_superSpinAndFreeExtraSpins() {
        launch();
        // Scoring 5, 5, 5 directly sets up the super spin with no pull. The bet button stays
        // disabled until the reels stop again.
        score(5, 5, 5);
        assertEquals("Super spin!", text(R.id.vincitaText));
        assertFalse(a.betButton.isEnabled());
        // A fast spin turns the reels an even number of faces: from 0 it cannot stop on 5, 5, 5.
        for (int n = 0; n < 3; n++)
            reel(n).setDisplayedChild(0);
        idle(1500);
        assertTrue("the super spin starts by itself", a.spinning);
        assertEquals("the bet is credited", "30.00", a.depositValue);
        untilStopped();
        assertTrue(a.betButton.isEnabled());

        // Triple 2 grants three free spins. While they remain, the bet button shows a toast
        // instead of the bet dialog.
        score(2, 2, 2);
        assertEquals("3 extra spins", text(R.id.vincitaText));
        a.betButton.performClick();
        assertEquals("3 extra spins", ShadowToast.getTextOfLatestToast());
        // Captured after the super spin has been scored, since that spin may have paid.
        String deposit = a.depositValue;
        swipe(-150);
        assertFalse(a.spinning);
        assertEquals("an upward swipe spends no extra spin", 3, a.extraSpins);
        assertEquals(deposit, a.depositValue);
        swipe(150);
        assertTrue(a.spinning);
        assertEquals(2, a.extraSpins);
        assertEquals("an extra spin is free", deposit, a.depositValue);
        assertEquals("2 extra spins", text(R.id.vincitaText));
    }

    @Test
    public void gameOver_resetsTheCabinet() {
        launch();
        // Both the BigDecimal and the string form are set, so the deposit is below the 1.00 bet.
        // Faces 0, 1, 3 are a loss with no cherry.
        a.deposit = new BigDecimal("0.50");
        a.depositValue = "0.50";
        score(0, 1, 3);
        assertTrue(a.gameOver);
        assertEquals(View.INVISIBLE, a.leverImage.getVisibility());
        assertFalse(a.betButton.isEnabled());
        assertEquals(R.drawable.perso, shadowOf(a.slotLayout.getBackground()).getCreatedFromResId());
        swipe(150);
        shake();
        assertFalse("no pull once the game is over", a.spinning);
        // After 1500 ms of looper time the cabinet goes back to the launch deposit and its normal
        // background.
        idle(1500);
        assertFalse(a.gameOver);
        assertEquals(R.drawable.cabinet_high, shadowOf(a.slotLayout.getBackground()).getCreatedFromResId());
        assertEquals("30.00", saved("Deposito"));
        assertEquals(View.VISIBLE, a.leverImage.getVisibility());
        assertTrue(a.betButton.isEnabled());
    }

    @Test
    public void menuReset_restoresDepositAndClearsTheSpin() {
        launch();
        swipe(150);
        select(R.id.reset);
        assertEquals("30.00", saved("Deposito"));
        assertEquals("Bet: 1.00 $", text(R.id.puntataText));
        assertFalse(a.spinning || a.reel2Running || a.reel3Running);
        // Fifteen seconds of looper time gives every stopper and settle timer already scheduled
        // the chance to fire.
        idle(15000);
        assertEquals("the cleared spin is not scored", "30.00", a.depositValue);
    }

    @Test
    public void menuSoundAndShake_toggle() {
        launch();
        // menu() builds a fresh menu each time, so the item is fetched again after toggling to see
        // its new title, icon and check.
        MenuItem music = menu(R.id.music);
        assertTrue(music.isChecked());
        a.onOptionsItemSelected(music);
        music = menu(R.id.music);
        assertFalse(music.isChecked());
        assertEquals("Sound off", music.getTitle().toString());
        assertEquals(R.drawable.nomusic, shadowOf(music.getIcon()).getCreatedFromResId());
        swipe(150);
        untilStopped();
        // With sound off, none of the created players is started during the spin, so each one
        // stays PREPARED.
        for (MediaPlayer player : players)
            assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());

        select(R.id.shake);
        assertEquals("Shake off", menu(R.id.shake).getTitle().toString());
        assertFalse(menu(R.id.shake).isChecked());
        shake();
        assertFalse(a.spinning);
    }

    @Test
    public void menuRecord_showsTheRecord() {
        launch();
        // The record starts equal to the 30.00 launch deposit.
        select(R.id.record);
        assertEquals("Record: 30.00 $", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void menuRules_showsThePayouts() {
        launch();
        AlertDialog atLaunch = dialog();
        // Choosing Rules builds a new dialog instead of reusing the one shown at launch.
        select(R.id.rules);
        assertNotSame(atLaunch, dialog());
        assertTrue(dialog().isShowing());
        // The payout text is the first child of the dialog's custom view.
        String rules = ((TextView) ((ViewGroup) shadowOf(dialog()).getView()).getChildAt(0)).getText().toString();
        assertTrue(rules.contains("Super jackpot 12000"));
    }

    @Test
    public void menuInfo_aboutStoresAndPicture() {
        launch();
        select(R.id.info);
        assertEquals("Version: 1.0\n\nMade by Mario Bianchi.", shadowOf(dialog()).getMessage().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.priraren.slotmachine", shadowOf(a).getNextStartedActivity().getDataString());
        select(R.id.info);
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);
        // Uri.encode turns the space in the search term into %20.
        assertEquals("market://search?q=pub:Mario%20Bianchi", shadowOf(a).getNextStartedActivity().getDataString());
        // With the two openings above, Info has now been chosen twelve times. The test expects a
        // 120 ms vibration and a picture in place of the text.
        for (int k = 3; k <= 12; k++)
            select(R.id.info);
        assertEquals(120, shadowOf(a.getSystemService(Vibrator.class)).getMilliseconds());
        assertTrue(shadowOf(dialog()).getView() instanceof ImageView);
    }

    @Test
    public void backKey_savesAndLeaves() {
        launch();
        // dieci raises the 1.00 bet to 11.00 before leaving, so the saved deposit shows that an
        // unplayed bet costs nothing.
        a.betButton.performClick();
        shadowOf(dialog()).getView().findViewById(R.id.dieci).performClick();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        select(R.id.music);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = dialog();
        assertEquals("Leave Slot Machine?", shadowOf(exit).getMessage().toString());
        // The security manager lets every permission through, including removing itself in the
        // finally block. It turns System.exit into a SecurityException, so the exit button cannot
        // end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            click(exit, DialogInterface.BUTTON_POSITIVE);
            fail("the game did not leave");
        } catch (SecurityException left) {
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(a.isFinishing());
        assertEquals("a bet not played costs nothing", "30.00", saved("Deposito"));

        // A second launch reads what was saved on exit. The rules dialog is expected not to open
        // again, so the latest dialog is still the exit one.
        launch();
        assertSame("the rules no longer open", exit, dialog());
        assertEquals("Deposit: 30.00 $", text(R.id.depositoText));
        assertEquals("Sound off", menu(R.id.music).getTitle().toString());
    }

    @Test
    public void logo_sevenTapsShowTheEasterPicture() {
        launch();
        // Seven quick taps, then two seconds of looper time. RulesTest covers seven taps spread
        // over more than five seconds.
        for (int k = 0; k < 7; k++)
            a.logoImage.performClick();
        idle(2000);
        assertEquals(R.drawable.easter, image(a.logoImage));
    }

    @Test
    public void rotation_rebuildsTheBanner() {
        launch();
        LinearLayout banner = a.findViewById(R.id.adViewLayout);
        View first = banner.getChildAt(0);
        // A copy of the current configuration, turned to landscape. assertSame shows the activity
        // handles the change itself rather than being recreated.
        Configuration turned = new Configuration(a.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertSame(a, controller.get());
        // The banner layout ends with exactly one AdView, and it is not the one it had before.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertNotSame(first, banner.getChildAt(0));
    }

    @Test
    public void pauseAndResume() {
        launch();
        // Pausing clears FLAG_KEEP_SCREEN_ON. A swipe still spins, but no pull sound plays.
        controller.pause();
        assertTrue(a.paused);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        swipe(150);
        assertTrue(a.spinning);
        assertFalse("paused is silent", players.get(0).isPlaying());
        untilStopped();
        controller.resume();
        assertFalse(a.paused);
        // Resume sets the flag again and registers the accelerometer listener; pause followed by
        // stop leaves no listener.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertFalse(sensors().getListeners().isEmpty());
        controller.pause().stop();
        assertTrue(sensors().getListeners().isEmpty());
    }

    @Test
    public void playGames_nothingSentWhenSignedOut() {
        launch();
        // Faces 9, 0, 1 hold one cherry and pay 1.00 at the 1.00 bet. Six scores take the deposit
        // from 30.00 to 36.00, the new record, while the win streak stops counting at five.
        for (int k = 0; k < 6; k++)
            score(9, 0, 1);
        assertEquals("the streak stops at five", 5, prefs().getInt(key("Vittorie"), 0));
        assertEquals("36.00", saved("Record"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
