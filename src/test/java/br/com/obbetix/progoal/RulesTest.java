/*
 * Checks the scoring, geometry and layout rules by calling PenaltyCanvas and Ball directly, with
 * their static fields set by reflection. updateScore and updateBallVisibility are instance
 * methods, so they are invoked on the live canvas that GameController holds. The ball is the one
 * the pitch holds, which is why the game must be started even though no match is played. Pure
 * helpers such as projectToScreen, planeNormal and sinDeg are called statically.
 */
package br.com.obbetix.progoal;

import static br.com.obbetix.progoal.Emulator.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules that every round rests on, with no match running. */
public class RulesTest {

	@BeforeClass
	public static void startGame() throws Exception {
		Emulator.start();
	}

	/** Scores one round of the given level from score 100, with one outcome flag set. */
	private static int score(int level, String outcome, boolean deflected) throws Exception {
		set(PenaltyCanvas.class, "level", level);
		set(PenaltyCanvas.class, "score", 100);
		// Only the flag named by outcome is set, so "out" leaves all four false and takes the miss
		// branch.
		for (String flag : new String[] { "scored", "hitWall", "hitKeeper", "hitPost" })
			set(PenaltyCanvas.class, flag, flag.equals(outcome));
		set(PenaltyCanvas.class, "deflected", deflected);
		updateScore();
		// Returns only the change from 100.
		return Emulator.getInt(PenaltyCanvas.class, "score") - 100;
	}

	private static void updateScore() throws Exception {
		Method updateScore = PenaltyCanvas.class.getDeclaredMethod("updateScore");
		updateScore.setAccessible(true);
		// The canvas GameController keeps is the instance whose fields were just set.
		updateScore.invoke(Emulator.get(GameController.class, "playCanvas"));
	}

	@Test
	public void scoringTableGivesEachOutcomeItsAmountPerLevel() throws Exception {
		// Amateur: goal, goal after a deflection, wall, keeper, post, out.
		assertEquals(40, score(0, "scored", false));
		// A deflected goal is worth 10 more at level 0.
		assertEquals(50, score(0, "scored", true));
		assertEquals(-15, score(0, "hitWall", false));
		assertEquals(-10, score(0, "hitKeeper", false));
		assertEquals(10, score(0, "hitPost", false));
		assertEquals(-20, score(0, "out", false));
		// Professional.
		assertEquals(60, score(1, "scored", false));
		// At level 1 the deflection bonus grows to 20, and a post hit gives 15.
		assertEquals(80, score(1, "scored", true));
		assertEquals(-15, score(1, "hitWall", false));
		assertEquals(-10, score(1, "hitKeeper", false));
		assertEquals(15, score(1, "hitPost", false));
		assertEquals(-20, score(1, "out", false));

		// The score never drops below 0.
		set(PenaltyCanvas.class, "score", 5);
		// The last score() call left every flag false, so this update applies -20: 5 - 20 = -15,
		// which is held at 0.
		updateScore();
		assertEquals(0, Emulator.getInt(PenaltyCanvas.class, "score"));
	}

	/** Puts the pitch's ball at x and z, moving by vx, and returns the x speed the net gives it. */
	private static long guidedVelocityX(long x, long z, long vx) throws Exception {
		set(Ball.class, "position", new long[] { x, 0, z });
		set(Ball.class, "startPosition", new long[3]);
		set(Ball.class, "velocity", new long[] { vx, 0, 0 });
		set(Ball.class, "nextVelocity", new long[3]);
		set(Ball.class, "lastKickSide", -1);
		((Ball) Emulator.get(PenaltyCanvas.class, "ball")).bounceOffNet();
		// The net's answer is read from nextVelocity, not velocity.
		return ((long[]) Emulator.get(Ball.class, "nextVelocity"))[0];
	}

	@Test
	public void backOfTheNetTurnsABallStillGoingBackOnEitherSide() throws Exception {
		// A ball at x 252000000 still moving out at +4000000 is sent back at -1000000.
		assertEquals(-1000000L, guidedVelocityX(252000000L, 30000000L, 4000000L));
		// The same ball with z of the other sign gets the same speed back, so the side of the net
		// does not matter.
		assertEquals(-1000000L, guidedVelocityX(252000000L, -20000000L, 4000000L));
		// A ball already coming back out is left to go.
		assertEquals(0L, guidedVelocityX(252000000L, -20000000L, -4000000L));
	}

