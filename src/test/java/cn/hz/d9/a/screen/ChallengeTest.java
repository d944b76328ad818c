/*
 * Plays the challenge mode end to end through GameTest: it starts a level, taps options, forces
 * timeouts by setting the time on the loop thread, and checks the lives, marks, sounds and saved
 * preferences. Every state read or change goes through run or await, so it happens on the game's
 * loop thread. Each test starts from an empty temporary home, so no saved progress leaks between
 * tests.
 */
package cn.hz.d9.a.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.hz.d9.app.data.AchievementList;
import cn.hz.d9.game.config.GameConfig;
import cn.hz.d9.game.loader.QuestionLoader;
import cn.hz.d9.game.model.Question;

import org.junit.Test;

/** The challenge mode, as `daren LEVEL` starts it. */
public class ChallengeTest extends GameTest {
	/** The option buttons' rows; each button is 300 x 70 at x 529. */
	private static final int[] ROW = { 290, 212, 135, 54 };
	GameScreen s;

	/** Starts the level and waits for the first question's countdown. */
	private void daren(int level) {
		// Set before the app starts, just as DesktopLauncher sets it before launching.
		GameConfig.level = level;
		start(true);
		s = (GameScreen) app.getScreen();
		await("the countdown", () -> s.timerActive);
	}

	private void option(int index) {
		// 679 is the button's centre, 529 + 150, and ROW + 35 is the centre of its 70 px height.
		tap(679, ROW[index] + 35);
	}

	/** Waits for the next question's countdown after an answer or a timeout. */
	private void next(int questionIndex) {
		await("question " + questionIndex, () -> s.questionIndex == questionIndex && s.timerActive);
	}

	@Test
	public void startShowsTheLevelsFirstQuestionWithThreeLivesAndTheCountdown() {
		daren(3);
		Question first = new QuestionLoader(app.dataSource).loadQuestions(3).get(0);
		assertEquals(first.getTitle(), s.currentQuestion.getTitle());
		assertEquals(3, s.lives);
		// Below 19.5 shows that at least 0.5 s has counted down from 20.
		await("the countdown to run", () -> s.timeLeft < 19.5f);
	}

	@Test
	public void aRightAnswerTicksAndScoresAndAWrongOneCrossesAndCostsALife() {
		daren(3);
		int right = s.currentQuestion.getAnswer() - 1;
		option(right);
		assertEquals(1, s.correctCount);
		assertSame(s.optionButtons[right], s.sceneImages[10].parent);
		assertTrue(sounded("choice_right.ogg"));
		next(1);
		assertNull("marks cleared", s.sceneImages[10].parent);
		// answer % 4 is always a different zero-based index. For example, answer 4 taps index 0
		// and answer 1 taps index 1.
		int wrong = s.currentQuestion.getAnswer() % 4;
		option(wrong);
		assertEquals(2, s.lives);
		assertEquals(1, s.correctCount);
		assertSame(s.optionButtons[wrong], s.sceneImages[11].parent);
		assertTrue(sounded("choice_wrony.ogg"));
		next(2);
	}

	@Test
	public void aTimeoutCostsALifeAndMovesOn() {
		daren(3);
		// 0.01 s runs out within the next frame, without waiting 20 s.
		run(() -> s.timeLeft = 0.01f);
		next(1);
		assertEquals(2, s.lives);
		Question second = new QuestionLoader(app.dataSource).loadQuestions(3).get(1);
		assertEquals(second.getTitle(), s.currentQuestion.getTitle());
	}

	@Test
	public void losingTheThirdLifeShowsTheFailWindowWhoseRetryRestartsAndLeaveEnds()
			throws InterruptedException {
		daren(3);
		loseLastLife();
		assertTrue(sounded("lose.ogg"));
		// The fail window's retry button.
		tap(242, 150);
		assertNull(s.failWindow.parent);
		assertEquals(3, s.lives);
		// Waits for question 0 of the restarted level.
		next(0);
		loseLastLife();
		// The fail window's leave button.
		tap(519, 150);
		awaitEnd();
	}

	private void loseLastLife() {
		run(() -> {
			s.lives = 1;
			s.timeLeft = 0.01f;
		});
		await("the fail window's buttons in place", () -> s.failWindow != null
				&& s.failWindow.parent != null && s.cancelButton.x == 429);
		assertFalse(s.timerActive);
	}

	@Test
	public void fortyRightAnswersUnlockTheLevelsAchievementOnceAndSaveIt() throws Exception {
		winLevel8();
		// Level 8 is the last achievement: index level - 3.
		assertTrue(AchievementList.achievements.get(5).isUnlocked());
		assertEquals(30, GameConfig.points);
		assertTrue(sounded("win.ogg"));
		assertEquals("true", saved().getProperty("achievement5"));
		assertEquals("30", saved().getProperty("points"));
		assertTrue(saved().containsKey("time"));
		// A tap on the result window exits the application.
		tap(427, 240);
		awaitEnd();
		// The second win happens in a new app that reads the saved preferences. The
		// already-unlocked achievement must not add its points again.
		winLevel8();
		assertEquals("no second 30 points", 30, GameConfig.points);
	}

	private void winLevel8() {
		daren(8);
		// With 39 right answers already, the next right answer is the 40th.
		run(() -> s.correctCount = 39);
		option(s.currentQuestion.getAnswer() - 1);
		await("the result", () -> s.correctCount == 41);
	}

	@Test
	public void backShowsThePauseWindowWhichFreezesTheCountdownCrossGoesOnTickLeaves()
			throws InterruptedException {
		daren(3);
		back();
		assertTrue(s.pauseShown);
		float t = s.timeLeft;
		// The empty run after the sleep makes sure frames have passed while the window showed.
		Thread.sleep(300);
		run(() -> {
		});
		// A tolerance of 0 means the countdown must not have moved at all.
		assertEquals(t, s.timeLeft, 0);
		tap(561, 138);
		assertNull(s.pauseWindow.parent);
		await("the countdown to go on", () -> s.timeLeft < t);
		back();
		// The pause window's leave button.
		tap(294, 139);
		awaitEnd();
	}

	@Test
	public void pauseAndResumeKeepLivesAndScore() {
		daren(3);
		// Everything happens in one run, so no frame falls between the changes and pause().
		run(() -> {
			s.lives = 2;
			s.correctCount = 5;
			app.pause();
			s.lives = 1;
			s.correctCount = 9;
		});
		// Called only to clear the printed output, so the later check sees just the music that
		// resume plays.
		sounded("game_back_music.ogg");
		run(app::resume);
		// Expects the values from the moment of pause, not the 1 and 9 set after it.
		assertEquals(2, s.lives);
		assertEquals(5, s.correctCount);
		assertTrue("the music plays again", sounded("game_back_music.ogg"));
	}
}
