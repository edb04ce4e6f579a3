/*
 * Shows the hydration reminder screen: it restores the reminder interval and the day and night
 * hour windows from shared preferences, lets the user change them through list dialogs and
 * checkboxes, schedules a repeating broadcast to NotificationGenerator, and counts down on screen
 * to the next reminder. SetCountDown turns the stored settings into the static startTime, the
 * milliseconds from now to the next reminder inside a checked window. Every settings change and
 * every finished countdown passes through it and then builds a fresh MyCountDownTimer.
 * StartStopTimer toggles that timer and timerHasStarted together, so callers reset the flag first
 * when they want a fresh start. A banner ad is added only while the IsPurchased preference is 0.
 */
package com.dorlera.hydrobalance.fragment;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorlera.hydrobalance.R;
import com.dorlera.hydrobalance.Util;
import com.dorlera.hydrobalance.adapter.HelperClass;
import com.dorlera.hydrobalance.adapter.NotificationGenerator;

import java.util.Calendar;

public class AlarmFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated layout of this screen; SetContent, setAnimation and setBanner_Admob look up their
     * views inside it, so it must be assigned before they run.
     */
    View rootView;
    /**
     * Preferences file named after the app package, holding the reminder interval, the four window
     * hours, the two window flags, the first-run alarm flag and the purchase flag read in this
     * class.
     */
    public SharedPreferences Pref_Name;
    Typeface tf;
    /* Admob Start here */
    private InterstitialAd interstitial;
    private AdView adView;
    /* Admob End here */
    TextView txt_Hour, txt_From_Day, txt_To_Day,
            txt_From_Night, txt_To_Night;
    public TextView txtTimer;
    CheckBox ChkNight, ChkDay;
    /**
     * Option lists for the five picker dialogs, filled from resources by setDefault.
     */
    String[] HourDialoglist;
    String[] DayFromlist;
    String[] DayTolist;
    String[] NightFromlist;
    String[] NightTolist;
    AnimationDrawable frameAnimation;
    ImageView imageDrop;
    /**
     * Milliseconds from now until the next reminder, written by SetCountDown and used as the
     * length of every new MyCountDownTimer. Being static it is shared by all instances, and
     * SetCountDown does not reset it, so when no window is checked it keeps its previous value (0
     * in a new process).
     */
    public static long startTime = 0;
    /**
     * Current on-screen countdown; it stays null until a window is checked or a setting changes,
     * so the code cancels it only after checking timerHasStarted or null.
     */
    public MyCountDownTimer countDownTimer;
    /**
     * True while countDownTimer is running; StartStopTimer reads it to choose between starting and
     * cancelling, so any path that cancels the timer must also clear it.
     */
    public boolean timerHasStarted = false;
    /**
     * Tick period of one second, so the on-screen text updates every second.
     */
    public final long interval = 1 * 1000;

    public AlarmFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.alarm_design, container, false);


        // set Fonts here
        Util util = new Util(getActivity(),Util.REGULAR);
        // The typeface is read before SetContent runs, because SetContent applies tf to every text
        // view it finds.
        tf=util.getTypeFace();


        // The title and bar views belong to the hosting activity, not to rootView, so they are
        // looked up through getActivity().
        TextView txthead = (TextView) getActivity().findViewById(R.id.txtdate);
        txthead.setText("Alarm");
        txthead.setTextSize(22f);
        txthead.setTextColor(Color.WHITE);
        txthead.setTypeface(tf);

        LinearLayout ln = (LinearLayout) getActivity().findViewById(R.id.ln);
        ln.setBackgroundResource(R.drawable.nav_bar);
        // Pref_Name is assigned before SetContent, SetAlarm and SetCountDown, all of which read
        // the stored settings through it.
        Pref_Name = getActivity().getSharedPreferences(getActivity().getPackageName(),
                Context.MODE_PRIVATE);

        // SetContent runs first because SetCountDown writes to txtTimer, which SetContent looks
        // up.
        SetContent();
        setAnimation();
        if (Pref_Name.getInt("IsPurchased", 0) == 0) {
            setBanner_Admob();
        }
        // Call for Set First time alarm
        Boolean AlarmCheck = Pref_Name.getBoolean("AlarmCheck",
                true);
        // AlarmCheck defaults to true, so on the first visit the repeating alarm is scheduled and
        // the flag is stored as false; later visits skip this, and the hour dialog reschedules
        // when the interval changes.
        if (AlarmCheck == true) {
            SetAlarm();
            Pref_Name.edit().putBoolean("AlarmCheck", false).commit();
        }
        // The dialog option lists are only read when a text view is tapped, after onCreateView
        // returns, so loading them here is early enough.
        setDefault();
        // SetCountDown always runs to fill startTime and reset the timer text, but a timer is only
        // created below when at least one window is checked, and StartStopTimer starts it only
        // when startTime is positive.
        SetCountDown();
        boolean checkDay = Pref_Name.getBoolean("Check_Day", false);
        boolean checkNight = Pref_Name.getBoolean("Check_Night", false);
        if (checkDay || checkNight) {
            // The new timer runs for the startTime SetCountDown just computed.
            countDownTimer = new MyCountDownTimer(startTime, interval);
            StartStopTimer();
        }
        // Any exception from the drop animation is swallowed so the view is still returned.
        try {
            frameAnimation.start();
        } catch (Exception e) {

        }
        return rootView;
    }

    /**
     * Stops the drop animation when the screen is no longer visible; onResume starts it again.
     */
    public void onStop() {
        super.onStop();
        try {
            frameAnimation.stop();
        } catch (Exception e) {

        }
    }

    /**
     * Computes startTime from the stored interval and windows. ct is the current time and ct1 the
     * next reminder: now plus the interval in hours, floored to the whole hour. The day block and
     * then the night block pick the wait. Example: at 14:25 with "01 Hour" ct1 is 15:00; if the
     * day hours come out as 6 and 17, 15:00 lies inside the window and startTime is 35 minutes.
     */
    public void SetCountDown() {
        long ct = 0;
        Calendar current = Calendar.getInstance();
        Calendar currentNew = Calendar.getInstance();
        Calendar stdaycal = Calendar.getInstance();
        Calendar enddaycal = Calendar.getInstance();
        Calendar stnightcal = Calendar.getInstance();
        Calendar endnightcal = Calendar.getInstance();
        long ct1;
        // The stored value is split on spaces and its first token parsed as the hour count, so "02
        // Hour" gives 2; a value without a leading number makes parseInt throw.
        String[] Hour = Pref_Name.getString("Alert_Hour", "01 Hour").split(" ");

        // Adding whole hours and then zeroing minutes, seconds and milliseconds rounds down: at
        // 14:25 with 2 hours this gives 16:00, not 16:25.
        currentNew.add(Calendar.HOUR, (Integer.parseInt(Hour[0].trim())));
        currentNew.set(Calendar.MILLISECOND, 0);
        currentNew.set(Calendar.SECOND, 0);
        currentNew.set(Calendar.MINUTE, 0);
        ct1 = currentNew.getTimeInMillis();// miliseconds format only
        /*Day calculate mill second*/
        long stdaycalmill;
        long enddaycalmill;
        // Day bounds are set to the stored hour on today's date with minutes, seconds and
        // milliseconds zeroed, so they compare directly with ct1.
        String fromday = Pref_Name.getString("Alert_FromDay", "06 AM");
        int fromdatain24 = HelperClass.Get24Hour(fromday);
        stdaycal.set(Calendar.HOUR_OF_DAY, fromdatain24);
        stdaycal.set(Calendar.MILLISECOND, 0);
        stdaycal.set(Calendar.SECOND, 0);
        stdaycal.set(Calendar.MINUTE, 0);
        stdaycalmill = stdaycal.getTimeInMillis();// miliseconds format only

        String ToDay = Pref_Name.getString("Alert_ToDay", "05 PM");
        int todatain24 = HelperClass.Get24Hour(ToDay);
        enddaycal.set(Calendar.HOUR_OF_DAY, todatain24);
        enddaycal.set(Calendar.MILLISECOND, 0);
        enddaycal.set(Calendar.SECOND, 0);
        enddaycal.set(Calendar.MINUTE, 0);
        enddaycalmill = enddaycal.getTimeInMillis();// miliseconds format

        // Current Time fetch here
        ct = current.getTimeInMillis();// miliseconds format only

        /*Night calculate mill second*/
        long stnightcalmill, endnightcalmill;
        String fromnight = Pref_Name.getString("Alert_FromNight", "06 PM");
        String ToNight = Pref_Name.getString("Alert_ToNight", "05 AM");
        int FromNightDatain24 = HelperClass.Get24Hour(fromnight);
        int ToNightDatain24 = HelperClass.Get24Hour(ToNight);
        // Hours 18 to 23 are placed on today and any other hour on tomorrow, so a night from 22 to
        // 4 becomes 22:00 today to 04:00 tomorrow.
        if (FromNightDatain24 >= 18 && FromNightDatain24 <= 23) {
            stnightcal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
            stnightcal.set(Calendar.MINUTE, 0);
            stnightcal.set(Calendar.SECOND, 0);
            stnightcalmill = stnightcal.getTimeInMillis();
        } else {
            stnightcal.add(Calendar.DATE, 1);
            stnightcal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
            stnightcal.set(Calendar.MINUTE, 0);
            stnightcal.set(Calendar.SECOND, 0);
            stnightcalmill = stnightcal.getTimeInMillis();
        }
        // The end bound follows the same rule, so an end hour of 18 to 23 stays on today.
        if (ToNightDatain24 >= 18 && ToNightDatain24 <= 23) {
            endnightcal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
            endnightcal.set(Calendar.MINUTE, 0);
            endnightcal.set(Calendar.SECOND, 0);
            endnightcalmill = endnightcal.getTimeInMillis();
        } else {
            endnightcal.add(Calendar.DATE, 1);
            endnightcal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
            endnightcal.set(Calendar.MINUTE, 0);
            endnightcal.set(Calendar.SECOND, 0);
            endnightcalmill = endnightcal.getTimeInMillis();
        }
        // When the next reminder falls before this morning's end, its night began yesterday.
        endnightcal.add(Calendar.DATE, -1);
        // endnightcal has already been moved back one day here whether or not this test passes,
        // while endnightcalmill keeps the unshifted value when it fails. Example: at 02:10 with a
        // one-hour interval ct1 is 03:00; with night hours 18 and 5 the shifted end is 05:00
        // today, so the night becomes 18:00 yesterday to 05:00 today and contains ct1, giving a
        // 50-minute wait.
        if (ct1 <= endnightcal.getTimeInMillis()) {
            stnightcal.add(Calendar.DATE, -1);
            stnightcalmill = stnightcal.getTimeInMillis();
            endnightcalmill = endnightcal.getTimeInMillis();
        }
        // Set to 1 when the day block has already picked startTime, so the night "before start"
        // and "past both ends" branches do not replace it. The night "inside window" branch still
        // replaces it.
        int temp = 0;
        // With the day window checked, the wait is chosen by where ct1 falls relative to today's
        // day bounds.
        if (Pref_Name.getBoolean("Check_Day", false)) {

            // ct1 inside the day window makes the next reminder itself the target, so startTime is
            // the time until ct1.
            if (stdaycalmill <= ct1 && ct1 <= enddaycalmill) {
                temp = 1;
                startTime = ct1 - ct;
            } else if (ct1 < stdaycalmill) {
                // ct1 before the day start: the wait runs to today's start hour, so at 03:40 with
                // a 06:00 start ct1 is 04:00 and startTime is 2 h 20 min.
                temp = 1;
                startTime = stdaycal.getTimeInMillis() - ct;
            } else {
                // ct1 past the day end: with the night window also checked the choice is left to
                // the night block and temp stays 0; otherwise the wait runs to tomorrow's day
                // start.
                if (Pref_Name.getBoolean("Check_Night", false)) {

                } else {
                    temp = 1;
                    stdaycal.add(Calendar.DATE, 1);
                    startTime = stdaycal.getTimeInMillis() - ct;
                }
            }
        }

        Log.e("Condition ", "night" + Pref_Name.getBoolean("Check_Night", false));
        // The night bounds used here are the ones computed above, possibly shifted one day back.
        if (Pref_Name.getBoolean("Check_Night", false)) {

            Log.e("Condition 0", "o");
            // As in the day block, ct1 inside the window makes the next reminder itself the
            // target.
            if (stnightcalmill <= ct1 && ct1 <= endnightcalmill) {
                startTime = ct1 - ct;
                Log.e("Condition 1", "o");
            } else if (ct1 < stnightcalmill) {
                if (temp == 0) {
                    Log.e("Condition 2", "o");
                    startTime = stnightcalmill - ct;
                }
            } else {
                if (Pref_Name.getBoolean("Check_Day", false)) {
                    // Both windows, and the next reminder falls past both ends: wait for the day
                    // start hour tomorrow.
                    if (temp == 0) {
                        stdaycal.add(Calendar.DATE, 1);
                        startTime = stdaycal.getTimeInMillis() - ct;
                    }
                } else {
                    // Night only, and the next reminder falls past the night end: wait for the
                    // next night start.
                    Log.e("Condition 3", "o");
                    stnightcal.add(Calendar.DATE, 1);
                    startTime = stnightcal.getTimeInMillis() - ct;
                }

            }


        } else {
            Log.e("Condition dddddd", "o");
        }

        // The text is reset here; the running MyCountDownTimer replaces it on each tick.
        txtTimer.setText("00:00:00 Hours");

    }

    /**
     * Starts the timer when it is not running and cancels it when it is, and does nothing at all
     * when startTime is zero or negative.
     */
    public void StartStopTimer() {
        if (startTime > 0) {
            if (!timerHasStarted) {
                countDownTimer.start();
                timerHasStarted = true;
            } else {
                countDownTimer.cancel();
                timerHasStarted = false;
            }
        }
    }

    /**
     * Recomputes startTime and replaces the timer with one of that length. The old timer is
     * cancelled only when marked running; either way timerHasStarted ends false, so StartStopTimer
     * starts the new one when startTime is positive.
     */
    public void ManageCountDown() {
        SetCountDown();
        if (timerHasStarted) {
            timerHasStarted = false;
            countDownTimer.cancel();
            countDownTimer = new MyCountDownTimer(startTime, interval);
        } else {
            timerHasStarted = false;
            countDownTimer = new MyCountDownTimer(startTime, interval);
        }
        StartStopTimer();
    }

    /**
     * Time Count dowm class For time Display here
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * Counts down startTime milliseconds, ticking every interval.
         */
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        /**
         * At zero the text is cleared and ManageCountDown computes the next wait and starts a new
         * timer, so the countdowns chain from one reminder to the next.
         */
        @Override
        public void onFinish() {
            txtTimer.setText("00:00:00");
            ManageCountDown();
        }

        /**
         * millisUntilFinished is formatted by HelperClass.getDurationBreakdown for display.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            txtTimer.setText(HelperClass.getDurationBreakdown(millisUntilFinished));
        }
    }

    // Set Alrams here
    private void SetAlarm() {
        // The first trigger is today's 00:00:00, at or before now, and the alarm repeats every
        // interval hours. AlarmManager delivers a past first trigger at once. The period is hours
        // × 60 × 60000 ms, so "02 Hour" gives 7,200,000 ms.
        Calendar firingCal = Calendar.getInstance();
        String[] Hour = Pref_Name.getString("Alert_Hour", "01 Hour").split(" ");
        // Proceess fro water Notification
        firingCal.set(Calendar.HOUR_OF_DAY, 00); // At the hour you wanna fire
        firingCal.set(Calendar.MINUTE, 00); // Particular minute
        firingCal.set(Calendar.SECOND, 0); // particular second
        long intendedTime = firingCal.getTimeInMillis();
        Intent wintent = new Intent(getActivity(), NotificationGenerator.class);
        wintent.putExtra("alarm_no", 0); //water notification id
        // Request code 0 and an equal intent make this the same PendingIntent on every call, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent wdisplayIntent = PendingIntent.getBroadcast(getActivity(), 0,
                wintent, 0); // Pending intent to fire particular time
        AlarmManager walarmManager = (AlarmManager) getActivity()
                .getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; a reminder due while it sleeps is delivered when it next
        // wakes.
        walarmManager.setRepeating(AlarmManager.RTC, intendedTime,
                (Integer.parseInt(Hour[0].trim()) * 60) * 60000, wdisplayIntent);

    }

    /**
     * Loads the option arrays for the five dialogs from resources.
     */
    private void setDefault() {
        HourDialoglist = getResources().getStringArray(R.array.hour_array);
        DayFromlist = getResources().getStringArray(R.array.day_from_array);
        DayTolist = getResources().getStringArray(R.array.day_to_array);
        NightFromlist = getResources().getStringArray(R.array.night_from_array);
        NightTolist = getResources().getStringArray(R.array.night_to_array);
    }

    /**
     * Binds the views, fills them from preferences and installs listeners. The checkboxes are
     * restored before their listeners are attached, so restoring their state does not trigger a
     * timer rebuild.
     */
    private void SetContent() {
        txtTimer = (TextView) rootView.findViewById(R.id.textTimer);
        txt_Hour = (TextView) rootView.findViewById(R.id.texHour);
        txt_From_Day = (TextView) rootView.findViewById(R.id.txtFromDay);
        txt_To_Day = (TextView) rootView.findViewById(R.id.txtToDay);
        txt_From_Night = (TextView) rootView.findViewById(R.id.txtFromNight);
        txt_To_Night = (TextView) rootView.findViewById(R.id.txtToNight);
        ChkDay = (CheckBox) rootView.findViewById(R.id.chkday);
        ChkNight = (CheckBox) rootView.findViewById(R.id.chknight);

        //***** Apply Text Typeface...... *******//
        txtTimer.setTypeface(tf);
        txt_Hour.setTypeface(tf);
        txt_From_Day.setTypeface(tf);
        txt_To_Day.setTypeface(tf);
        txt_From_Night.setTypeface(tf);
        txt_To_Night.setTypeface(tf);

        txt_Hour.setText(Pref_Name.getString("Alert_Hour", "01 Hour"));
        txt_From_Day.setText(Pref_Name.getString("Alert_FromDay", "06 AM"));
        txt_To_Day.setText(Pref_Name.getString("Alert_ToDay", "05 PM"));
        txt_From_Night.setText(Pref_Name.getString("Alert_FromNight", "06 PM"));
        txt_To_Night.setText(Pref_Name.getString("Alert_ToNight", "05 AM"));
        // Both flags default to false, so both windows start unchecked on a fresh install.
        ChkDay.setChecked(Pref_Name.getBoolean("Check_Day", false));
        ChkNight.setChecked(Pref_Name.getBoolean("Check_Night", false));

        txt_Hour.setOnClickListener(this);
        txt_From_Day.setOnClickListener(this);
        txt_To_Day.setOnClickListener(this);
        txt_From_Night.setOnClickListener(this);
        txt_To_Night.setOnClickListener(this);
        // The new state is saved first, since SetCountDown reads Check_Day. Checking rebuilds and
        // starts the timer; unchecking rebuilds it while the night window is still checked and
        // stops it when neither window is.
        ChkDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("jordan test", "Jordan Test day");
                Pref_Name.edit().putBoolean("Check_Day",
                        ChkDay.isChecked()).commit();
                SetCountDown();
                if (isChecked) {
                    if (timerHasStarted) {
                        timerHasStarted = false;
                        countDownTimer.cancel();
                    }
                    countDownTimer = new MyCountDownTimer(startTime, interval);
                    StartStopTimer();
                } else {
                    // Check_Day was just saved as false, so this test passes only while the night
                    // window is still checked.
                    if (timerHasStarted) {
                        if (Pref_Name.getBoolean("Check_Day", false) ||
                                Pref_Name.getBoolean("Check_Night", false)) {
                            if (timerHasStarted) {
                                timerHasStarted = false;
                                countDownTimer.cancel();
                            }
                            countDownTimer = new MyCountDownTimer(startTime, interval);
                            StartStopTimer();
                        } else {
                            timerHasStarted = false;
                            countDownTimer.cancel();
                        }
                    } else {
                        // No timer was running, so a new one is built; StartStopTimer starts it
                        // only if startTime is positive.
                        countDownTimer = new MyCountDownTimer(startTime, interval);
                        StartStopTimer();
                    }
                }
            }
        });
        // Mirrors the day listener with Check_Night: save, recompute, then rebuild, start or stop
        // the timer.
        ChkNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.e("jordan test", "Jordan Test ni");
                Pref_Name.edit().putBoolean("Check_Night",
                        ChkNight.isChecked()).commit();
                SetCountDown();

                if (isChecked) {
                    if (timerHasStarted) {
                        timerHasStarted = false;
                        countDownTimer.cancel();
                    }
                    countDownTimer = new MyCountDownTimer(startTime, interval);
                    StartStopTimer();
                } else {
                    // Check_Night was just saved as false, so the test below passes only while the
                    // day window is checked.
                    if (timerHasStarted) {
                        if (Pref_Name.getBoolean("Check_Day", false) ||
                                Pref_Name.getBoolean("Check_Night", false)) {
                            if (timerHasStarted) {
                                timerHasStarted = false;
                                countDownTimer.cancel();
                            }
                            countDownTimer = new MyCountDownTimer(startTime, interval);
                            StartStopTimer();
                        } else {
                            timerHasStarted = false;
                            countDownTimer.cancel();
                        }


                    } else {
                        countDownTimer = new MyCountDownTimer(startTime, interval);
                        StartStopTimer();
                    }

                }
            }
        });
    }

    /**
     * The drop image uses a frame animation list as its background; frameAnimation is started in
     * onCreateView and onResume and stopped in onStop.
     */
    private void setAnimation() {
        imageDrop = (ImageView) rootView.findViewById(R.id.imageDropView);
        imageDrop.setBackgroundResource(R.drawable.animation_list);
        frameAnimation = (AnimationDrawable) imageDrop.getBackground();
    }

    /**
     * Each tappable text opens a title-less dialog listing its options. Picking an item saves it
     * and recomputes the countdown. The four window pickers validate the choice first and, when it
     * fails, show a toast and keep the dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.texHour:
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.hour_list_row);
                final ListView lstHour = (ListView) dialog.findViewById(R.id.listViewHour);
                ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, HourDialoglist);
                lstHour.setAdapter(listAdapter);
                lstHour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int Position, long id) {
                        // The preference is saved before SetAlarm and ManageCountDown, because
                        // both read Alert_Hour.
                        String selHour = (String) lstHour.getItemAtPosition(Position);
                        Pref_Name.edit().putString("Alert_Hour",
                                selHour.trim()).commit();
                        // Rescheduling replaces the repeating alarm with the new period; the
                        // on-screen countdown is then recomputed to match.
                        SetAlarm();
                        ManageCountDown();
                        txt_Hour.setText(selHour);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.txtFromDay:
                final Dialog dialogFromDay = new Dialog(getActivity());
                dialogFromDay.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFromDay.setContentView(R.layout.hour_list_row);
                final ListView lstFromDay = (ListView) dialogFromDay.findViewById(R.id.listViewHour);
                ArrayAdapter<String> listAdapterFromDay = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, DayFromlist);
                lstFromDay.setAdapter(listAdapterFromDay);
                lstFromDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int Position, long id) {
                        String selHour = (String) lstFromDay.getItemAtPosition(Position);
                        // The new start is paired with the stored end for validation.
                        if (CheckDayValidation(selHour,
                                Pref_Name.getString("Alert_ToDay",
                                        "05 PM"))) {
                            // If the box was unchecked, checking it fires its listener before
                            // Alert_FromDay is saved, so that listener computes with the old
                            // start; ManageCountDown below recomputes with the new value.
                            ChkDay.setChecked(true);
                            txt_From_Day.setText(selHour);
                            Pref_Name.edit().putString("Alert_FromDay",
                                    selHour.trim()).commit();
                            ManageCountDown();
                            dialogFromDay.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Invalid Choice", Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                dialogFromDay.show();
                break;
            case R.id.txtToDay:
                final Dialog dialogToDay = new Dialog(getActivity());
                dialogToDay.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogToDay.setContentView(R.layout.hour_list_row);
                final ListView lstToDay = (ListView) dialogToDay.findViewById(R.id.listViewHour);
                ArrayAdapter<String> listAdapterToDay = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, DayTolist);
                lstToDay.setAdapter(listAdapterToDay);
                lstToDay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int Position, long id) {
                        String selHour = (String) lstToDay.getItemAtPosition(Position);
                        if (CheckDayValidation(Pref_Name.getString("Alert_FromDay",
                                "06 AM"), selHour)) {
                            ChkDay.setChecked(true);
                            txt_To_Day.setText(selHour);
                            Pref_Name.edit().putString("Alert_ToDay",
                                    selHour.trim()).commit();
                            ManageCountDown();
                            dialogToDay.dismiss();
                        } else {
                            Toast.makeText(getActivity().getApplicationContext(), "Invalid Choice",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                dialogToDay.show();
                break;
            case R.id.txtFromNight:
                final Dialog dialogFromNight = new Dialog(getActivity());
                dialogFromNight.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogFromNight.setContentView(R.layout.hour_list_row);
                final ListView lstFromNight = (ListView) dialogFromNight.findViewById(R.id.listViewHour);
                ArrayAdapter<String> listAdapterFromNight = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, NightFromlist);
                lstFromNight.setAdapter(listAdapterFromNight);
                lstFromNight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int Position, long id) {
                        String selHour = (String) lstFromNight.getItemAtPosition(Position);
                        // Both hours are trimmed before validation, and the new start is paired
                        // with the stored night end.
                        if (CheckNightValidation(selHour.trim(), Pref_Name.getString("Alert_ToNight", "05 AM").trim())) {
                            ChkNight.setChecked(true);
                            Pref_Name.edit().putString("Alert_FromNight",
                                    selHour.trim()).commit();
                            txt_From_Night.setText(selHour);
                            ManageCountDown();
                            dialogFromNight.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Invalid Choice", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogFromNight.show();
                break;
            case R.id.txtToNight:
                final Dialog dialogToNight = new Dialog(getActivity());
                dialogToNight.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogToNight.setContentView(R.layout.hour_list_row);
                final ListView lstToNight = (ListView) dialogToNight.findViewById(R.id.listViewHour);
                ArrayAdapter<String> listAdapterToNight = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, NightTolist);
                lstToNight.setAdapter(listAdapterToNight);
                lstToNight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int Position, long id) {
                        String selHour = (String) lstToNight.getItemAtPosition(Position);
                        // The stored night start is paired with the new end, both trimmed.
                        if (CheckNightValidation(Pref_Name.getString("Alert_FromNight", "06 PM").trim(), selHour.trim())) {
                            ChkNight.setChecked(true);
                            Pref_Name.edit().putString("Alert_ToNight",
                                    selHour.trim()).commit();
                            txt_To_Night.setText(selHour);
                            ManageCountDown();
                            dialogToNight.dismiss();
                        } else {
                            Toast.makeText(getActivity(), "Invalid Choice", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialogToNight.show();
                break;
        }
    }

    /**
     * Restarts the drop animation if onStop halted it, ignoring any exception.
     */
    @Override
    public void onResume() {
        try {
            if (!frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        } catch (Exception e) {

        }
        super.onResume();
    }


    /**
     * Accepts a day window only when the start hour, placed on today, is strictly before the end
     * hour on today and the trimmed, upper-cased start text does not contain the end text.
     * Example: if the hours come out as 6 and 17, 06:00 is before 17:00 and the pair is valid;
     * equal hours give equal times and are rejected.
     */
    protected boolean CheckDayValidation(String Fromtime, String Totime) {
        Boolean result = false;

        long StartDayMill;
        long EndDayMill;
        Calendar fromDayCal = Calendar.getInstance();
        Calendar toDayCal = Calendar.getInstance();
        int FromDayDatain24 = HelperClass.Get24Hour(Fromtime);
        int ToDayDatain24 = HelperClass.Get24Hour(Totime);
        fromDayCal.set(Calendar.HOUR_OF_DAY, FromDayDatain24);
        fromDayCal.set(Calendar.MINUTE, 0);
        fromDayCal.set(Calendar.SECOND, 0);
        toDayCal.set(Calendar.HOUR_OF_DAY, ToDayDatain24);
        toDayCal.set(Calendar.MINUTE, 0);
        toDayCal.set(Calendar.SECOND, 0);
        StartDayMill = fromDayCal.getTimeInMillis();
        EndDayMill = toDayCal.getTimeInMillis();
        Log.d("StartDayMill", "" + StartDayMill);
        Log.d("EndDayMill", "" + EndDayMill);
        if (StartDayMill < EndDayMill) {
            if (Fromtime.trim().toUpperCase().contains(Totime.trim().toUpperCase())) {
                result = false;
            } else {
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Applies the same test to night hours, placing each on today for 18 to 23 and on tomorrow
     * otherwise. Example: 22 and 4 give 22:00 today before 04:00 tomorrow, so valid; 2 and 20 give
     * 02:00 tomorrow after 20:00 today, so rejected, as are two morning hours such as 5 and 3.
     */
    protected boolean CheckNightValidation(String Fromtime, String Totime) {
        Boolean result = false;
        long StartNightMill;
        long EndNightMill;
        int FromNightDatain24 = HelperClass.Get24Hour(Fromtime);
        int ToNightDatain24 = HelperClass.Get24Hour(Totime);
        Calendar fromNightCal = Calendar.getInstance();
        Calendar toNightCal = Calendar.getInstance();
        if (FromNightDatain24 >= 18 && FromNightDatain24 <= 23) {
            fromNightCal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
            fromNightCal.set(Calendar.MINUTE, 0);
            fromNightCal.set(Calendar.SECOND, 0);
            StartNightMill = fromNightCal.getTimeInMillis();
        } else {
            fromNightCal.add(Calendar.DATE, 1);
            fromNightCal.set(Calendar.HOUR_OF_DAY, FromNightDatain24);
            fromNightCal.set(Calendar.MINUTE, 0);
            fromNightCal.set(Calendar.SECOND, 0);
            StartNightMill = fromNightCal.getTimeInMillis();
        }
        if (ToNightDatain24 >= 18 && ToNightDatain24 <= 23) {
            toNightCal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
            toNightCal.set(Calendar.MINUTE, 0);
            toNightCal.set(Calendar.SECOND, 0);
            EndNightMill = toNightCal.getTimeInMillis();
        } else {
            toNightCal.add(Calendar.DATE, 1);
            toNightCal.set(Calendar.HOUR_OF_DAY, ToNightDatain24);
            toNightCal.set(Calendar.MINUTE, 0);
            toNightCal.set(Calendar.SECOND, 0);
            EndNightMill = toNightCal.getTimeInMillis();
        }
        if (StartNightMill < EndNightMill) {
            if (Fromtime.trim().toUpperCase().contains(Totime.trim().toUpperCase())) {
                result = false;
            } else {
                result = true;
            }
        }
        else {
            result = false;
        }
        return result;

    }

    /**
     * Builds a banner ad at runtime, adds it to the layout_admob_banner container and then loads
     * it; onDestroy releases it.
     */
    public void setBanner_Admob() {
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob_section_id));
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.layout_admob_banner);
        layout.addView(adView);
        // The emulator is registered as a test device, so it receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
                .build();
        adView.loadAd(adRequest);
    }

    //show or load interstitial ads
    public void displayInterstitial() {
        // Create the interstitial.
        interstitial = new InterstitialAd(getActivity());
        // Only loading starts here; show_interstitialads shows the ad once loading has finished.
        interstitial.setAdUnitId(getResources().getString(R.string.interstitial_admob_section_id));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);
    }

    /**
     * displayInterstitial must have run first, since that is where interstitial is assigned; until
     * the ad has loaded, this call does nothing.
     */
    public void show_interstitialads() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }


    /**
     * adView is only created when the banner is shown, hence the null check.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // The countdown would otherwise keep ticking, and chaining new ones, after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
