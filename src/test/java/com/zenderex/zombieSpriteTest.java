/*
 * Checks zombieSprite's rules directly, without the activity or its threads: when and where
 * zombies come, how bullets hurt them, how they stop to eat plants, and when the game is lost.
 * Before each test, first() calls zombieAction() at level 1 until one zombie exists. Each test
 * then calls the sprite's methods itself, in the order its rule needs.
 */
package com.zenderex;

import static org.junit.Assert.*;

import android.content.res.Resources;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that zombies live and die by. */
@RunWith(RobolectricTestRunner.class)
public class zombieSpriteTest {
	Resources res = RuntimeEnvironment.getApplication().getResources();
	background back = new background(res, 1, 470, 224, 0);
	zombieSprite zombie = new zombieSprite(res);
	fireSprite fire = new fireSprite(res);
	bombSprite bomb = new bombSprite(res);
	plantSprite plant = new plantSprite(res);
	musicAction music = new musicAction(RuntimeEnvironment.getApplication(), false);
	zombieSprite.zombieObject z;

	@SuppressWarnings("unchecked")
	Vector<zombieSprite.zombieObject> list() {
		return (Vector<zombieSprite.zombieObject>) StartTest.get(zombie, "list");
	}

	/** Counts down to the next zombie at level game; returns how many calls that took. */
	int come(int game) {
		// Vector.equals compares elements by zombieObject's identity, so both a new element and a
		// reused dead slot count as the list changing.
		Vector<zombieSprite.zombieObject> before = new Vector<>(list());
		int n = 0;
		for (; before.equals(list()); n++) {
			assertTrue(n < 200);
			zombie.zombieAction(back, game, music);
		}
		return n;
	}

	@Before
	public void first() {
		// The countdown starts at 100, and a zombie comes when it drops below 0, which takes 101
		// calls.
		assertEquals(101, come(1));
		z = list().elementAt(0);
	}

	@Test
	public void comes_fromRightEdgeOnItsRow_moreOftenAndStrongerByLevel() {
		assertEquals(700, z.getX());
		assertTrue(z.getSy() >= 0 && z.getSy() < 5);
		// The y is sy·60 + 85 - 20: rows are 60 high and start at 85, and the zombie image stands
		// 20 px taller than a row.
		assertEquals(z.getSy() * 60 + 85 - 20, z.getY());
		// Life is 3 + 2·1 = 5 at level 1.
		assertEquals(5, z.getManylife());
		z.setLife(false);
		// The countdown left by the first zombie was set at level 1, so it takes 150 / 1 + 1 = 151
		// calls, even at level 3.
		assertEquals("the level 1 interval", 151, come(3));
		assertEquals("a dead zombie's slot is reused", 1, list().size());
		// Life is 3 + 2·3 = 9 at level 3.
		assertEquals(9, list().elementAt(0).getManylife());
		// The next countdown is 150 / 3 = 50, which takes 51 calls; no slot is dead, so the zombie
		// is appended.
		assertEquals(51, come(3));
		assertEquals(2, list().size());
	}

	@Test
	public void bulletInItsRow_hits_fireBulletHitsTwice_andKills() {
		z.setManylife(3);
		// A bullet 5 px left of the zombie's x, in its row, overlaps it.
		fire.fire(z.getX() - 5, 0, 0, 0, z.getSy(), 0);
		fireSprite.fireObject b = fire.getList().elementAt(0);
		zombie.attack(fire.getList(), bomb, music);
		assertEquals(2, z.getManylife());
		assertFalse(b.getWait());
		zombie.attack(fire.getList(), bomb, music);
		assertEquals("a spent bullet does not hit", 2, z.getManylife());
		fire.fireAction();
		// Select 2 doubles the power, so 2 - 2 = 0 kills the zombie.
		b.setSelect(2);
		zombie.attack(fire.getList(), bomb, music);
		assertFalse(z.getLife());
		Object[] bombs = (Object[]) StartTest.get(bomb, "bomb");
		// The second bomb records the fire bullet's select and the point where it hit.
		assertEquals(2, ((bombSprite.bombObject) bombs[1]).getSelect());
		assertEquals(z.getX() - 5, ((bombSprite.bombObject) bombs[1]).getX());
	}

	@Test
	public void bulletInAnotherRowOrDead_misses() {
		fire.fire(z.getX(), 0, 0, 0, (z.getSy() + 1) % 5, 0);
		fire.fire(z.getX(), 0, 0, 1, z.getSy(), 0);
		// The same-row bullet is dead, and the other bullet is in the next row, so neither hits;
		// the missed bullet keeps waiting.
		fire.getList().elementAt(1).setLife(false);
		zombie.attack(fire.getList(), bomb, music);
		assertEquals(5, z.getManylife());
		assertTrue(fire.getList().elementAt(0).getWait());
	}

	@Test
	public void reachingPlant_stopsAndEatsUntilItDies_thenWalksOn() {
		// The plant's right edge, x - 40 + 40, equals the zombie's x: the overlap test's boundary
		// case, which still counts as touching.
		plantSprite.plantObject p = plant.new plantObject(z.getX() - 40, 0, 40, 56, 1, 8, z.getSy(), 80);
		plantSprite.plantObject other = plant.new plantObject(z.getX() - 40, 0, 40, 56, 1, 8, (z.getSy() + 1) % 5, 80);
		plant.getList().add(p);
		plant.getList().add(other);
		zombie.plantAttack(plant.getList(), fire, music);
		int x = z.getX();
		// The plant loses one hit point per tick, so its 80 last exactly 80 ticks.
		for (int i = 0; i < 80; i++) {
			zombie.move();
			zombie.plantAttack(plant.getList(), fire, music);
			plant.plantLife(fire);
		}
		assertEquals(x, z.getX());
		assertFalse(p.getLife());
		assertEquals(80, other.getManylife());
		// With the plant dead, plantAttack() clears eat, and the zombie walks 4 px.
		zombie.plantAttack(plant.getList(), fire, music);
		zombie.move();
		assertEquals(x - 4, z.getX());
	}

	@Test
	public void pastLeftEdge_gameOver_unlessDead() {
		// 0 is not past the edge, since the test is x < 0.
		z.setX(0);
		assertFalse(zombie.gameover());
		z.setX(-1);
		assertTrue(zombie.gameover());
		z.setLife(false);
		assertFalse(zombie.gameover());
	}
}
