package com.priraren.slotmachine;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Turns accelerometer events into shakes: three jumps of more than 12 in the axis sum, each under
 * 200 ms after the previous one, all within 400 ms of the first.
 */
class ShakeDetector implements SensorEventListener {
    private ShakeListener listener;
    private long lastTime = 0L;
    private long startTime = 0L;
    private int shakeCount = 0;
    private float lastX = 0.0F;
    private float lastY = 0.0F;
    private float lastZ = 0.0F;

    interface ShakeListener {
        void onShake();
    }

    void setListener(ShakeListener shakeListener) {
        this.listener = shakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];
        // Only the sum of the three axes is compared, so opposite changes on two axes cancel out.
        // After reset the stored values are zero, so the raw sum itself must exceed 12.
        if (Math.abs((x + y + z) - this.lastX - this.lastY - this.lastZ) > 12.0F) {
            long time = System.currentTimeMillis();
            // A startTime of zero means no shake is in progress. Seeding lastTime here lets the
            // first jump count.
            if (this.startTime == 0) {
                this.startTime = time;
                this.lastTime = time;
            }
            // A shake is three strong movements in quick succession
            if (time - this.lastTime < 200) {
                this.lastTime = time;
                ++this.shakeCount;
                this.lastX = x;
                this.lastY = y;
                this.lastZ = z;
                if (this.shakeCount >= 3 && time - this.startTime < 400) {
                    // The listener is not null-checked, so it must be set before events arrive.
                    this.listener.onShake();
                    this.reset();
                }
            } else {
                // A gap of 200 ms or more drops the partial count.
                this.reset();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    private void reset() {
        this.startTime = 0L;
        this.shakeCount = 0;
        this.lastTime = 0L;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
        this.lastZ = 0.0F;
    }
}
