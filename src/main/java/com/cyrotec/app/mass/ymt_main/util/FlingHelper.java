/*
 * Converts between fling velocity, distance and duration with a spline deceleration model built
 * from scroll friction, screen density and gravity. getVelocityForDistance inverts
 * getFlingDistance, so a scroller can be given the exact velocity that travels a wanted distance.
 * Every method depends on physicalCoeff, which stays zero until a FlingHelper has been
 * constructed.
 */
package com.cyrotec.app.mass.ymt_main.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/**
 * 计算fling滚动的距离
 *
 */
public class FlingHelper {

    private static float decelerationRate = (float) (Math.log(0.78) / Math.log(0.9));
    private static float scrollFriction = ViewConfiguration.getScrollFriction();
    private static float physicalCoeff;

    public FlingHelper(Context context) {
        // The result is stored in a static field, so each construction overwrites the coefficient
        // for all instances.
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * context.getResources().getDisplayMetrics().density * 160.0f * 0.84f;
    }

    private double getSplineDeceleration(int velocity) {
        // This returns ln(0.35·|v| / (friction·coeff)), and the distance and duration formulas
        // below both build on it.
        return Math.log(0.35f * Math.abs(velocity) / (scrollFriction * physicalCoeff));
    }

    private double computeDuration(double velocity){
        return Math.log(velocity / (scrollFriction * physicalCoeff))
                * (decelerationRate - 1) / decelerationRate;
    }

    public double getFlingDistance(int velocity) {
        double decelMinusOne = decelerationRate - 1.0;
        // Distance = friction·coeff·exp(decel/(decel−1)·l), where l is the spline deceleration of
        // the velocity.
        return scrollFriction * physicalCoeff * Math.exp(decelerationRate / decelMinusOne * getSplineDeceleration(velocity));
    }

    /**
     * 根据应该滚动的距离反推出fling的速度
     */
    public int getVelocityForDistance(double distance) {
        // computeDuration is given the distance here and recovers l; exp(l)·friction·coeff equals
        // 0.35·|v|, so dividing by 0.35 gives the velocity back.
        double velocity = Math.exp(computeDuration(distance)) * scrollFriction * physicalCoeff;
        return Math.abs((int) (velocity / 0.35f));
    }

    public int getFlingDuration(int velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelerationRate - 1.0;
        // The duration in milliseconds is 1000·exp(l/(decel−1)).
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }
}
