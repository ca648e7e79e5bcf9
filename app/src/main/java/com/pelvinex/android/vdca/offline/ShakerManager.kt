package com.pelvinex.android.vdca.offline

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import com.pelvinex.android.common.utils.Log
import kotlin.math.sqrt

/**
 * Acceleration threshold used to detect if a shake has been forceful enough.
 */
private const val ACCELERATION_THRESHOLD = 10

/**
 * This class is used to detect when a shake has been sensed, by processing accelerometer values.
 */
class ShakerManager(val context: Application) : SensorEventListener {

    // Used sensor manager to register sensor event listeners.
    private var sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // Current g-force acceleration adapted for the gravity effect.
    private var currentAcceleration: Float = 0f

    // Delta that adds up each time the device is shaken.
    private var acceleration: Float = 0f

    // Register this class as a listener of this event. Here is where you want
    // to specify if you want events to be received on the main thread or on
    // another one, by specifying the handler.
    fun register() {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Handler() binds to the calling thread's looper, so register() needs a looper thread, and
        // events are delivered on that thread.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, Handler())
    }

    // Accelerometer values are affected by the way gravity pulls.
    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val lastAcceleration = currentAcceleration
        // This magnitude includes gravity, so it is about 9.8 at rest.
        currentAcceleration = sqrt((x * x + y * y + z * z).toDouble()).toFloat()
        // On the first event the previous value is 0, so delta is the whole magnitude, about 9.8,
        // just under the threshold.
        val delta: Float = currentAcceleration - lastAcceleration
        // Old deltas fade by 10% per event. For example, 0 * 0.9 + 12 gives 12, which exceeds 10
        // and triggers.
        acceleration = acceleration * 0.9f + delta

        // The sum is not reset after a trigger, so a sustained shake can start the activity on
        // several events in a row.
        if (acceleration > ACCELERATION_THRESHOLD) {
            startOfflineConfigActivity()
        }
    }

    // Do nothing
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    private fun startOfflineConfigActivity() {
        Log.d(this::class.java.simpleName, "Shake it like a polaroid picture")
        val i = Intent(context, OfflineConfigActivity::class.java)
        // NEW_TASK is required because the start comes from an Application context rather than an
        // Activity.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
    }
}
