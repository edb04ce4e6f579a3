/*
 * Checks GoalData at the edges. Climate position 0 adds 750 and position 3 adds nothing; exercise
 * position 3 adds 750; the glass count divides the goal by 240.
 */
package com.dorlera.hydrobalance.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GoalDataTest {
	@Test
	public void goalAddsWeightExerciseAndClimateAtTheEdges() {
		assertEquals(27 * 35 + 750, new GoalData(27, 0, 0).getgoal());
		assertEquals(27 * 35, new GoalData(27, 0, 3).getgoal());
		assertEquals(112 * 35 + 750 + 750, new GoalData(112, 3, 0).getgoal());
		// 27 kg gives 27 × 35 = 945 ml, and 945 / 240 = 3.9375 glasses.
		assertEquals(945 / 240.0, new GoalData(27, 0, 3).getglassofWater(), 1e-9);
	}
}
