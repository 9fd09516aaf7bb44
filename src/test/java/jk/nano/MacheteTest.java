/*
 * Runs Robocode battles on an 800 by 600 field and, as their listener, counts per-robot deaths,
 * turns spent backing up with energy above 3, and turns robot 0 spends against a wall. Each test
 * runs a battle first, then asserts on those counts and the winner.
 */
package jk.nano;

import static org.junit.Assert.*;

import org.junit.Test;
import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.*;

public class MacheteTest extends BattleAdaptor {
	String winner;
	int turns, wallTurns, early, late;
	int[] deaths = new int[2];
	boolean[] dead = new boolean[2];

	void battle(String robots, int rounds) {
		RobocodeEngine engine = new RobocodeEngine();
		engine.addBattleListener(this);
		// Passing true makes the call block until the battle ends, so the fields are final when
		// the asserts read them.
		engine.runBattle(new BattleSpecification(rounds, new BattlefieldSpecification(800, 600), engine.getLocalRepository(robots)), true);
		engine.close();
	}

	public void onTurnEnded(TurnEndedEvent e) {
		IRobotSnapshot[] robots = e.getTurnSnapshot().getRobots();
		for (int i = 0; i < 2; i++) {
			boolean died = robots[i].getState() == RobotState.DEAD;
			// A death counts once, on the alive-to-dead change, though a robot stays DEAD for
			// several turns.
			if (died && !dead[i]) deaths[i]++;
			dead[i] = died;
			if (robots[i].getVelocity() < -2 && robots[i].getEnergy() > 3) {
				// A robot on its sixth or later death, with deaths[i] at 6 or more, counts as
				// late.
				if (deaths[i] < 6) early++; else late++;
			}
		}
		turns++;
		if (robots[0].getState() == RobotState.HIT_WALL) wallTurns++;
	}

	public void onBattleCompleted(BattleCompletedEvent e) {
		winner = e.getSortedResults()[0].getTeamLeaderName();
	}

	@Test
	public void loadsFightsAndMovesInsideTheField() {
		battle("jk.nano.Machete*,sample.Walls", 10);
		assertEquals("jk.nano.Machete*", winner);
		// Passes only if fewer than one turn in 500 has robot 0 hitting a wall.
		assertTrue(wallTurns * 500 < turns);
	}

	@Test
	public void reversesAtRandomOnlyAfterSixDeaths() {
		battle("jk.nano.Machete*,jk.nano.Machete*", 30);
		assertEquals(0, early);
		assertTrue(late > 0);
	}
}
