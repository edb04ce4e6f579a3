package com.dorlera.hydrobalance.adapter;

/**
 * Daily water goal: 35 ml per kg of weight, plus 250 ml per 20 minutes of exercise (spinner
 * positions 0..3 for 0..60 min), plus 750, 500, 250 or 0 ml for the climate (positions 0..3,
 * Very Hot to Freezing). A glass holds 240 ml.
 */
public class GoalData {
	int goal;

	public GoalData() {
	}

	public GoalData(int weightKg, int exercisePos, int climatePos) {
		goal = weightKg * 35 + exercisePos * 250 + (3 - climatePos) * 250;
	}

	public int getgoal() {
		return goal;
	}

	public double getglassofWater() {
		return goal / 240.0;
	}
}
