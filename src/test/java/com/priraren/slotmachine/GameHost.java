/*
 * Launches MainActivity under Robolectric with a shadow accelerometer and drives it as a player
 * would, through touches, sensor readings, reel faces, menus and dialogs. host() runs before each
 * test and hooks ShadowMediaPlayer, so every sound the activity creates lands in players. launch()
 * then sets controller and a, which nearly every other helper dereferences, so it has to come
 * first. Preference keys and values are stored Base64-coded, and key() and saved() apply the same
 * coding to read them.
 */
package com.priraren.slotmachine;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Launches MainActivity under Robolectric and drives it as a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHost {
    /** Three of a kind pays these times the bet, by face. */
    static final int[] THREE = {300, 5, 0, 700, 10, 0, 12000, 30, 20, 3};

    /** The sounds in the order onCreate makes them: pull, transition, coin, extra spins, super spin. */
    final List<MediaPlayer> players = new ArrayList<>();
    ActivityController<MainActivity> controller;
    MainActivity a;
    /**
     * One shadow sensor per test instance. launch() registers it after create() has set a, because
     * sensors() goes through a, and before start() and resume(), so it is in place for those later
     * lifecycle steps.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    @Before
    public void host() {
        // Every media source reports a 100 ms duration and a zero preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Keeps players in creation order, which is what lets a test take the pull sound as
        // players.get(0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    MainActivity launch() {
        // Cleared so that a second launch in the same test sees only the new activity's sounds.
        players.clear();
        controller = Robolectric.buildActivity(MainActivity.class).create();
        a = controller.get();
        sensors().addSensor(accelerometer);
        controller.start().resume().visible();
        return a;
    }

    ShadowSensorManager sensors() {
        return shadowOf(a.getSystemService(SensorManager.class));
    }

    void idle(long millis) {
        // Moves the main looper's clock on by millis, running the Handler posts and CountDownTimer
        // callbacks that fall due along the way.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger drawn dy pixels down (up when negative) over the reels. */
    void swipe(int dy) {
        // All events share down time t. With dy = 150 the moves are at y 237.5, 275 and 312.5, and
        // the finger lifts at 350, 40 ms after touching.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int k = 1; k <= 3; k++)
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 100, 200 + dy * k / 4f, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    void untilStopped() {
        // Polls in 500 ms steps, the length of the settle timer, for at most 60 steps (30 s of
        // looper time). It returns quietly if a reel is still turning after that.
        for (int k = 0; k < 60 && (a.spinning || a.reel2Running || a.reel3Running); k++)
            idle(500);
    }

    /** One accelerometer reading whose axis sum is x. */
    void jump(float x) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{x, 0, 0}).build());
    }

    void shake() {
        jump(13);
        jump(0);
        jump(13);
    }

    ViewFlipper reel(int n) {
        return a.findViewById(new int[]{R.id.view_flipper1, R.id.view_flipper2, R.id.view_flipper3}[n]);
    }

    /** Stops the reels on these faces and scores them. */
    void score(int... faces) {
        for (int n = 0; n < 3; n++)
            reel(n).setDisplayedChild(faces[n]);
        a.evaluateSpin();
    }

    /** The options menu as the framework fills and prepares it when the player opens it. */
    MenuItem menu(int id) {
        // The anchor only gives PopupMenu a view to hang on. A fresh menu is filled on each call,
        // so titles, icons and checks reflect the activity at that moment, and an item fetched
        // earlier goes stale.
        PopupMenu popup = new PopupMenu(a, a.depositText);
        a.onCreateOptionsMenu(popup.getMenu());
        a.onPrepareOptionsMenu(popup.getMenu());
        return popup.getMenu().findItem(id);
    }

    void select(int id) {
        a.onOptionsItemSelected(menu(id));
    }

    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, such as starting an activity,
        // before the test checks the result.
        shadowOf(getMainLooper()).idle();
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    String text(int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static String key(String plain) {
        // getBytes() uses the platform default charset, and NO_WRAP keeps a trailing newline out
        // of the key.
        return Base64.encodeToString(plain.getBytes(), Base64.NO_WRAP);
    }

    SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(a);
    }

    String saved(String name) {
        return new String(Base64.decode(prefs().getString(key(name), ""), Base64.DEFAULT));
    }
}
