/*
 * These tests drive a Dalraro_2 robot through a proxy peer that logs each call reaching the game
 * as a "name value" string. Event handlers are called directly and their logged calls compared.
 * run() loops until the proxy throws after a set number of calls, and run(int) swallows that
 * throw. Scans made before run() decide its moves and gun turns.
 */
package Dalraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import robocode.HitByBulletEvent;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;
import robocode.robotinterfaces.peer.IStandardRobotPeer;

public class Dalraro_2Test {

	private final List<String> calls = new ArrayList<>();
	private int limit;
	private final Dalraro_2 robot = new Dalraro_2();

	// Records each call that reaches the game, turns in degrees, and stops run() after limit calls.
	public Dalraro_2Test() {
		this.robot.setPeer((IStandardRobotPeer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IStandardRobotPeer.class }, (proxy, method, args) -> {
					// No-argument calls such as execute get an empty value, which trim() then
					// drops from the logged string.
					Object value = args == null ? "" : args[0];
					if (method.getName().startsWith("turn")) {
						// Turn arguments arrive in radians, so a quarter turn of pi/2 is logged as
						// 90.
						value = Math.round(Math.toDegrees((Double) value));
					} else if (value instanceof Double) {
						value = Math.round((Double) value);
					}
					this.calls.add((method.getName() + " " + value).trim());
					// With limit left at 0 this never fires, because the list already holds at
					// least one entry after the add, so handler-only tests run to completion.
					if (this.calls.size() == this.limit) {
						throw new IllegalStateException("stop");
					}
					return null;
				}));
	}

	private void scan(String name, double distance) {
		// Each scan builds a new String, so repeated names are never the same object.
		this.robot.onScannedRobot(new ScannedRobotEvent(new String(name), 100, 0, distance, 0, 0));
	}

	private List<String> run(int limit) {
		this.calls.clear();
		this.limit = limit;
		try {
			// Only the proxy's stop exception ends this loop.
			this.robot.run();
		} catch (IllegalStateException stop) {
		}
		return this.calls;
	}

	@Test
	public void paintsDrivesAheadThenPatrolsByTheLastScannedDistance() {
		scan("sample.Fire", 600);
		assertEquals(Arrays.asList("setBodyColor " + Color.BLACK, "setGunColor " + Color.BLACK,
				"setRadarColor " + Color.BLACK, "setBulletColor " + Color.WHITE, "setScanColor " + Color.BLACK,
				"move 250", "turnGun 90", "move -120", "turnGun 90", "move 120"), run(10));
	}

	@Test
	public void firesHarderTheCloserTheTarget() {
		for (double distance : new double[] { 151, 150, 100, 50 }) {
			// 151 and 150 straddle a power step, showing the boundary sits at 150.
			scan("sample.Fire", distance);
		}
		assertEquals(Arrays.asList("setFire 1", "execute", "setFire 2", "execute", "setFire 3", "execute",
				"setFire 4", "execute"), this.calls);
	}

	@Test
	public void locksOnAfterMoreThanTenRepeatedScansOfOneName() {
		for (int i = 0; i < 11; i++) {
			scan("sample.Fire", 200);
		}
		// Index 6 is the first gun turn, after five colour calls and the first move.
		assertEquals("turnGun 90", run(7).get(6));
		scan("sample.Fire", 200);
		// The twelfth repeat changes the gun turn, and the scan of a different name below restores
		// 90.
		assertEquals("turnGun 220", run(7).get(6));
		scan("sample.Walls", 200);
		assertEquals("turnGun 90", run(7).get(6));
	}

	@Test
	public void dodgesABulletByTurningRight50To119ThenAhead200() {
		// A thousand trials sample the random turn range.
		for (int i = 0; i < 1000; i++) {
			this.calls.clear();
			this.robot.onHitByBullet(new HitByBulletEvent(0, null));
			long turn = Long.parseLong(this.calls.get(0).substring("turnBody ".length()));
			assertTrue(turn >= 50 && turn <= 119);
			assertEquals("move 200", this.calls.get(1));
		}
	}

	@Test
	public void escapesWallsAlternatingBackFirstAndAheadFirst() {
		this.robot.onHitWall(new HitWallEvent(0));
		// The second hit reverses the order of the two escape moves.
		this.robot.onHitWall(new HitWallEvent(0));
		assertEquals(Arrays.asList("move -100", "turnBody 90", "move 100", "move 100", "turnBody 90", "move -100"),
				this.calls);
	}
}