	@Test
	public void ballBehindTheCrossbarIsHiddenInAGoal() throws Exception {
		Ball ball = (Ball) Emulator.get(PenaltyCanvas.class, "ball");
		// The ball is made visible first, so the assertion shows that updateBallVisibility itself
		// hides it.
		ball.setVisible(true);
		set(Ball.class, "position", new long[] { 250000000L, 10000000L, 5000000L });
		Method visibility = PenaltyCanvas.class.getDeclaredMethod("updateBallVisibility");
		visibility.setAccessible(true);
		visibility.invoke(Emulator.get(GameController.class, "playCanvas"));
		assertFalse(ball.isVisible());
	}

	@Test
	public void projectionToScreenAndItsInverseMeet() {
		assertArrayEquals(new int[] { 100, 140 }, PenaltyCanvas.projectToScreen(new long[] { 150000000L, 0, 50000000L }));
		// Going back from screen point (100, 140) at height 0 gives exactly the world point that
		// was projected.
		assertArrayEquals(new long[] { 150000000L, 0, 50000000L }, PenaltyCanvas.computeShotPoint(100, 140, 0));
		// Each row holds a screen x, a screen y and a height, and each must come back to the same
		// screen point after the round trip.
		int[][] points = { { 181, 139, 0 }, { 0, 0, 0 }, { 314, 239, 17 }, { 220, 102, 19 } };
		for (int[] p : points)
			assertArrayEquals(new int[] { p[0], p[1] },
					PenaltyCanvas.projectToScreen(PenaltyCanvas.computeShotPoint(p[0], p[1], p[2])));
		// The height argument becomes world y scaled by 1000000: 17 becomes 17000000.
		assertEquals(17000000L, PenaltyCanvas.computeShotPoint(220, 102, 17)[1]);
	}

	@Test
	public void planeThroughThreePointsIsReducedByTheGcd() {
		long[] a = { 6, 0, 0 }, b = { 0, 3, 0 }, c = { 0, 0, 2 };
		// Edges b-a = (-6,3,0) and c-a = (-6,0,2) have the cross product (6,12,18), and the plane
		// constant is -36; dividing by the gcd 6 gives (1,2,3,-6).
		assertArrayEquals(new long[] { 1, 2, 3, -6 }, PenaltyCanvas.planeNormal(a, b, c));
		// Swapping two points turns the normal round, whatever the sign of the gcd.
		assertArrayEquals(new long[] { -1, -2, -3, 6 }, PenaltyCanvas.planeNormal(a, c, b));
		assertEquals(6, PenaltyCanvas.gcd(12, 18));
		// The gcd of a negative number may come out negative, so only its size is checked.
		assertEquals(6, Math.abs(PenaltyCanvas.gcd(-12, 18)));
		try {
			// The three points lie on the x axis, so the normal is all zero, and the test requires
			// an ArithmeticException.
			PenaltyCanvas.planeNormal(a, new long[] { 12, 0, 0 }, new long[] { 18, 0, 0 });
			fail("points on one line make no plane");
		} catch (ArithmeticException expected) {
		}
	}

	@Test
	public void anglesFoldIntoTheQuarterTable() {
		// Sines and cosines are scaled by 1000; 150 folds onto 30, and a negative angle flips the
		// sign.
		assertEquals(500, PenaltyCanvas.sinDeg(30));
		assertEquals(500, PenaltyCanvas.sinDeg(150));
		assertEquals(-500, PenaltyCanvas.sinDeg(-30));
		assertEquals(-500, PenaltyCanvas.cosDeg(120));
		assertEquals(0, PenaltyCanvas.cosDeg(270));
		// findAngle returns 45 for 1000 and clamps -5 to 0.
		assertEquals(45, PenaltyCanvas.findAngle(1000));
		assertEquals(0, PenaltyCanvas.findAngle(-5));
	}

	@Test
	public void shuffledLayoutsVisitEveryRowOnceAndPenaltiesKeepTheFirst() throws Exception {
		// The null argument is enough for working with the slot order.
		LevelLayouts layouts = new LevelLayouts(null);
		layouts.initSlots(0);
		int[] slots = ((int[]) Emulator.get(LevelLayouts.class, "slots")).clone();
		int[] sorted = slots.clone();
		Arrays.sort(sorted);
		// After sorting, the slots must be 0 to n-1, so the shuffled order is a permutation of all
		// the rows.
		for (int i = 0; i < sorted.length; i++) assertEquals(i, sorted[i]);

		// Each advance moves to the next row of that order, and the last wraps to the first.
		int[] first = layouts.getPosition();
		for (int i = 0; i < slots.length; i++) layouts.advance();
		// Advancing slots.length times comes back to the starting row.
		assertArrayEquals(first, layouts.getPosition());

		layouts.initSlots(-1);
		for (int i = 0; i < slots.length; i++) {
			// With level -1, every advance gives the same spot, (181, 139).
			assertArrayEquals(new int[] { 181, 139 }, layouts.getPosition());
			layouts.advance();
		}
	}
}
