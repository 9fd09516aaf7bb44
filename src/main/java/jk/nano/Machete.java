/*
 * Robocode robot that keeps its radar spinning and, on each scan, circles the enemy, dodges when
 * enemy energy drops, steers off walls and fires with a randomized lead; static fields persist
 * across rounds, so after more than five deaths it starts reversing direction at random.
 */
package jk.nano;

import java.awt.geom.Rectangle2D;

import robocode.AdvancedRobot;
import robocode.DeathEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class Machete extends AdvancedRobot
{
	final static int STICK=144;
	static double move = STICK;
	static double lastEnemyEnergy;
	static int deaths;

	public void run() {
		turnRadarRightRadians(Double.POSITIVE_INFINITY);
	}

	public void onScannedRobot(ScannedRobotEvent e) {

		double moveAmount = move;
		double absBearing=getHeadingRadians()+e.getBearingRadians();

		double goAngle = Math.PI/2+moveAmount/500.0 + absBearing;

		if(deaths>5) {
			// Reversal chance is 30 divided by distance, e.g. 10% at 300 px.
			if(Math.random() < 30/e.getDistance()) {
				move = -move;
			}
			setAhead(moveAmount);
		}

		// enemy energy drop means it fired
		if(lastEnemyEnergy - (lastEnemyEnergy=e.getEnergy()) > 0) {
			setAhead(moveAmount/3);
		}

		// rotate the movement angle until the projected position stays inside the field
		Rectangle2D wall = new Rectangle2D.Double(18,18,764,564);
		// Each test turns goAngle by moveAmount*0.0001 (0.0144 rad at 144) until the point 144 px
		// ahead lies within the 18 px margin.
		while(!wall.contains(getX() + moveAmount*Math.sin(goAngle-=moveAmount*.0001), getY() + moveAmount*Math.cos(goAngle))) {
		}
		setTurnRightRadians(Utils.normalRelativeAngle(goAngle - getHeadingRadians()));

		setTurnGunRightRadians(Utils.normalRelativeAngle((e.getVelocity() * Math.sin(e.getHeadingRadians() -
		  absBearing)/13*Math.random() + absBearing - getGunHeadingRadians())));
		setFire(getEnergy() / 16);

		// Reversing the remaining radar turn keeps the radar locked on the enemy.
		setTurnRadarLeft(getRadarTurnRemaining());
	}

	public void onDeath(DeathEvent e) {
		deaths++;
	}
}
