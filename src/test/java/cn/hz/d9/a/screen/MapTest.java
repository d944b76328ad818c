/*
 * Drives GameScreen2's map mode through the GameTest helpers: each test sets GameConfig's map and
 * actor, starts the game and waits for the dice window, then taps screen points, changes the
 * screen's fields through run, and waits on or asserts the result. The helpers build on each
 * other: map sets s, so it must come first; walk and questions need s; option needs a running
 * question. GameConfig's fields are static, so each test sets the values it relies on.
 */
package cn.hz.d9.a.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.hz.d9.game.config.GameConfig;
import cn.hz.d9.game.loader.AnswerFactory;

import org.junit.Test;

/**
 * The map mode, as `map MAP ACTOR` starts it. Map 1's cells: 0 start, 3, 7 and 11 random cards, 15
 * the check, the others questions (cell 1 history, type 1).
 */
public class MapTest extends GameTest {
	/** The option buttons' rows; each button is 300 x 70 at x 529. */
	private static final int[] ROW = { 332, 238, 153, 64 };
	/**
	 * The screen under test, set by map and read by every other helper.
	 */
	GameScreen2 s;

	/** Starts the map and waits for the dice window. */
	private void map(int map, int actor) {
		// GameConfig is static, so the map and actor are set before start builds the screen.
		GameConfig.mapId = map;
		GameConfig.actorType = actor;
		start(false);
		s = (GameScreen2) app.getScreen();
		// Both must hold: the map stage is current and the dice window has been added.
		await("the dice window", () -> s.currentStage == s.mapStage && s.mapAdded);
	}

	/** Walks the given steps, as the dice or a card does, and waits for the cell's window. */
	private void walk(int steps) {
		run(() -> s.startThread(steps));
		// Any of the three counts, since the cell reached decides which one opens: the popup for
		// question cells, the random card for cells 3, 7 and 11, the check for cell 15.
		await("the cell", () -> s.popupWindow.parent != null || s.randomWindow.parent != null
				|| s.checkWindow.parent != null);
	}

	/** Enters the questions of map 1's first cell and waits for the first one's timer. */
	private void questions() {
		walk(1);
		// Cell 1 is a question cell, so this tap on its popup starts the questions.
		tap(427, 240);
		await("the first question", () -> s.currentStage == s.uiStage && s.timerRunning);
	}

	private void option(int index) {
		// The middle of the button: x 529 + 300 / 2 = 679, y the row plus 70 / 2, so option(0)
		// taps (679, 367).
		tap(679, ROW[index] + 35);
	}

	@Test
	public void everyMapAndActorLoadsWithThePlayerOnTheStartCellAndBackTickLeaves()
			throws InterruptedException {
		for (int map = 1; map <= 9; map++) {
			// Actors cycle from 1 to 4: map 4 gets 4, and maps 5 and 9 get 1 again.
			map(map, (map - 1) % 4 + 1);
			assertEquals(s.points[0][0], s.player.x, 0);
			assertEquals(s.points[0][1], s.player.y, 0);
			assertEquals(16, s.points.length);
			back();
			assertTrue(s.backShown);
			// The tap that leaves from the back window; the next map starts only after awaitEnd
			// returns.
			tap(294, 139);
			awaitEnd();
		}
	}

	@Test
	public void aDiceTapWalksThePlayerThatManyCellsAndTheCameraFollows() {
		map(1, 1);
		tap(428, 239);
		await("the walk", () -> !s.mapVisible);
		await("the cell", () -> s.popupWindow.parent != null || s.randomWindow.parent != null);
		int cell = s.pointIndex;
		// One die gives 1 to 6, so from cell 0 the player stops on a cell from 1 to 6.
		assertTrue(cell >= 1 && cell <= 6);
		assertEquals(s.points[cell][0], s.player.x, 0);
		assertEquals(s.points[cell][1], s.player.y, 0);
		// The camera is 100 left of the player but never below 427, and 55 above it, kept within
		// 240 to 783; a player at (300, 700) gives (427, 755).
		float x = Math.max(427, s.points[cell][0] - 100), y = Math.min(783, Math.max(240, s.points[cell][1] + 55));
		await("the camera", () -> s.camera.position.x == x && s.camera.position.y == y);
	}

