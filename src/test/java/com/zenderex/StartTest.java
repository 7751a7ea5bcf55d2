/*
 * Plays the game through Robolectric the way a player would: each test builds the start activity,
 * draws GameView into bitmaps, sends it touch events, and reads the view's private fields by
 * reflection to check state, level, money, plants, bullets and zombies. Sounds are registered with
 * the shadow media player so playing() can tell which ones are running. Most tests let the view's
 * own loop thread run and poll it with await(). Tests that need exact counts close the loop's gate
 * with hold() and make run()'s state-2 calls themselves through tickUntil(). Because touch()
 * reopens that gate, such tests call hold() again after every touch.
 */
package com.zenderex;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The jobs of the game as a player meets them: start created by Robolectric, GameView drawn and touched. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * Every MediaPlayer the app creates, added by the shadow's create listener. The list is
	 * copy-on-write, so a test can iterate it while the game's threads add players.
	 */
	final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
	ActivityController<start> controller;
	GameView view;
	int w, h;

	@Before
	public void sounds() {
		// Each of the six raw sounds gets a 500 ms duration and no preparation delay, so the
		// shadow player can prepare and play it.
		for (int id : new int[] {R.raw.background, R.raw.coming, R.raw.eat, R.raw.gameover, R.raw.hit, R.raw.plant}) {
			ShadowMediaPlayer.addMediaInfo(source(id), new ShadowMediaPlayer.MediaInfo(500, 0));
		}
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	static DataSource source(int id) {
		// Builds the key, package plus raw id, that the shadow player matches against the
		// registered media.
		return DataSource.toDataSource("android.resource://com.zenderex/" + id);
	}

	/**
	 * True when any recorded player of that sound is playing and has not been released.
	 */
	boolean playing(int id) {
		for (MediaPlayer p : players) {
			if (source(id).equals(shadowOf(p).getDataSource()) && !released(p) && p.isPlaying()) return true;
		}
		return false;
	}

	static boolean released(MediaPlayer p) {
		// A released player is left in the END state.
		return shadowOf(p).getState() == ShadowMediaPlayer.State.END;
	}

	static Object get(Object o, String name) {
		try {
			// Only fields declared on the object's own class are found, not inherited ones; a
			// missing field fails the test.
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		f.set(o, value);
	}

	Object f(String name) {
		return get(view, name);
	}

	void create() {
		controller = Robolectric.buildActivity(start.class).setup();
		// GameView is the second child of the layout that holds the ad view. Its size is read
		// after setup(), once layout has run.
		view = (GameView) ((ViewGroup) controller.get().adView.getParent()).getChildAt(1);
		w = view.getWidth();
		h = view.getHeight();
	}

	/** Launches and draws once, which builds the menu; the snow is sent far up so it covers no pixel a test reads. */
	void open() {
		create();
		draw();
		synchronized (view) { // the loop moves the snow under the view's lock
			for (snowSprite.snowObject flake : (snowSprite.snowObject[]) get(f("snow"), "snow")) flake.setY(-1000);
		}
	}

	Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/**
	 * Every touch first opens the loop's gate, so a test that steps the game itself must call
	 * hold() again after touching.
	 */
	void touch(int action, int x, int y) throws Exception {
		set(view, "system", true);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int x, int y) throws Exception {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	/** Opens the menu and taps Start, with music on when asked. */
	void play(boolean music) throws Exception {
		open();
		// The bottom-right corner is the music icon.
		if (music) tap(w - 10, h - 10);
		// (30, 15) is Start on the menu; state 2 is play.
		tap(30, 15);
		assertEquals(2, f("state"));
	}

	/** Closes the loop's gate, as init() does, so that a test steps the game itself. */
	void hold() throws Exception {
		set(view, "system", false);
		// The pause gives the loop thread, now shut out by the closed gate, time to stop moving
		// the game before the test steps it.
		Thread.sleep(300);
	}

	/** Steps the game with run()'s calls for state 2, in its order, until done. */
	void tickUntil(BooleanSupplier done, int most) {
		plantSprite plant = (plantSprite) f("plant");
		fireSprite fire = (fireSprite) f("fire");
		zombieSprite zombie = (zombieSprite) f("zombie");
		bombSprite bomb = (bombSprite) f("bomb");
		sunshine sun = (sunshine) f("sunshine");
		background back = (background) f("back");
		musicAction music = (musicAction) f("music");
		// done is checked before each tick, so a condition that is already true takes no tick. The
		// assertion fails once most ticks have run; for example, most = 101 allows ticks 0 to 100.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("not done in " + most + " ticks", i < most);
			// fireSprite's own thread does this every 3 s, that is every 15 ticks.
			if (i % 15 == 14) fire.fireAction();
			plant.move();
			fire.move();
			zombie.move();
			zombie.attack(fire.getList(), bomb, music);
			zombie.plantAttack(plant.getList(), fire, music);
			plant.plantLife(fire);
			bomb.move();
			fire.change(plant.getList());
			sun.plantSun(plant, w, h, back);
			sun.move(w, h, 0);
			// The level is read fresh on each tick, so a change to the view's game field is seen.
			zombie.zombieAction(back, (Integer) f("game"), music);
			back.autoMove(w, h, 0);
		}
	}

	/** Waits for the game's own loop thread. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 100 ms, at most 60 times, which is about 6 s.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("loop did not get there", i < 60);
			Thread.sleep(100);
		}
	}

	/** Picks seed card i from the tray and drops it on cell (sx, sy), scrolling that row into view. */
	void plantAt(int seed, int sx, int sy) throws Exception {
		background back = (background) f("back");
		// Rows are 60 px tall, so moving the field up 60·sy px brings row sy under screen y 115,
		// where the drop below lands.
		back.setY(-60 * sy);
		// Columns are 50 px wide; adding the field's scroll turns the field x into a screen x.
		int x = 45 + 50 * sx + back.getX();
		// Seed cards sit 38 px apart in the tray, starting 290 px left of the right edge and 31 px
		// above the bottom.
		touch(ACTION_DOWN, w - 290 + 38 * seed, h - 31);
		touch(ACTION_MOVE, x, 115);
		touch(ACTION_UP, x, 115);
	}

	plantSprite.plantObject plantIn(int sx, int sy) {
		for (plantSprite.plantObject p : ((plantSprite) f("plant")).getList()) {
			if (p.getSx() == sx && p.getSy() == sy) return p;
		}
		// null when no plant stands on that cell.
		return null;
	}

	@SuppressWarnings("unchecked")
	Vector<zombieSprite.zombieObject> zombies() {
		return (Vector<zombieSprite.zombieObject>) get(f("zombie"), "list");
	}

	void money(int money) {
		((sunshine) f("sunshine")).setMoney(money);
	}

	int money() {
		return ((sunshine) f("sunshine")).getMoney();
	}

	/** Job 1; also what the README's start command runs: it writes the menu screen to target/start.png. */
	@Test
	public void launch() throws Exception {
		create();
		start a = controller.get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		// The ad strip is 48 px tall, and the game view starts right below it.
		assertEquals(48, a.adView.getHeight());
		assertEquals(48, view.getTop());
		// The state stays 0 until the first draw builds the menu and moves it to 1.
		assertEquals(0, f("state"));
		draw();
		assertEquals(1, f("state"));
		assertNotNull(f("menu"));
		Bitmap b = draw();
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void menu_itemsStartRestartHelpExit() throws Exception {
		open();
		// A tap away from every menu item leaves the menu showing.
		tap(200, 150);
		assertEquals(1, f("state"));
		tap(30, 15);
		assertEquals(2, f("state"));
		Object level = f("back");
		fireSprite pool = (fireSprite) f("fire");
		set(view, "game", 3);
		// (w - 10, 12) is the in-game menu button; (30, 40) is Restart.
		tap(w - 10, 12);
		tap(30, 40);
		// Adds a bullet to the pool that Restart replaced and marks it spent. If that pool's
		// thread were still running, it would set wait again.
		pool.fire(0, 0, 0, 0, 0, 0);
		fireSprite.fireObject spent = pool.getList().elementAt(0);
		spent.setWait(false);
		assertEquals(2, f("state"));
		assertEquals(1, f("game"));
		// Restart builds a new background and goes back to level 1, unlike Start in
		// banner_showsCountsAndMenuResumes.
		assertNotSame(level, f("back"));
		tap(w - 10, 12);
		// (30, 65) is Help, which is state 3.
		tap(30, 65);
		assertEquals(3, f("state"));
		tap(w - 10, 12);
		tap(w - 10, h - 10);
		assertTrue(playing(R.raw.background));
		// (30, 90) is Exit: it stops the music and finishes the activity.
		tap(30, 90);
		assertFalse(playing(R.raw.background));
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		Thread.sleep(400);
		snowSprite.snowObject flake = ((snowSprite.snowObject[]) get(f("snow"), "snow"))[0];
		int y = flake.getY();
		// Three seconds covers one refire period of the pool's thread.
		Thread.sleep(3000);
		assertEquals("the loop ends with the activity", y, flake.getY());
		assertFalse("the replaced pool's thread no longer refires", spent.getWait());
	}

	@Test
	public void music_iconTogglesAndPauseStops() throws Exception {
		open();
		Bitmap off = draw();
		tap(w - 10, h - 10);
		assertTrue(playing(R.raw.background));
		// The pixel at (w - 3, h - 10) differs between the on and off icons.
		assertNotEquals(off.getPixel(w - 3, h - 10), draw().getPixel(w - 3, h - 10));
		tap(w - 10, h - 10);
		assertFalse(playing(R.raw.background));
		assertEquals(off.getPixel(w - 3, h - 10), draw().getPixel(w - 3, h - 10));
		tap(w - 10, h - 10);
		// Pausing the activity stops the background music even while music is on.
		controller.pause();
		assertFalse(playing(R.raw.background));
	}

	@Test
	public void fieldScroll_dragMovesReleaseGlidesClamped() throws Exception {
		play(false);
		background back = (background) f("back");
		touch(ACTION_DOWN, 300, 100);
		// A 300 px drag moves the field only 50 px.
		touch(ACTION_MOVE, 0, 100);
		assertEquals(-50, back.getX());
		touch(ACTION_UP, 0, 100);
		// After release the field glides on until x is -200.
		await(() -> back.getX() == -200);
		touch(ACTION_DOWN, 400, 100);
		touch(ACTION_MOVE, 0, 100);
		touch(ACTION_MOVE, 0, 100);
		// The field stops at w - 700 however far it is dragged.
		assertEquals(w - 700, back.getX());
	}

	@Test
	public void seeds_pickedWhenPaidDroppedOnCellAndDug() throws Exception {
		play(true);
		seedBank seed = (seedBank) f("seed");
		Bitmap shaded = draw();
		// With no money, card 0 cannot be picked.
		touch(ACTION_DOWN, w - 290, h - 31);
		assertFalse(seed.getPoint());
		touch(ACTION_UP, w - 290, h - 31);
		money(150);
		// With 150 suns, card 0 is drawn differently from its shaded look.
		assertNotEquals(shaded.getPixel(w - 290, h - 20), draw().getPixel(w - 290, h - 20));
		plantAt(0, 2, 1);
		plantSprite.plantObject p = plantIn(2, 1);
		assertEquals(0, p.getSelect());
		assertTrue(p.getLife());
		// Seed 0 costs 100, so 150 leaves 50.
		assertEquals(50, money());
		assertTrue(playing(R.raw.plant));
		// Advancing the main looper by one second plays the 500 ms sound to its end.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		for (MediaPlayer m : players) {
			if (source(R.raw.plant).equals(shadowOf(m).getDataSource())) assertTrue("played out, then released", released(m));
		}
		plantAt(0, 3, 1);
		assertNull("seed 0 costs 100", plantIn(3, 1));
		// Card 7 removes the plant on that cell and pays nothing back.
		plantAt(7, 2, 1);
		assertFalse(p.getLife());
		assertEquals(50, money());
	}

	@Test
	public void sun_tappedSunGoesToCornerForFifty_flowerMakesSun() throws Exception {
		play(false);
		sunshine sun = (sunshine) f("sunshine");
		background back = (background) f("back");
		Object[] suns = (Object[]) get(sun, "sun");
		sunshine.sunObject s = (sunshine.sunObject) suns[0];
		hold();
		// Taps 15 px inside the first sun, turning its field position into a screen position by
		// adding the scroll.
		tap(s.getX() + back.getX() + 15, s.getY() + back.getY() + 15);
		hold();
		// A collected sun flies to the corner and pays 50 within 40 ticks.
		tickUntil(() -> money() == 50, 40);
		assertFalse(s.getLife());
		money(50);
		plantAt(1, 4, 2);
		hold();
		// Within 102 ticks, a live sun appears on the flower's own cell (4, 2).
		tickUntil(() -> {
			for (Object o : suns) {
				sunshine.sunObject x = (sunshine.sunObject) o;
				if (x.getLife() && x.getSx() == 4 && x.getSy() == 2) return true;
			}
			return false;
		}, 102);
	}

	@Test
	public void shooting_byPlantTypeFireBulletsAndRefire() throws Exception {
		play(false);
		money(5000);
		// Puts one plant of each type 0 to 6 in row 0, each in the column equal to its type.
		for (int type = 0; type < 7; type++) plantAt(type, type, 0);
		fireSprite fire = (fireSprite) f("fire");
		int[] count = new int[7];
		for (fireSprite.fireObject b : fire.getList()) {
			count[b.getSx()]++;
			assertEquals(b.getSx() == 3 ? 1 : 0, b.getSelect());
		}
		// Bullets per plant: types 0 and 3 have one, type 2 has two, type 4 has three, and types
		// 1, 5 and 6 have none. Type 3's bullet starts with select 1.
		assertArrayEquals(new int[] {1, 0, 2, 1, 3, 0, 0}, count);
		hold();
		fireSprite.fireObject first = fire.getList().elementAt(0);
		// Once the first bullet is 40 px past the plant in column 6, fire.change() has turned it
		// into select 2.
		tickUntil(() -> first.getX() > plantIn(6, 0).getX() + 40, 30);
		assertEquals(2, first.getSelect());
		tickUntil(() -> !first.getWait(), 30);
		// The pool's own thread then sends the spent bullet out again from its plant, with select
		// 0.
		await(() -> first.getWait());
		assertEquals(first.getPlantx(), first.getX());
		assertEquals(0, first.getSelect());
	}

	@Test
	public void zombies_comeEatAreHitExplodeAndDie() throws Exception {
		play(true);
		money(1000);
		hold();
		// The first zombie comes after at most 101 ticks, from the countdown that starts at 100.
		tickUntil(() -> zombies().size() > 0, 101);
		assertTrue(playing(R.raw.coming));
		zombieSprite.zombieObject z = zombies().elementAt(0);
		assertEquals(((background) f("back")).getWidth(), z.getX());
		// Plants seed 5 in column 8 of the zombie's row.
		plantAt(5, 8, z.getSy());
		hold();
		plantSprite.plantObject nut = plantIn(8, z.getSy());
		tickUntil(() -> nut.getManylife() < 150, 100);
		int x = z.getX();
		// While it eats, the zombie keeps its x for ten more ticks.
		tickUntil(() -> nut.getManylife() < 145, 10);
		assertEquals(x, z.getX());
		assertTrue(playing(R.raw.eat));
		// A seed-0 shooter in column 0 of the same row kills the zombie within 200 ticks, and the
		// hit places the first bomb.
		plantAt(0, 0, z.getSy());
		hold();
		tickUntil(() -> !z.getLife(), 200);
		assertTrue(playing(R.raw.hit));
		Object[] bombs = (Object[]) get(f("bomb"), "bomb");
		assertTrue(((bombSprite.bombObject) bombs[0]).getX() > 0);
	}

	/** Dark digit pixels in the banner's 24 px from x. */
	static int dark(Bitmap b, int x) {
		// Counts pixels whose red, green and blue sum below 150, in rows 5 to 15.
		int n = 0;
		for (int i = x; i < x + 24; i++) {
			for (int j = 5; j < 16; j++) {
				int c = b.getPixel(i, j);
				if (android.graphics.Color.red(c) + android.graphics.Color.green(c) + android.graphics.Color.blue(c) < 150) n++;
			}
		}
		return n;
	}

	@Test
	public void banner_showsCountsAndMenuResumes() throws Exception {
		play(false);
		Object level = f("back");
		// The dark-pixel count of the sun figure before money is set, used as the baseline.
		int none = dark(draw(), 25);
		money(150);
		Bitmap b = draw();
		assertEquals(0xffffd200, b.getPixel(11, 10)); // sun count icon
		assertTrue(dark(b, 25) > none);
		assertTrue(dark(b, w / 2 - 6) > 0); // level number on its badge
		b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/play.png"));
		// Menu and then Start resume the same background and money.
		tap(w - 10, 12);
		assertEquals(1, f("state"));
		draw();
		tap(30, 15);
		assertEquals(2, f("state"));
		assertSame(level, f("back"));
		assertEquals(150, money());
	}

	@Test
	public void levels_riseEvery500Ticks() throws Exception {
		play(false);
		set(view, "gametime", 500);
		// With gametime at 500, the loop moves to level 2 and restarts the tick count.
		await(() -> (Integer) f("game") == 2);
		assertTrue((Integer) f("gametime") < 5);
	}

	/** Lets a zombie walk into the house; the loop then shows the game-over screen. */
	void overrun() throws Exception {
		hold();
		// Steps at most 400 ticks until a live zombie is past the left edge, then lets the loop
		// draw state 4.
		tickUntil(() -> ((zombieSprite) f("zombie")).gameover(), 400);
		set(view, "system", true);
		await(() -> (Integer) f("state") == 4);
	}

	@Test
	public void gameOver_continueAndMenu() throws Exception {
		play(true);
		set(view, "game", 3);
		// At level 3 the first zombie still takes its initial countdown, but each later one comes
		// after 150 / 3 = 50 ticks.
		overrun();
		assertTrue(playing(R.raw.gameover));
		assertEquals(0xffb41e1e, draw().getPixel(w / 2 - 75, h / 2));
		// (30, 12) is Continue: back to level 1, with no zombie left past the edge.
		tap(30, 12);
		assertEquals(2, f("state"));
		assertEquals(1, f("game"));
		assertFalse(((zombieSprite) f("zombie")).gameover());
		Object level = f("back");
		overrun();
		tap(w - 10, 12);
		assertEquals(1, f("state"));
		draw();
		// Start after a game over builds a new background.
		tap(30, 15);
		assertEquals(2, f("state"));
		assertNotSame(level, f("back"));
	}

	@Test
	public void help_scrollsGlidesAndReturnsToMenu() throws Exception {
		open();
		tap(30, 65);
		helpAction help = (helpAction) f("help");
		touch(ACTION_DOWN, 200, 200);
		// A 120 px drag moves the help text only 20 px; on release it glides to -80.
		touch(ACTION_MOVE, 200, 80);
		assertEquals(-20, get(help, "y"));
		touch(ACTION_UP, 200, 80);
		await(() -> (Integer) get(help, "y") == -80);
		touch(ACTION_DOWN, 200, 0);
		// Dragging downward stops the text at 0.
		for (int i = 0; i < 3; i++) touch(ACTION_MOVE, 200, 200);
		assertEquals(0, get(help, "y"));
		tap(w - 10, 12);
		assertEquals(1, f("state"));
		// Leaving help drops the help object.
		assertNull(f("help"));
	}

	@Test
	public void snow_fallsAndComesBackFromTop() throws Exception {
		open();
		snowSprite.snowObject flake = ((snowSprite.snowObject[]) get(f("snow"), "snow"))[0];
		int y = flake.getY();
		await(() -> flake.getY() != y);
		// One loop step moves a flake down 2 to 5 px.
		assertTrue(flake.getY() - y >= 2 && flake.getY() - y <= 5);
		// Moved under the view's lock, as the loop does.
		synchronized (view) {
			flake.setY(h + 1);
		}
		await(() -> flake.getY() != h + 1);
		// A flake that falls below the bottom restarts between -50 and 0.
		assertTrue(flake.getY() < 0 && flake.getY() >= -50);
	}

	@Test
	public void savedRecord_insertSelectUpdateDelete() {
		rmsUser rms = new rmsUser(org.robolectric.RuntimeEnvironment.getApplication());
		// An empty store gives {0, 1}, and delete() brings that back.
		assertArrayEquals(new int[] {0, 1}, rms.select());
		rms.update("150", "3");
		assertArrayEquals(new int[] {150, 3}, rms.select());
		rms.delete();
		assertArrayEquals(new int[] {0, 1}, rms.select());
		rms.insert("20", "2");
		assertArrayEquals(new int[] {20, 2}, rms.select());
	}
}
