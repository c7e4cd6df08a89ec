/*
 * Runs a three-reel slot machine on one screen and keeps a two-decimal balance, a bet, a best
 * balance and a win streak in shared preferences. A downward fling (onFling) or startSpin works
 * out step counts and timings for each reel, charges the bet through placeBet, marks the reels as
 * running and posts three stopper runnables. spinReel1–3 then move each reel one symbol at a time
 * with slide animations that grow longer. When no reel is running any more, evaluateSpin pays by
 * symbol through awardPrize, which can also grant refunded extra spins or a super spin.
 * showBetDialog changes the bet, and the lifecycle callbacks manage the ads, sounds and shake
 * sensor.
 */
package com.priraren.slotmachine;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MainActivity extends BaseGameActivity implements GestureDetector.OnGestureListener {

    //Google services
    private static final int RESULT_CODE_GPS = 1001;
    /**
     * Request code for the leaderboard screen opened by showRecord; RESULT_CODE_GPS above is the
     * request code for the Play services error dialog.
     */
    private static final int REQUEST_ACHIEVEMENTS =5001;
    /**
     * Set when the installer package or an installed package matches the checked store package, or
     * the device model check passes, and cleared again in onCreate if the Play Store package is
     * present.
     */
    boolean amazonInstall = false;


    //Money values
    static final BigDecimal zeroAmount = BigDecimal.ZERO.setScale(2, RoundingMode.CEILING);
    /**
     * Every amount has scale 2, so results print with two decimals. setScale on a whole number
     * only appends zeros, so CEILING never rounds any of these constants.
     */
    static final BigDecimal oneAmount = BigDecimal.ONE.setScale(2, RoundingMode.CEILING);
    static final BigDecimal twoAmount = BigDecimal.valueOf(2).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal threeAmount = BigDecimal.valueOf(3).setScale(2, RoundingMode.CEILING);
    static final BigDecimal fiveAmount = BigDecimal.valueOf(5).setScale(2, RoundingMode.CEILING);
    static final BigDecimal tenAmount = BigDecimal.TEN.setScale(2, RoundingMode.CEILING);
    private static final BigDecimal twentyAmount = BigDecimal.valueOf(20).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal thirtyAmount = BigDecimal.valueOf(30).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal hundredAmount = BigDecimal.valueOf(100).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal threeHundredAmount = BigDecimal.valueOf(300).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal sevenHundredAmount = BigDecimal.valueOf(700).setScale(2, RoundingMode.CEILING);
    private static final BigDecimal twelveThousandAmount = BigDecimal.valueOf(12000).setScale(2, RoundingMode.CEILING);

    //Reel1
    int reel1Duration = 0;
    /**
     * For each reel, Steps counts the flips still to make, Step is the milliseconds added to each
     * flip's animation, and Duration is the current animation length. The three values are set
     * together in onFling or startSpin.
     */
    int reel1Steps = 0;
    private int reel1Step = 0;
    /**
     * Acts as reel 1's running flag. Together with reel2Running and reel3Running it blocks new
     * pulls in onFling, and evaluateSpin does nothing until all three are false.
     */
    boolean spinning = false;

    //Reel2
    int reel2Duration = 0;
    int reel2Steps = 0;
    private int reel2Step = 0;
    boolean reel2Running = false;

    //Reel3
    int reel3Duration = 0;
    int reel3Steps = 0;
    private int reel3Step = 0;
    boolean reel3Running = false;

    //Sounds
    private MediaPlayer pullSound =null, transitionSound =null, coinSound =null;
    private MediaPlayer extraSpinSound =null, superSpinSound =null;

    //Ads
    boolean paused;
    private AdRequest adRequest;
    private AdView adView;

    //Text values
    private Typeface t;
    Toast toast;
    private TextView winText;
    /**
     * Text copies of deposit and bet, updated whenever the BigDecimal values change; depositValue
     * is the form passed to saveDeposit and formatMoney.
     */
    String depositValue, betValue = "1.00";
    /**
     * Highest balance reached, kept as text. It is saved through crypt and compared as a double in
     * awardPrize.
     */
    private String recordAmount;
    BigDecimal deposit;
    BigDecimal bet = oneAmount;
    /**
     * Payout of the last evaluated spin. evaluateSpin sets it and awardPrize adds it to deposit
     * when the decision is 1.
     */
    private BigDecimal winAmount =zeroAmount;
    TextView depositText, betText;


    //Sounds
    private boolean soundEnabled;


    //preferences
    private SharedPreferences p;
    private SharedPreferences.Editor pe;
    private LinearLayout adLayout;

    //ImageViews
    ImageView leverImage, logoImage;


    //ImageButtons
    ImageButton betButton;

    //Input
    boolean shakeEnabled;
    private GestureDetector gestureDetector;
    /**
     * Counts openings of the info dialog. showInfoDialog resets it to 0 on the twelfth call.
     */
    private byte infoClick = 0;


    //Sensor - accelerometer
    private SensorManager mSensorManager;
    private ShakeDetector mShakeDetector;

    //Game state
    private int winCount;
    LinearLayout slotLayout;
    private ViewFlipper reel1, reel2, reel3;
    int bonusCount =0;
    AdvertisingIdClient.Info adInfo =null;
    String adId;
    boolean limitAdTracking;
    /**
     * Set true by resetRound and false when a pull starts in onFling or startSpin.
     */
    boolean resultPending = false;
    boolean gameOver = false;
    /**
     * Set by three bells. extraSpins then counts the refunded pulls left, from 3 down to 0.
     */
    boolean extraSpinsActive = false;
    int extraSpins = 0;
    /**
     * Set by three super-spinner symbols. While it is set, a pull keeps winText visible, and
     * awardPrize disables the bet button.
     */
    private boolean superSpinActive = false;
    /**
     * Encodes with Base64.DEFAULT, which appends a line terminator, then drops the last character.
     * For short strings only the terminator is lost, so decode(crypt(x)) gives x back. Both
     * preference keys and stored money strings go through this, so changing it orphans data that
     * is already saved.
     */
    private static String crypt(String str) {
        return Base64.encodeToString(str.getBytes(),
                Base64.DEFAULT).substring(0, Base64.encodeToString(str.getBytes(), Base64.DEFAULT).length() - 1);
    }

    /**
     * Inverse of crypt. Like getBytes in crypt, it uses the platform default charset.
     */
    private static String decode(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    //Bet dialog
    int betStep;

    /*
     * Nome metodo: onCreate
     * Tipo valore restituito: N/Q
     * Scopo: metodo intercettato all'avvio dell'activity.
     * Parametri passati: savedInstanceState - riferimento contenente lo stato iniziale se l'app
     * è stata chiusa forzatamente (direttamente o per crash)*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Startup order matters: preferences and the typeface load before bindViews prints the
        // texts and sets the font, and bindViews must run before resetRound touches winText,
        // betText and betButton.
        super.onCreate(savedInstanceState);
        a.a.a.a.d.a(this, new com.a.a.a_2(), new com.a.a.a.a_2());
        setContentView(R.layout.activity_main);
        setTitle("");
        // The advertising id loads on a background thread only when Play services are available.
        // Otherwise checkPlayServices has either shown a fix-up dialog or finished the activity.
        if(checkPlayServices())
            new Thread(new AdvertisingIdLoader(this)).start();
        p = PreferenceManager.getDefaultSharedPreferences(this);
        boolean show = p.getBoolean(crypt("ON"), true);
        soundEnabled = p.getBoolean(crypt("Sound"), true);
        shakeEnabled = p.getBoolean(crypt("Shake"), true);
        // Stored amounts are crypt-encoded, and the default is crypt("30.00"), so a first launch
        // starts with a 30.00 balance and a 30.00 record.
        depositValue = decode(p.getString(crypt("Deposito"), crypt("30.00")));
        recordAmount = decode(p.getString(crypt("Record"), crypt("30.00")));
        winCount = p.getInt(crypt("Vittorie"), 0);
        // abs turns a negative stored balance positive, and setScale(2) keeps the two-decimal
        // format that formatMoney expects.
        deposit = new BigDecimal(depositValue).abs().setScale(2, RoundingMode.CEILING);

        t = Typeface.createFromAsset(getAssets(), "fonts/ehsmb.ttf");

        amazonInstall = "com.amazon.venezia".equals(getPackageManager().getInstallerPackageName(getPackageName())) ||
                isPackageInstalled("com.amazon.venezia") || isKindleFire();
        // When the Play Store package is installed, it overrides the installer and model checks.
        if (amazonInstall)
            amazonInstall = !isPackageInstalled("com.android.vending");


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        // This first banner comes from the layout; onConfigurationChanged later replaces it with
        // one built in code that reuses adRequest.
        adView.loadAd(adRequest);

        bindViews();
        // resetRound, called below, cancels this toast and shows a new one.
        toast = Toast.makeText(MainActivity.this, getString(R.string.Auguri) + "!", Toast.LENGTH_LONG);
        toast.show();
        // The players are created only if still null and never loop, so each start() plays the
        // clip once.
        if (pullSound == null) {
            pullSound = MediaPlayer.create(MainActivity.this, R.raw.pull);
            pullSound.setLooping(false);
        }
        if (transitionSound == null) {
            transitionSound = MediaPlayer.create(MainActivity.this, R.raw.transition);
            transitionSound.setLooping(false);
        }
        if (coinSound == null) {
            coinSound = MediaPlayer.create(MainActivity.this, R.raw.coin);
            coinSound.setLooping(false);
        }
        if (extraSpinSound == null) {
            extraSpinSound = MediaPlayer.create(MainActivity.this, R.raw.tretiriextra);
            extraSpinSound.setLooping(false);
        }
        if (superSpinSound == null) {
            superSpinSound = MediaPlayer.create(MainActivity.this, R.raw.supertiro);
            superSpinSound.setLooping(false);
        }
        gestureDetector = new GestureDetector(this, this);
        // show stays true until saveState stores false under its key, so the rules dialog opens at
        // every start until then.
        if (show)
            showRules();
        // With shuffle true, each reel gets a random symbol and the loaded balance is kept; the
        // bet goes back to 1.00.
        resetRound(true);
        // The listener is attached here, but the detector is registered with the sensor only in
        // onResume and removed in onStop.
        mShakeDetector = new ShakeDetector();
        mSensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        mShakeDetector.setListener(new ShakeSpinListener(this));
    }

    /**
     * Manufacturer and full model name are compared without case, while the model prefix check is
     * case-sensitive.
     */
    private boolean isKindleFire() {
        return Build.MANUFACTURER.equalsIgnoreCase("amazon")
                && (Build.MODEL.equalsIgnoreCase("Kindle Fire")
                || Build.MODEL.startsWith("KF"));
    }

    /**
     * A NameNotFoundException from getPackageInfo is read as the package being absent.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Nome metodo: checkPlayServices
     * Tipo valore restituito: boolean
     * Scopo: verifica dell'esistenza dei servizi di Google
     *
     * */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS returns false. A user-recoverable error shows the platform
        // dialog, and any other error finishes the activity.
        int googlePlayServicesExists = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (googlePlayServicesExists != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayServicesExists)) {
                showPlayServicesDialog(googlePlayServicesExists);
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Nome metodo: showPlayServicesDialog
     * Tipo valore restituito: void
     * Scopo: visualizza il dialog contenente il link per l'installazione dei servizi di Google
     *
     * */
    void showPlayServicesDialog( int googlePlayServicesExists ) {
        GooglePlayServicesUtil.getErrorDialog( googlePlayServicesExists, this, RESULT_CODE_GPS ).show();
    }

    /**
     * Nome metodo: placeBet
     * Tipo valore restituito: void
     * Scopo: scala la puntata dal deposito, salva e aggiorna i testi
     *
     * */
    private void placeBet() {
        // A zero bet is replaced with 1.00 before the charge, so a pull never costs zero.
        if (bet.compareTo(zeroAmount) == 0)
            bet = oneAmount;
        // Example: a balance of 30.00 and a bet of 2.00 gives 28.00. It is saved at once, so the
        // charge persists even if the app is killed mid-spin.
        deposit = deposit.subtract(bet).setScale(2,RoundingMode.CEILING);
        depositValue = String.valueOf(deposit);
        betValue = String.valueOf(bet);
        depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
        saveDeposit();
        betText.setText(getString(R.string.puntata) + formatMoney(betValue));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Nome metodo: onPrepareOptionsMenu
     * Tipo valore restituito: boolean
     * Scopo: aggiornamento del menu delle opzioni in base alle impostazioni precedenti
     *        attive
     * Parametri passati: il riferimento al menu delle opzioni
     *
     * */
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Check marks, titles and the icon are rebuilt from soundEnabled and shakeEnabled each
        // time the menu is prepared, since onOptionsItemSelected only flips the fields.
        super.onPrepareOptionsMenu(menu);
        if (soundEnabled) {
            menu.findItem(R.id.music).setChecked(true);
            menu.findItem(R.id.music).setTitle(getString(R.string.audioON));
            menu.findItem(R.id.music).setIcon(R.drawable.music);
        } else {
            menu.findItem(R.id.music).setChecked(false);
            menu.findItem(R.id.music).setTitle(getString(R.string.audioOFF));
            menu.findItem(R.id.music).setIcon(R.drawable.nomusic);
        }
        if (shakeEnabled) {
            menu.findItem(R.id.shake).setChecked(true);
            menu.findItem(R.id.shake).setTitle(getString(R.string.shakeON));
        } else {
            menu.findItem(R.id.shake).setChecked(false);
            menu.findItem(R.id.shake).setTitle(getString(R.string.shakeOFF));
        }

        return true;
    }

    private void showInfoDialog() {

        // The twelfth call in a row shows an image dialog after a short vibration and resets the
        // counter; every other call shows the version dialog.
        infoClick++;
        if (infoClick == 12) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(120);
            ImageView sircily = new ImageView(this);
            sircily.setImageResource(R.drawable.sircily);
            AlertDialog.Builder scelta = new AlertDialog.Builder(this);
            scelta.setCancelable(true).setView(sircily)
                    .setNegativeButton(getString(R.string.sircily), new DismissDialogListener(this));
            scelta.create().show();
            infoClick = 0;
        } else {
            String version;
            try {
                // If the package lookup fails, a fixed fallback label is shown instead of the
                // version name.
                version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                version = "GR";
            }
            String message = getString(R.string.version) + ": " + version + "\n\n" + getString(R.string.powered) + " Mario Bianchi.";
            AlertDialog.Builder about = new AlertDialog.Builder(this);
            about.setTitle(getString(R.string.app_name))
                    .setMessage(message)
                    .setInverseBackgroundForced(true)
                    .setCancelable(true)
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton(getString(R.string.rateIt), new RateItListener(this))
                    .setNeutralButton(getString(R.string.myApps), new MyAppsListener(this))
                    .setNegativeButton(android.R.string.ok, null);
            about.create().show();
        }
    }

    /**
     * Nome metodo: onOptionsItemSelected
     * Tipo valore restituito: boolean
     * Scopo: verifica dell'utilizzo del menu delle impostazioni
     * Parametri passati: l'istanza dell'opzione
     *
     * */
    public boolean onOptionsItemSelected(MenuItem item) {

        // Ids that do not match return false, so the framework can still handle them.
        boolean toReturn = true;
        int id = item.getItemId();

        if (id == R.id.info) {
            showInfoDialog();
        } else if (id == R.id.record) {
            showRecord();
        } else if (id == R.id.rules) {
            showRules();
        } else if (id == R.id.music) {
            // The sound and shake toggles only change fields and check marks; they are written to
            // preferences when saveState runs.
            if (item.isChecked()) {
                item.setChecked(false);
                soundEnabled = false;
            } else {
                item.setChecked(true);
                soundEnabled = true;
            }
        } else if (id == R.id.shake) {
            if (item.isChecked()) {
                item.setChecked(false);
                shakeEnabled = false;
            } else {
                item.setChecked(true);
                shakeEnabled = true;
            }
        } else if (id == R.id.reset) {
            // With shuffle false, resetRound restores and saves a 30.00 balance and leaves the
            // reels where they are.
            resetRound(false);
        } else {
            toReturn = false;
        }

        return toReturn;
    }

    private void showRules() {
        View messageView = View.inflate(this, R.layout.rules, null);
        AlertDialog.Builder msg = new AlertDialog.Builder(this);
        msg.setTitle(getString(R.string.rules) + " " + getString(R.string.app_name));
        msg.setView(messageView)
                .setInverseBackgroundForced(true)
                .setCancelable(true)
                .setIcon(R.drawable.helpd)
                .setNegativeButton(android.R.string.ok, null);
        msg.create().show();
    }

    /**
     * Nome metodo: onConfigurationChanged
     * Tipo valore restituito: void
     * Scopo: richiamato per sostituire la view per gli annunci da visualizzare, al mutare dell'orientazione
     *        dello schermo.
     * Parametri passati: il riferimento alla nuova configurazione dell'interfaccia
     *
     * */
    public void onConfigurationChanged(Configuration config) {

        // The old banner is destroyed and taken out of adLayout, then a new banner is added there.
        // adLayout must already be bound by bindViews.
        super.onConfigurationChanged(config);

        if (adView != null) {
            adView.destroy();
        }
        adLayout.removeView(adView);
        createAdView();
    }
    /**
     * Nome metodo: createAdView
     * Tipo valore restituito: void
     * Scopo: inserisce la view contenente l'annuncio
     *
     * */
    private void createAdView() {
        // A banner built in code needs its unit id and size set before loadAd. It reuses the
        // adRequest built in onCreate.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.SMART_BANNER);
        adLayout.addView(adView);

        adView.loadAd(adRequest);
    }
    /**
     * Nome metodo: onDestroy
     * Tipo valore restituito: void
     * Scopo: richiamato alla distruzione di istanza
     *
     * */
    protected void onDestroy() {
        // release frees each player's native resources, so the players cannot be used after this.
        if (adView != null)
            adView.destroy();
        pullSound.release();
        transitionSound.release();
        coinSound.release();
        extraSpinSound.release();
        superSpinSound.release();
        super.onDestroy();
    }

    /**
     * Nome metodo: onPause
     * Tipo valore restituito: void
     * Scopo: richiamato al metterla in pausa o tornare in background
     *
     *
     * */
    public void onPause() {
        // paused silences sounds started by pending callbacks, and clearing the flag lets the
        // screen turn off while the app is in the background.
        paused = true;
        if (adView != null)
            adView.pause();
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Nome metodo: onBackPressed
     * Tipo valore restituito: void
     * Scopo: richiamato nel momento in cui si preme il tasto Indietro
     *
     *
     * */
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button reaches ExitDialogListener.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(getString(R.string.exit) + " " + getString(R.string.app_name) + "?")
                .setPositiveButton(android.R.string.yes, new ExitDialogListener(this))
                .setNegativeButton(android.R.string.no, null)
                .show();

    }

    /**
     * Nome metodo: onResume
     * Tipo valore restituito: void
     * Scopo: richiamato al ritorno in foreground
     *
     *
     * */
    public void onResume() {
        // Mirrors onPause: the ad resumes, sounds are allowed again and the screen is kept on.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        paused = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Shake events arrive at UI rate from here until onStop unregisters the detector.
        mSensorManager.registerListener(mShakeDetector, mSensorManager
                                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                         SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Nome metodo: onStop
     * Tipo valore restituito: void
     * Scopo: richiamato al momento in cui l'activity è stoppata dal sistema
     *
     *
     * */
    public void onStop() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onStop();
    }

    /**
     * Nome metodo: resetRound
     * Tipo valore restituito: void
     * Scopo: resetta il round: con shuffle mescola i reel, altrimenti ripristina il deposito iniziale
     *
     *
     * */
    void resetRound(boolean shuffle) {
        // Clears bonus state and all reel counters so the next pull starts fresh, whether or not
        // the balance is reset.
        resultPending = true;
        winText.setVisibility(View.GONE);
        extraSpinsActive = false;
        extraSpins = 0;
        superSpinActive = false;
        if(shuffle){
            // Math.random() * 11 gives each reel a child index from 0 to 10.
            reel1.setDisplayedChild((int) (Math.random() * 11));
            reel2.setDisplayedChild((int) (Math.random() * 11));
            reel3.setDisplayedChild((int) (Math.random() * 11));
        }else {
            // Example: a menu reset always restores 30.00, whatever the current balance, and saves
            // it.
            deposit = thirtyAmount.abs().setScale(2, RoundingMode.CEILING);
            depositValue = String.valueOf(deposit);
            depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
            saveDeposit();
        }
        bet =oneAmount;
        betValue= String.valueOf(bet);
        betText.setText(getString(R.string.puntata)+ formatMoney(betValue));
        spinning = false;
        reel2Running = false;
        reel1Step = 0;
        reel1Steps = 0;
        reel1Duration = 0;
        reel3Running = false;
        reel2Steps = 0;
        reel2Duration = 0;
        reel2Step = 0;
        reel3Duration = 0;
        reel3Step = 0;
        reel3Steps = 0;
        // Cancelling first stops the new toast from queuing behind one that is still showing.
        toast.cancel();
        toast = Toast.makeText(MainActivity.this, getString(R.string.Auguri) + "!", Toast.LENGTH_LONG);
        toast.show();
        // Re-enables the bet button, which evaluateSpin disables on game over and awardPrize
        // disables for a super spin.
        betButton.setEnabled(true);
    }

    /**
     * Nome metodo: bindViews
     * Tipo valore restituito: void
     * Scopo: collega le view e i listener e imposta il font per i testi dell'activity
     *
     *
     * */
    private void bindViews() {
        // Views are looked up in activity_main, so this must run after setContentView.
        adLayout = findViewById(R.id.adViewLayout);
        logoImage = findViewById(R.id.logo);
        logoImage.setOnClickListener(new ClickCounterListener(this));
        depositText = findViewById(R.id.depositoText);
        betText = findViewById(R.id.puntataText);
        winText = findViewById(R.id.vincitaText);
        // The font is applied on a best-effort basis; any exception is swallowed so startup
        // continues with the default font.
        if (t != null) {
            try {
                depositText.setTypeface(t);
                betText.setTypeface(t);
                winText.setTypeface(t);
            } catch (Exception e) {
            }
        }
        slotLayout = findViewById(R.id.slotMachine);
        reel1 = findViewById(R.id.view_flipper1);
        reel2 = findViewById(R.id.view_flipper2);
        reel3 = findViewById(R.id.view_flipper3);
        leverImage = findViewById(R.id.leva);
        betButton = findViewById(R.id.Bet);
        betButton.setOnClickListener(new ExtraSpinClickListener(this));
        // The first texts come from the strings loaded in onCreate, before any BigDecimal
        // arithmetic.
        depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
        betText.setText(getString(R.string.puntata) + formatMoney(betValue));

    }

    /**
     * Nome metodo: saveState
     * Tipo valore restituito: N/Q
     * Scopo: salva le impostazioni nelle preferences
     *
     *
     */
    final void saveState(){
                // Writes settings as well as money. Storing false under the rules key stops the
                // rules dialog from opening at the next start.
                pe = p.edit();
                pe.putBoolean(crypt("ON"), false);
                pe.putBoolean(crypt("Sound"), soundEnabled);
                pe.putBoolean(crypt("Shake"), shakeEnabled);
                pe.putString(crypt("Deposito"), crypt(depositValue));
                pe.putString(crypt("Record"), crypt(recordAmount));
                pe.putInt(crypt("Vittorie"), winCount);
                pe.apply();
    }

    /**
     * Nome metodo: saveDeposit
     * Tipo valore restituito: N/Q
     * Scopo: salva il deposito nelle preferences per l'utente
     *
     *
     */
    final void saveDeposit() {
        // Writes only the balance, the record and winCount; the sound and shake settings are left
        // as they are.
        pe = p.edit();
        pe.putString(crypt("Deposito"), crypt(depositValue));
        pe.putString(crypt("Record"), crypt(recordAmount));
        pe.putInt(crypt("Vittorie"), winCount);
        pe.apply();
    }

    /**
     * Nome metodo: onTouchEvent
     * Tipo valore restituito: boolean
     * Scopo: presa in carico dell'evento di 'tocco' sullo schermo
     * Parametri passati: l'istanza dell'evento causato dall'utente
     *
     *
     * */
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Every touch the activity receives goes through gestureDetector, which calls onFling for
        // swipes.
        return gestureDetector.onTouchEvent( event);
    }

    /**
     * Nome metodo: onDown
     * Tipo valore restituito: boolean
     * Scopo: presa in carico dell'evento di 'tocco in giù' sullo schermo
     * Parametri passati: l'istanza dell'evento causato dall'utente
     *
     *
     * */
    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from onDown does not stop gestureDetector from reporting the fling that
        // follows.
        return false;
    }

    /**
     * Nome metodo: evaluateSpin
     * Tipo valore restituito: N/Q
     * Scopo: calcola la vincita incrementando il deposito scaricato a seconda della puntata.
     *
     *
     */
    final void evaluateSpin(){

        // Calls made while any reel is still running change nothing.
        if (!spinning && !reel2Running && !reel3Running) {
            if (superSpinActive) {
                // A finished super spin clears its flag, re-enables the bet button and hides its
                // message before the new result is shown.
                superSpinActive = false;
                betButton.setEnabled(true);
                winText.setVisibility(View.GONE);
            }
            // Three equal symbols pay by symbol index. Every multiplier applies to the bet. For
            // example, diamonds (3) with a bet of 2.00 pays 1400.00.
            if (reel1.getDisplayedChild() == reel2.getDisplayedChild() && reel2.getDisplayedChild() == reel3.getDisplayedChild()) {
                // Child indices map to symbols as the case labels show. Index 10, which
                // resetRound's shuffle can pick, reaches default and pays nothing.
                switch (reel1.getDisplayedChild()) {
                    //Money
                    case 0:
                        winAmount = bet.multiply(threeHundredAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_money));
                        awardPrize((short) 1);
                        break;
                    //One bar
                    case 1:
                        winAmount = bet.multiply(fiveAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_1_bar));
                        awardPrize((short) 1);
                        break;
                    //Bells -> Extra Spins
                    case 2:
                        winAmount = zeroAmount.abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_bells));
                        awardPrize((short) 2);
                        break;
                    //Diamonds
                    case 3:
                        winAmount = bet.multiply(sevenHundredAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_diamonds));
                        awardPrize((short) 1);
                        break;
                    //Two bars
                    case 4:
                        winAmount = bet.multiply(tenAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_2_bars));
                        awardPrize((short) 1);
                        break;
                    //Super spinner -> Super Spin
                    case 5:
                        winAmount = zeroAmount.abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_super_spinner));
                        awardPrize((short) 3);
                        break;
                    //Super jackpot
                    case 6:
                        winAmount = bet.multiply(twelveThousandAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_super_jackpot));
                        awardPrize((short) 1);
                        break;
                    //Seven
                    case 7:
                        winAmount = bet.multiply(thirtyAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_seven));
                        awardPrize((short) 1);
                        break;
                    //Three bars
                    case 8:
                        winAmount = bet.multiply(twentyAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_3_bars));
                        awardPrize((short) 1);
                        break;
                    //Three Cherry
                    case 9:
                        winAmount = bet.multiply(threeAmount).abs().setScale(2, RoundingMode.CEILING);
                        if (isSignedIn())
                            Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_3_cherry));
                        awardPrize((short) 1);
                        break;
                    default:
                        break;
                }
            } else if (reel1.getDisplayedChild() == 9 || reel2.getDisplayedChild() == 9 || reel3.getDisplayedChild() == 9) {
                // This branch is reached only with one or two cherries, since three equal symbols
                // took the branch above. Example with a bet of 2.00: one cherry pays 2.00 and two
                // cherries pay 4.00.
                short cherry = 0;
                if (reel1.getDisplayedChild() == 9) {
                    cherry++;
                }
                if (reel2.getDisplayedChild() == 9) {
                    cherry++;
                }
                if (reel3.getDisplayedChild() == 9) {
                    cherry++;
                }
                if (cherry == 1) {
                    winAmount = bet.abs().setScale(2, RoundingMode.CEILING);
                    if (isSignedIn())
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_1_cherry));
                } else if (cherry == 2) {
                    winAmount = bet.multiply(twoAmount).abs().setScale(2, RoundingMode.CEILING);
                    if (isSignedIn())
                        Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_2_cherry));
                }
                awardPrize((short) 1);
            } else {
                // A spin with no cherry and no triple resets the streak and saves; awardPrize is
                // not called.
                winCount = 0;
                saveDeposit();
            }
            // A balance below 1.00 ends the game: the lever is hidden, the bet button is disabled
            // and the cabinet background changes. Otherwise, a bet above the balance drops back to
            // 1.00, for example a bet of 5.00 with a balance of 3.50.
            if (deposit.compareTo(oneAmount) == -1) {
                gameOver = true;
                leverImage.setVisibility(View.INVISIBLE);
                betButton.setEnabled(false);
                slotLayout.setBackgroundResource(R.drawable.perso);
                new CabinetResetTimer(MainActivity.this, 1500, 1000).start();
            } else if (bet.compareTo(deposit) == 1) {
                bet = oneAmount;
                betValue = String.valueOf(bet);
                betText.setText(getString(R.string.puntata) + formatMoney(betValue));
            }

            // Swaps the lever back from the waiting image set when the pull started.
            leverImage.setImageResource(R.drawable.vai);
        }
    }

    /**
     * Decision 1 credits winAmount, 2 grants three extra spins and 3 starts a super spin; case 3
     * falls into default. After the switch, every decision shows winText, updates the record and
     * streak, submits the score and saves.
     */
    private void awardPrize(short decision) {

        switch (decision) {
            case 1: {
                if (soundEnabled && !paused)
                    coinSound.start();

                winText.setText(getString(R.string.vincita) + formatMoney(String.valueOf(winAmount)));
                // Example: a balance of 28.00 plus a win of 14.00 gives 42.00.
                deposit = deposit.add(winAmount).abs().setScale(2, RoundingMode.CEILING);
                depositValue = String.valueOf(deposit);
                depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
            }
            break;
            case 2: {
                if (soundEnabled && !paused)
                    extraSpinSound.start();
                extraSpinsActive = true;
                // onFling and startSpin count these down, refunding the bet on each pull.
                extraSpins = 3;
                winText.setText(extraSpins + " " + getString(R.string.tiriExtra));
            }
            break;
            case 3: {
                if (soundEnabled && !paused) {
                    superSpinSound.start();
                }
                superSpinActive = true;
                winText.setText(getString(R.string.superTiro));

            }
            default:
                break;
        }
        winText.setVisibility(View.VISIBLE);

        // Only decision 1 changes depositValue above, so for the bonus decisions the record is
        // compared against the unchanged balance.
        if (Double.parseDouble(depositValue) > Double.parseDouble(recordAmount))
            recordAmount = depositValue;

        // The streak stops at 5, so the five-win achievement is unlocked on each signed-in win
        // once the streak reaches 5.
        if (winCount < 5)
            winCount++;
        if (isSignedIn()) {
            // Scores are submitted as longs scaled by a million, for example 42.00 becomes
            // 42000000.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_deposit), (long) (Double.parseDouble(depositValue) * 1000000));
            if (winCount == 5)
                Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_win_5_times));
        }
        saveDeposit();
        // A super spin disables the bet button and starts a DepositTimer with arguments 1500 and
        // 1000.
        if (superSpinActive) {
            betButton.setEnabled(false);
            new DepositTimer(MainActivity.this, 1500, 1000).start();
        }

    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    /**
     * Nome metodo: onFling
     * Tipo valore restituito: boolean
     * Scopo: intercetta il tipico 'swipe dall'alto verso il basso' che fa funzionare la leva
     * Parametri passati: l'istanza delle coordinate x e y in cui è avvenuto l'evento di tocco
     *
     *
     * */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // No new pull while the game is over or any reel is still running, and none from an
        // upward fling. Returning true still consumes the gesture.
        if (gameOver || spinning || reel2Running || reel3Running || velocityY <= 0)
            return true;
        // The guard above has passed, so all reels are idle and the game is not over.
        resultPending = false;
        try {
            // An extra spin adds the bet back before placeBet subtracts it, so the balance is
            // unchanged. Example: 10.00 plus 2.00 gives 12.00, then the charge brings it back to
            // 10.00.
            if (extraSpinsActive && extraSpins > 0) {
                extraSpins--;
                deposit = deposit.add(bet).setScale(2, RoundingMode.CEILING);
                depositValue = String.valueOf(deposit);
                depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
                saveDeposit();
                if (extraSpins > 0)
                    winText.setText(extraSpins + " " + getString(R.string.tiriExtra));
                else
                    winText.setVisibility(View.GONE);
            } else {
                // Without extra spins, any bonus is cleared, and winText is hidden unless the
                // super-spin message is showing.
                extraSpinsActive = false;
                extraSpins = 0;
                if (!superSpinActive)
                    winText.setVisibility(View.GONE);
            }
            // Example with velocityY 3000: the random base is 9 to 18, giving 3000/300 = 10 plus
            // 36 to 72, so 46 to 82 steps. At 46 steps, Step is 300/46 = 6 ms and the first
            // Duration is 18 ms. A faster fling means more steps and shorter steps.
            reel1Steps = (int) (Math.random() * 10) + 9;
            reel1Steps = ((int) Math.abs(velocityY) / 300) + reel1Steps * 4;
            reel1Step = 300 / reel1Steps;
            reel1Duration = reel1Step * 3;
            reel2Steps = (int) (Math.random() * 10) + 9;
            reel2Steps = ((int) Math.abs(velocityY) / 300) + reel2Steps * 4;
            reel2Step = 300 / reel2Steps;
            reel2Duration = reel2Step * 3;
            reel3Steps = (int) (Math.random() * 10) + 9;
            reel3Steps = ((int) Math.abs(velocityY) / 300) + reel3Steps * 4;
            reel3Step = 300 / reel3Steps;
            reel3Duration = reel3Step * 3;

            // The bet is charged after the timings are computed and before the running flags are
            // set.
            placeBet();
            spinning = true;
            reel2Running = true;
            reel3Running = true;
            if (soundEnabled && !paused)
                pullSound.start();
            leverImage.setImageResource(R.drawable.aspetta);
            // Each reel gets its own stopper, posted after that reel's starting duration.
            new Handler().postDelayed(reel1Stopper, reel1Duration);
            new Handler().postDelayed(reel2Stopper, reel2Duration);
            new Handler().postDelayed(reel3Stopper, reel3Duration);
        } catch (ArithmeticException ignored) {
            // If any ArithmeticException is thrown, the running flags are cleared so later pulls
            // are not blocked.
            spinning = false;
            reel2Running = false;
            reel3Running = false;
        }
        // Returns true in every case, so the gesture is always consumed.
        return true;
    }

    /**
     * Nome metodo: startSpin
     * Tipo valore restituito: N/Q
     * Scopo: tira il gioco (ogni reel si sblocca dopo un certo tempo l'uno indipendente dall'altro)
     * Parametri passati: booleano rappresentante il 'super spin', ossia l'estrazione a una velocità
     *                    decisamente elevata
     *
     *
     */
    void startSpin(boolean epic){
        // Does the same as onFling, but with a velocity chosen here instead of one taken from a
        // gesture.
        int randomVelocity;
        resultPending = false;
        // An epic spin adds 30000/300 = 100 steps, giving 136 to 172 steps and a Step of 1 or 2
        // ms. A normal spin's velocity of 400 to 15399 adds 1 to 51 steps.
        if (epic)
            randomVelocity = 30000;
        else
            randomVelocity = (int) (Math.random() * 15000) + 400;
        // Same refund as in onFling: during extra spins the bet is added back before placeBet
        // charges it.
        if (extraSpinsActive && extraSpins > 0) {
            extraSpins--;
            deposit = deposit.add(bet).setScale(2, RoundingMode.CEILING);
            depositValue = String.valueOf(deposit);
            depositText.setText(getString(R.string.deposito) + formatMoney(depositValue));
            saveDeposit();
            if (extraSpins > 0)
                winText.setText(extraSpins + " " + getString(R.string.tiriExtra));
            else
                winText.setVisibility(View.GONE);
        } else {
            extraSpinsActive = false;
            extraSpins = 0;
            if (!superSpinActive)
                winText.setVisibility(View.GONE);
        }
        // Same step formula as in onFling, using randomVelocity in place of the fling speed.
        reel1Steps = (int) (Math.random() * 10) + 9;
        reel1Steps = (Math.abs(randomVelocity) / 300) + reel1Steps * 4;
        reel1Step = 300 / reel1Steps;
        reel1Duration = reel1Step * 3;
        reel2Steps = (int) (Math.random() * 10) + 9;
        reel2Steps = (Math.abs(randomVelocity) / 300) + reel2Steps * 4;
        reel2Step = 300 / reel2Steps;
        reel2Duration = reel2Step * 3;
        reel3Steps = (int) (Math.random() * 10) + 9;
        reel3Steps = (Math.abs(randomVelocity) / 300) + reel3Steps * 4;
        reel3Step = 300 / reel3Steps;
        reel3Duration = reel3Step * 3;

        placeBet();
        spinning = true;
        reel2Running = true;
        reel3Running = true;
        if (soundEnabled && !paused)
            pullSound.start();
        leverImage.setImageResource(R.drawable.aspetta);
        new Handler().postDelayed(reel1Stopper, reel1Duration);
        new Handler().postDelayed(reel2Stopper, reel2Duration);
        new Handler().postDelayed(reel3Stopper, reel3Duration);
    }
    Runnable reel1Stopper = new Reel1Stopper(this);

    /**
     * Each call uses up one step and lengthens the animation by reel1Step, so the reel visibly
     * slows. Example: with Step 6, the durations run 24, 30, 36 ms and so on.
     */
    final void spinReel1(){
        // reel1Steps counts down here. The stopper runnable is posted in onFling and startSpin.
        reel1Steps--;
        reel1Duration += reel1Step;
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(reel1Duration);
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        in.setInterpolator(new AccelerateInterpolator());
        in.setDuration(reel1Duration);
        // Any running animation is cleared before the new in and out animations are set, so the
        // next flip starts cleanly.
        reel1.clearAnimation();
        reel1.setInAnimation(in);
        reel1.setOutAnimation(out);
        // The reel moves to the previous child and wraps from child 0 to child 9, so each flip
        // shows a new symbol sliding in from above.
        if (reel1.getDisplayedChild() == 0)
            reel1.setDisplayedChild(9);
        else {
            reel1.showPrevious();
        }
        if (soundEnabled && !paused)
            transitionSound.start();
    }
    Runnable reel2Stopper = new Reel2Stopper(this);

    /**
     * Same as spinReel1, applied to reel 2 with its own counters.
     */
    final void spinReel2(){
        reel2Steps--;
        reel2Duration += reel2Step;
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(reel2Duration);
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        in.setInterpolator(new AccelerateInterpolator());
        in.setDuration(reel2Duration);
        reel2.clearAnimation();
        reel2.setInAnimation(in);
        reel2.setOutAnimation(out);
        if (reel2.getDisplayedChild() == 0)
            reel2.setDisplayedChild(9);
        else {
            reel2.showPrevious();
        }
        if (soundEnabled && !paused)
            transitionSound.start();
    }
    Runnable reel3Stopper = new Reel3Stopper(this);

    /**
     * Same as spinReel1, applied to reel 3 with its own counters.
     */
    final void spinReel3(){
        reel3Steps--;
        reel3Duration += reel3Step;
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(reel3Duration);
        Animation in = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        in.setInterpolator(new AccelerateInterpolator());
        in.setDuration(reel3Duration);
        reel3.clearAnimation();
        reel3.setInAnimation(in);
        reel3.setOutAnimation(out);
        if (reel3.getDisplayedChild() == 0)
            reel3.setDisplayedChild(9);
        else {
            reel3.showPrevious();
        }
        if (soundEnabled && !paused)
            transitionSound.start();
    }

    /**
     * Both sign-in callbacks are empty; isSignedIn is checked at each Games call instead.
     */
    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    /**
     * Nome metodo: formatMoney
     * Tipo valore restituito: Stringa con il valore monetario formattato e il simbolo $
     * Scopo: inserisce un apostrofo ogni tre cifre nella parte intera del valore monetario.
     *
     *
     */
    final String formatMoney(String value) {
        // Inserts an apostrophe every three digits from the right of the integer part. Example:
        // "12345.67" gives "12'345", since the insert at index 2 is made and the next index is -1,
        // and the method returns " 12'345.67 $". With "123.00", i is 0 and nothing is inserted.
        StringBuilder s = new StringBuilder(value.split("\\.")[0]);
        int i = s.length() - 3;
        while (i > 0) {
            s.insert(i, "'");
            i -= 3;
        }
        // cents keeps the dot and decimals, and is empty when the value has no dot.
        String cents = value.substring(value.split("\\.")[0].length(), value.length());
        return " " + s.toString() + cents + " $";
    }

    /**
     * Nome metodo: showRecord
     * Tipo valore restituito: N/Q
     * Scopo: Apre la leaderboard dell'utente, oppure mostra il record in un toast se non connesso
     *
     *
     */
    private void showRecord() {
        // When signed in, the leaderboard opens, and a SecurityException or a missing activity is
        // ignored. When not signed in, the saved record is shown in a short toast.
        if (isSignedIn()) {
            try {
                Intent leadIntent = Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_deposit));
                startActivityForResult(leadIntent, REQUEST_ACHIEVEMENTS);
            } catch (SecurityException | ActivityNotFoundException ignored) {
            }
        } else {
            toast.cancel();
            toast = Toast.makeText(MainActivity.this, getString(R.string.record) + ":" + formatMoney(recordAmount), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Builds the bet dialog. veryLowPuntata, one hundredth of the balance, is the seekbar step
     * size, and deposit holds the balance minus the bet until the dialog is confirmed.
     */
    final void showBetDialog() {

        BigDecimal lowPuntata, veryLowPuntata;
        TextView depositoText, puntataText;
        // Example: with a balance of 30.00, veryLowPuntata is 30.00/100 = 0.3 and lowPuntata is
        // (15 - 1)/100 = 0.14. Dividing by 2 or by 100 always terminates, so divide without a
        // rounding mode does not throw here.
        BigDecimal totaleDeposito = deposit.abs().setScale(2, RoundingMode.CEILING);
        veryLowPuntata = totaleDeposito.divide(hundredAmount).abs();
        lowPuntata = deposit.divide(twoAmount).subtract(oneAmount).divide(hundredAmount).abs();

        View mView = View.inflate(this, R.layout.punta, null);

        depositoText = mView.findViewById(R.id.deposito);
        puntataText = mView.findViewById(R.id.puntata);
        SeekBar sBar = mView.findViewById(R.id.seekBar);

        sBar.setOnSeekBarChangeListener(new BetSeekBarListener(this, totaleDeposito, lowPuntata, veryLowPuntata, depositoText, puntataText));

        // Example: a bet of 1.00 and a step of 0.3 give 1.00/0.3 at scale 2 with CEILING, which is
        // 3.34, so intValue is 3 and betStep is 2. A zero bet, or one above the balance, resets to
        // 1.00 at step 0.
        if (bet.compareTo(zeroAmount) != 0 && bet.compareTo(deposit) != 1)
            betStep = bet.divide(veryLowPuntata, RoundingMode.CEILING).intValue() - 1;
        else {
            bet = oneAmount;
            betStep = 0;
        }
        // setProgress can notify the seekbar listener if the position changes.
        sBar.setProgress(betStep);
        // While the dialog is open, deposit holds the total minus the shown bet. The untouched
        // total goes to the OK listener.
        deposit = totaleDeposito.subtract(bet);
        depositValue = String.valueOf(deposit);
        depositoText.setText(getString(R.string.deposito) + formatMoney(depositValue));
        betValue = String.valueOf(bet);
        puntataText.setText(getString(R.string.puntata) + formatMoney(betValue));


        Button uno = mView.findViewById(R.id.uno);
        Button cinque = mView.findViewById(R.id.cinque);
        Button dieci = mView.findViewById(R.id.dieci);
        Button unom = mView.findViewById(R.id.unom);
        Button cinquem = mView.findViewById(R.id.cinquem);
        Button diecim = mView.findViewById(R.id.diecim);

        // Each stake button gets the dialog's two texts, the step size and the seekbar, so it can
        // update them together.
        uno.setOnClickListener(new StakeIncrementListener(this, depositoText, puntataText, veryLowPuntata, sBar));

        cinque.setOnClickListener(new StakeIncrementStepListener(this, depositoText, puntataText, veryLowPuntata, sBar));

        dieci.setOnClickListener(new StakeIncrementLargeListener(this, depositoText, puntataText, veryLowPuntata, sBar));

        unom.setOnClickListener(new StakeDecrementListener(this, depositoText, puntataText, veryLowPuntata, sBar));

        cinquem.setOnClickListener(new StakeDecrementStepListener(this, depositoText,puntataText,veryLowPuntata,sBar));

        diecim.setOnClickListener(new StakeDecrementLargeListener(this,depositoText,puntataText,veryLowPuntata,sBar));

        AlertDialog.Builder a = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so OK is the only way out. Its listener receives the
        // untouched total, totaleDeposito.
        a.setTitle(getString(R.string.selectPuntata))
                .setView(mView)
                .setInverseBackgroundForced(true)
                .setCancelable(false)
                .setIcon(R.drawable.money)
                .setPositiveButton(android.R.string.ok, new ConfirmBetDialogListener(this, totaleDeposito))
                .show();

    }
}