	@Test
	public void aQuestionCellGivesFourQuestionsAndBackOnTheMapAStarAddsTenForEachRightOne() {
		map(1, 1);
		questions();
		// getAnswer is 1-based and the buttons are 0-based.
		int right = s.currentItem.getAnswer() - 1;
		option(right);
		assertEquals(1, s.correctCount);
		// images[3] marks the right choice by sitting on its button, and images[4] marks the wrong
		// one.
		assertSame(s.buttons[right], s.images[3].parent);
		assertTrue(sounded("choice_right.ogg"));
		await("question 2", () -> s.questionIndex == 1 && s.timerRunning);
		// answer % 4 is the 0-based index of the next option round, so it is never the right one:
		// answer 4 gives 0 and answer 2 gives 2.
		int wrong = s.currentItem.getAnswer() % 4;
		option(wrong);
		assertEquals(1, s.wrongCount);
		assertSame(s.buttons[wrong], s.images[4].parent);
		assertTrue(sounded("choice_wrony.ogg"));
		for (int i = 2; i < 4; i++) {
			int index = i;
			await("question " + (i + 1), () -> s.questionIndex == index && s.timerRunning);
			// Questions 3 and 4 time out, so the score of 10 comes from the one right answer
			// alone.
			run(() -> s.timeLeft = 0.01f);
		}
		await("the star", () -> s.currentStage == s.mapStage && s.starWindow.parent != null);
		await("the dice window", () -> s.mapVisible && s.mapAdded);
		assertTrue(sounded("showstar.ogg"));
		assertEquals(10, s.score);
		assertEquals("10", s.infoLabels[6].getText());
		assertEquals(0, s.pendingCount);
	}

	@Test
	public void theFourToolsWorkWhileAQuestionRunsAndDoNothingAtZero() {
		map(1, 1);
		// Each tool gets one use, so a second tap on tool A finds zero.
		run(() -> GameConfig.multiplierA = GameConfig.multiplierB = GameConfig.multiplierC = GameConfig.multiplierD = 1);
		questions();
		int answer = s.currentItem.getAnswer();
		// The tools sit at y 56, at x 87, 205, 323 and 441 for A to D; tool A greys one wrong
		// option, which answers keeps 1-based and images[4 + n] marks.
		tap(87, 56);
		assertEquals(0, GameConfig.multiplierA);
		assertEquals(1, s.answers.size());
		int greyed = s.answers.get(0);
		assertTrue(greyed != answer);
		assertSame(s.buttons[greyed - 1], s.images[4 + greyed].parent);
		assertTrue(sounded("select_item.ogg"));
		// Tool B greys the remaining wrong options, so answers now holds all three.
		tap(205, 56);
		assertEquals(3, s.answers.size());
		assertTrue(!s.answers.contains(answer));
		tap(87, 56);
		assertEquals("tool A at 0", 3, s.answers.size());
		assertEquals(0, GameConfig.multiplierA);
		run(() -> s.timeLeft = 5);
		// Tool C adds time: 5 seconds left become more than 19.
		tap(323, 56);
		assertTrue(s.timeLeft > 19);
		tap(441, 56);
		assertSame(s.buttons[answer - 1], s.images[3].parent);
		assertEquals(0, GameConfig.multiplierD);
	}

	@Test
	public void aRandomCardGivesAToolOrWalksASteps() {
		map(1, 1);
		walk(3);
		assertNotNull(s.randomWindow.parent);
		// The card is set before the tap so its effect is known: create(1) gives a tool B.
		run(() -> s.currentAnswer = new AnswerFactory().create(1));
		tap(427, 240);
		assertEquals(1, GameConfig.multiplierB);
		assertNull(s.randomWindow.parent);
		await("the dice window", () -> s.mapVisible && s.mapAdded);
		walk(4);
		// create(4) walks forward, here one step from the random cell 7 to the question cell 8.
		run(() -> s.currentAnswer = new AnswerFactory().create(4));
		tap(427, 240);
		await("the step forward", () -> s.pointIndex == 8 && s.popupWindow.parent != null);
	}

