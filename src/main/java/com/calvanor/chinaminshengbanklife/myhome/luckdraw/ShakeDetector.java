/*
 * Turns accelerometer readings into shake events. It registers with the system sensor service on
 * construction and again on each startListening call. It accepts at most one reading per 70 ms and
 * calls the listener set through setShakeListener when the change in acceleration per millisecond
 * passes a threshold.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 
 * 摇一摇传感器
 * 
 */
public final class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private ShakeListener shakeListener;
	private Sensor sensor;
	private Context context;
	private long lastTime;
	private float lastX;
	private float lastY;
	private float lastZ;

	/**
	 * 传感器
	 * 
	 * @param context
	 */
	public ShakeDetector(Context context) {
		this.context = context;
		startListening(); // 开始监听
	}

	public final void startListening() {
		this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		if (this.sensorManager != null)
			this.sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Without a sensor service or an accelerometer nothing is registered, so onShake is never
		// called.
		if (this.sensor != null) {
			// 如果有一个硬件传感器的实例，就用它来注册侦听器
			this.sensorManager.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public final void setShakeListener(ShakeListener listener) {
		this.shakeListener = listener;
	}

	public final void stopListening() {
		this.sensorManager.unregisterListener(this);
	}

	public final void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public final void onSensorChanged(SensorEvent event) {
		// 获取当前时间
		long currentTime = System.currentTimeMillis();
		// 获取两次间隔时间
		long interval = currentTime - this.lastTime;
		// A reading less than 70 ms after the last accepted one is dropped without updating the
		// stored values.
		if (interval < 70) // 间隔太短则忽略
			return;
		this.lastTime = currentTime;
		// 获取三方向加速度值
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// 加速度变化值
		float deltaX = x - this.lastX;
		float deltaY = y - this.lastY;
		float deltaZ = z - this.lastZ;
		this.lastX = x;
		this.lastY = y;
		// Storing the new values first means the next delta is measured from this reading. The
		// test below needs magnitude over interval of at least 0.3: with 100 ms and deltas 20, 20,
		// 10 the magnitude is 30, which gives exactly 3000 and counts as a shake.
		this.lastZ = z;
		// 变化速度超过阈值即视为摇动
		if (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000 >= 3000)
			this.shakeListener.onShake();
	}
}