	@Test
	public void theCheckShowsTheCountsAndSixtyPointsUnlockTheNextMapAndReturnLeaves()
			throws Exception {
		map(1, 1);
		// Five steps from cell 14 would pass the end, but the walk stops on the check cell 15.
		run(() -> {
			s.correctCount = 6;
			s.score = 60;
			s.pointIndex = 14;
		});
		walk(5);
		assertEquals(15, s.pointIndex);
		// checkImages 5 and 1 show the win; labels 0 and 2 hold the right answers and the score.
		assertSame(s.checkWindow, s.checkImages[5].parent);
		assertSame(s.checkWindow, s.checkImages[1].parent);
		assertEquals("6", s.checkScoreLabels[0].getText());
		assertEquals("60", s.checkScoreLabels[2].getText());
		assertTrue(sounded("win.ogg"));
		assertEquals(2, GameConfig.unlockedLevel);
		assertEquals("2", saved().getProperty("unlockedLevel"));
		tap(697, 64);
		awaitEnd();
	}

	@Test
	public void onlyTheHighestMapWithSixtyPointsUnlocks() {
		map(1, 1);
		run(() -> {
			// With level 3 already unlocked, 60 points on map 1 leave the level at 3.
			GameConfig.unlockedLevel = 3;
			s.score = 60;
			s.pointIndex = 15;
			s.handleCell();
		});
		assertEquals("a lower map", 3, GameConfig.unlockedLevel);
		run(() -> {
			GameConfig.unlockedLevel = 1;
			// 50 points is below the 60 needed, so checkImages[6] shows in place of [5].
			s.score = 50;
			s.handleCell();
		});
		assertEquals("50 points", 1, GameConfig.unlockedLevel);
		assertSame(s.checkWindow, s.checkImages[6].parent);
		assertNull(s.checkImages[5].parent);
	}

	@Test
	public void backShowsTheBackWindowOnTheMapAndOnTheQuestionsThenThePauseAndExitWindow()
			throws InterruptedException {
		map(1, 1);
		back();
		assertNotNull(s.backWindow.parent);
		assertNull(s.mapWindow.parent);
		// The button that closes the back window and brings the dice window back.
		tap(561, 138);
		assertNull(s.backWindow.parent);
		await("the dice window back", () -> s.mapWindow.parent != null);
		questions();
		back();
		assertSame(s.uiStage, s.currentStage);
		assertNotNull(s.backWindow.parent);
		// On the questions, the tap that leaves the map opens the confirm window instead.
		tap(294, 139);
		assertTrue(s.confirmShown);
		assertNotNull(s.confirmWindow.parent);
		tap(561, 138);
		assertNull(s.confirmWindow.parent);
		back();
		// Two taps now: the first opens the confirm window and the second leaves.
		tap(294, 139);
		tap(294, 139);
		awaitEnd();
	}

	@Test
	public void aBackStepStopsAtTheSecondCell() {
		map(1, 1);
		run(() -> s.pointIndex = 2);
		// Three steps back from cell 2 would reach -1, but the walk stops at cell 1.
		walk(-3);
		assertEquals(1, s.pointIndex);
		// stepPlayer itself stops at the start cell.
		run(() -> {
			s.stepPlayer(false);
			s.stepPlayer(false);
		});
		assertEquals(0, s.pointIndex);
	}

	@Test
	public void savedProgressIsReadBackAtTheNextStart() throws InterruptedException {
		map(1, 1);
		run(() -> {
			GameConfig.unlockedLevel = 4;
			GameConfig.multiplierC = 2;
		});
		// end must save both values, because they are reset here before the restart reads them
		// back.
		end();
		GameConfig.unlockedLevel = 1;
		GameConfig.multiplierC = 0;
		map(1, 1);
		assertEquals(4, GameConfig.unlockedLevel);
		assertEquals(2, GameConfig.multiplierC);
	}
}
