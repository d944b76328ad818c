/*
 * Runs one timed quiz level with libGDX. It first shows a loading stage whose progress bar and
 * running figure follow an AssetManager, then builds the quiz stage from the loaded atlases and
 * fonts and switches to it. render drives each frame: it acts and draws the current stage, counts
 * down the question timer, opens the fail window once lives reach zero and the result window once
 * forty answers are correct, and polls loading. Lives, the correct count, the question index and
 * the timer flags are shared fields that the click listeners and threads given this screen also
 * read and change. Input reaches the current stage first, then this screen, which reacts only to
 * the back key.
 */
package cn.hz.d9.a.screen;

import cn.hz.d9.game.actor.AnimatedActor;
import cn.hz.d9.game.actor.ProgressBar;
import cn.hz.d9.app.data.AchievementList;
import cn.hz.d9.game.loader.QuestionLoader;
import cn.hz.d9.game.model.Question;
import cn.hz.d9.game.app.GameApp;
import cn.hz.d9.game.config.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;

import java.util.List;

/**
 * Implements both Screen and InputProcessor so that enterStage can put the screen itself into the
 * input multiplexer behind the stage.
 */
public class GameScreen implements InputProcessor, Screen  {
	// 游戏实例
	GameApp game;

	// 结果动画
	private TextureAtlas animAtlas;
	/**
	 * Twenty-six regions sl1 to sl26, played at 0.1 s per frame by animActor inside the result
	 * window.
	 */
	private TextureRegion[] animFrames;
	private AnimatedActor animActor;

	// 多个屏幕
	private Stage loadingStage;
	private TextureAtlas loadingAtlas;
	/**
	 * loadingFrames holds the loading background and the two progress bar images; actFrames holds
	 * the five frames of the figure that runs along the bar.
	 */
	private TextureRegion[] loadingFrames, actFrames;
	private Animation actAnimation;
	private AnimatedActor loadingAnim;
	private Image loadingImage;
	private ProgressBar progressBar;
	/**
	 * The stage that render acts on and draws; only enterStage assigns it.
	 */
	private Stage currentStage;
	private AssetManager assets;
	/**
	 * Set once loadDarenScreen has built the quiz stage; show() checks it to skip the loading
	 * stage, and dispose clears it.
	 */
	private boolean assetsLoaded;

	// 多媒体
	Sound rightSound, wrongSound;
	private Sound winSound, loseSound;
	private Music bgMusic;

	// 返回上一级窗口
	Window pauseWindow;
	private Image windowImage;
	private Button backSubmitButton, backCancelButton;
	private TextureAtlas windowAtlas;
	public Question currentQuestion;
	private TextureRegion[] windowFrames;
	/**
	 * Toggled by the back key; while true, updateTimer does nothing, so the countdown is frozen
	 * behind the pause window.
	 */
	boolean pauseShown;

	// 倒计时显示，暂停时保存的状态
	private Label scoreLabel;
	/**
	 * Copies taken in pause() and written back to lives and correctCount in resume().
	 */
	public int savedLives, savedScore;

	// 主屏幕
	Stage gameStage;
	private TextureAtlas darenAtlas;
	private TextureRegion[] darenFrames;
	/**
	 * Indices 0 to 3 are options A to D; each button carries labels 1 to 4 as children.
	 */
	Button [] optionButtons;
	Button  submitButton, cancelButton;
	/**
	 * Indexed by the SPRITE_ constants in loadDarenScreen, which do not match the darenFrames
	 * indices; entries 10 and 11 are the right and wrong marks.
	 */
	Image [] sceneImages;
	private QuestionLoader questionLoader;
	private List<Question> questions;
	private BitmapFont font18, font24, scoreFont, achievementFont24,
			achievementFont18;
	private Label[] labels;
	/**
	 * enterStage resets all four when the quiz stage is entered. render also uses lives and
	 * correctCount as one-shot flags: lives becomes -1 after the fail window opens and
	 * correctCount becomes 41 after the result window opens.
	 */
	int questionIndex = 0, lives = 3, attempts, correctCount;
	/**
	 * Seconds left for the current question; the 20 matches the divisor used for the bar in
	 * updateTimer.
	 */
	float timeLeft = 20;
	/**
	 * updateTimer runs only while timerActive is true; it is cleared when time runs out and when
	 * the fail or result window opens.
	 */
	boolean timerActive, transitioning;
	Window failWindow;
	private Window resultWindow;

	/**
	 * Constructor that initializes the loading screen.
	 */
	public GameScreen(final GameApp g) {
		game = g;
		// Both stages must exist before show() runs, because show() adds actors to loadingStage
		// and enterStage stores the stage.
		initLoadingScreen();
		// Create the main screen stages
		createStages();
	}

	/**
	 * Loads the sounds, builds the loading screen and the back window, and
	 * queues the game screen assets for loading.
	 */
	public void initLoadingScreen() {
		bgMusic = Gdx.audio.newMusic(Gdx.files.internal("raw/game_back_music.ogg"));
		rightSound = Gdx.audio.newSound(Gdx.files.internal("raw/choice_right.ogg"));
		wrongSound = Gdx.audio.newSound(Gdx.files.internal("raw/choice_wrony.ogg"));
		winSound = Gdx.audio.newSound(Gdx.files.internal("raw/win.ogg"));
		loseSound = Gdx.audio.newSound(Gdx.files.internal("raw/lose.ogg"));
		
		// Loaded directly rather than through the AssetManager, because the loading screen has to
		// be drawn while the queued assets are still loading.
		loadingAtlas = new TextureAtlas("images/loadingScreen.pack");
		actFrames = new TextureRegion[5];

		actFrames[0] = loadingAtlas.findRegion("act1");
		actFrames[1] = loadingAtlas.findRegion("act2");
		actFrames[2] = loadingAtlas.findRegion("act3");
		actFrames[3] = loadingAtlas.findRegion("act4");
		actFrames[4] = loadingAtlas.findRegion("act5");

		loadingFrames = new TextureRegion[3];
		loadingFrames[0] = loadingAtlas.findRegion("loadingbg");
		loadingFrames[1] = loadingAtlas.findRegion("progressbar01");
		loadingFrames[2] = loadingAtlas.findRegion("progressbar02");

		// Five frames at 0.1 s each loop the figure every 0.5 s.
		actAnimation = new Animation(0.1f, actFrames);
		loadingAnim = new AnimatedActor(actAnimation, true);
		loadingAnim.x = 29;
		loadingAnim.y = 116;
		// The actor's size is taken from the first frame.
		loadingAnim.width = actFrames[0].getRegionWidth();
		loadingAnim.height = actFrames[0].getRegionHeight();

		loadingImage = new Image(loadingFrames[0]);
		progressBar = new ProgressBar(loadingFrames[1], loadingFrames[2]);
		progressBar.x = 92;
		progressBar.y = 77;

		// The load calls below only queue the files; nothing is read until render calls
		// assets.update(), and loadDarenScreen may only call assets.get after update has returned
		// true.
		assets = new AssetManager();
		assets.load("images/darenScreen.pack", TextureAtlas.class);
		assets.load("anim/sldonghua.pack", TextureAtlas.class);
		assets.load("fonts/huakang18.fnt", BitmapFont.class);
		assets.load("fonts/huakang24.fnt", BitmapFont.class);
		assets.load("fonts/darenScore40.fnt", BitmapFont.class);
		assets.load("fonts/achievement18.fnt", BitmapFont.class);
		assets.load("fonts/achievement24.fnt", BitmapFont.class);
		
		windowAtlas = new TextureAtlas(Gdx.files.internal("images/backWindows.pack"));
		windowFrames = new TextureRegion[5];
		windowFrames[0] = windowAtlas.findRegion("windowbg02");

		windowFrames[1] = windowAtlas.findRegion("backSubmit01");

		windowFrames[2] = windowAtlas.findRegion("backSubmit02");

		windowFrames[3] = windowAtlas.findRegion("backCancel01");

		windowFrames[4] = windowAtlas.findRegion("backCancel02");
		windowImage = new Image(windowFrames[0]);
		backSubmitButton = new Button(windowFrames[1], windowFrames[2]);
		backCancelButton = new Button(windowFrames[3], windowFrames[4]);

		windowImage.x = 158;
		windowImage.y = 77;
		backSubmitButton.x = 194;
		backSubmitButton.y = 99;
		backCancelButton.x = 461;
		backCancelButton.y = 98;

		// A full-screen 854x480 modal window with no background drawable; new Color() is fully
		// transparent. It is built here but is only added to the stage by keyDown.
		pauseWindow = new Window("", new WindowStyle(new BitmapFont(),
				new Color(), null));
		pauseWindow.width = 854;
		pauseWindow.height = 480;
		pauseWindow.scaleX = 1.0f;
		pauseWindow.scaleY = 1.0f;
		pauseWindow.setModal(true);
		pauseWindow.addActor(windowImage);
		pauseWindow.addActor(backSubmitButton);
		pauseWindow.addActor(backCancelButton);

		// Both listeners get this screen so they can act on its state.
		backSubmitButton.setClickListener(new BackSubmitListener(this));
		backCancelButton.setClickListener(new BackCancelListener(this));
	}
	
	/**
	 * Called when a new stage is entered.
	 * 
	 * @param stage
	 *            the new stage
	 */
	public void enterStage(Stage stage) {
		// Entering the quiz stage restarts the level: counters reset, questions are loaded for
		// GameConfig.level and the first question is shown. This needs the widgets from
		// loadDarenScreen, so it must not happen before loading has finished. questions.get(0)
		// fails if the loader returns an empty list.
		if (stage == gameStage) {
			// Checking isPlaying keeps a re-entry from restarting the track.
			if (!bgMusic.isPlaying()) {
				bgMusic.play();
			}
			questionIndex = 0;
			correctCount = 0;
			lives = 3;
			attempts = 0;
			clearOptionIcons();
			questionLoader = new QuestionLoader(game.dataSource);
			questions = questionLoader.loadQuestions(GameConfig.level);
			currentQuestion = questions.get(0);
			startOptionsAnim();
			showQuestion();
			updateLives();
		}

		currentStage = stage;
		// A fresh multiplexer is installed on each stage change. The stage comes first so its
		// actors receive touches and keys before this screen.
		InputMultiplexer im = new InputMultiplexer();
		im.addProcessor(stage);
		im.addProcessor(this);
		Gdx.input.setInputProcessor(im);
	}

	/**
	 * Shows the result window; a not yet unlocked achievement gets unlocked
	 * and displayed.
	 * 
	 * @param achievementCompleted
	 *            whether the achievement was already unlocked
	 */
	public void showResult(boolean  achievementCompleted) {
		// The background is a nine-patch of darenFrames[5], stretched over the whole 854x480
		// stage.
		resultWindow = new Window("", new WindowStyle(scoreFont, Color.WHITE,
				new NinePatch(darenFrames[5])));
		resultWindow.width = 854;
		resultWindow.height = 480;
		resultWindow.setModal(true);
		// The achievement image starts at y -200 and the three labels at y -174, below the visible
		// area; the MoveTo actions slide them up to y 76 and 110 over one second.
		animActor.x = 226;
		animActor.y = 137;
		sceneImages[4].x = 142;
		sceneImages[4].y = -200;
		labels[6].x = 249;
		labels[6].y = -174;
		labels[7].x = 370;
		labels[7].y = -174;
		labels[8].x = 672;
		labels[8].y = -174;

		sceneImages[4].action(MoveTo.$(142, 76, 1));
		labels[6].action(MoveTo.$(249, 110, 1));
		labels[7].action(MoveTo.$(370, 110, 1));
		labels[8].action(MoveTo.$(672, 110, 1));

		resultWindow.addActor(animActor);
		// The achievement is unlocked and shown only on the first win of a level. Levels below 15
		// map to index level - 3, the rest to level - 6; for example level 5 gives index 2 and
		// level 15 gives index 9.
		if (!achievementCompleted) {
			int index;
			if(GameConfig.level < 15){
				index = GameConfig.level - 3;
			}else{
				index = GameConfig.level -6;
			}
			
			AchievementList.achievements.get(index).setUnlocked(true);
			labels[6].setText(AchievementList.achievements.get(index).getName());
			labels[7].setText(AchievementList.achievements.get(index).getDescription());
			labels[8].setText(AchievementList.achievements.get(index).getPoints()+"");
			// Adds a fixed 30 to the global points; the game then refreshes its achievement and
			// player state.
			GameConfig.points += 30;
			resultWindow.addActor(sceneImages[4]);
			resultWindow.addActor(labels[6]);
			resultWindow.addActor(labels[7]);
			resultWindow.addActor(labels[8]);

			game.updateAchievementState();
			game.updatePlayerState();
		}
		gameStage.addActor(resultWindow);
		resultWindow.setClickListener(new ResultCloseListener(this));
		// Stops the countdown while the result window is open.
		timerActive = false;
	}

	/**
	 * Creates the main game screen stages.
	 */
	public void createStages() {
		// Both stages use an 854x480 virtual size, the coordinate space for every x and y set in
		// this class.
		gameStage = new Stage(854, 480, true);
		loadingStage = new Stage(854, 480, true);
	}

	/**
	 * Builds the game screen from the loaded assets.
	 */
	public void loadDarenScreen() {
		// Every assets.get here requires the AssetManager to have finished loading; render calls
		// this method only after update() has returned true.
		darenAtlas = assets.get("images/darenScreen.pack", TextureAtlas.class);
		darenFrames = new TextureRegion[24];
		darenFrames[0] = darenAtlas.findRegion("darenBg");
		darenFrames[1] = darenAtlas.findRegion("pro01");
		darenFrames[2] = darenAtlas.findRegion("pro02");
		darenFrames[3] = darenAtlas.findRegion("waringLight01a");
		darenFrames[4] = darenAtlas.findRegion("waringLight01b");
		darenFrames[5] = darenAtlas.findRegion("mengban");
		darenFrames[6] = darenAtlas.findRegion("fail");
		darenFrames[7] = darenAtlas.findRegion("chengjiu");
		darenFrames[8] = darenAtlas.findRegion("windowbg");
		darenFrames[9] = darenAtlas.findRegion("button01a");
		darenFrames[10] = darenAtlas.findRegion("button01b");
		darenFrames[11] = darenAtlas.findRegion("button02a");
		darenFrames[12] = darenAtlas.findRegion("button02b");
		darenFrames[13] = darenAtlas.findRegion("button03a");
		darenFrames[14] = darenAtlas.findRegion("button03b");
		darenFrames[15] = darenAtlas.findRegion("button04a");
		darenFrames[16] = darenAtlas.findRegion("button04b");
		darenFrames[17] = darenAtlas.findRegion("submitButton01");
		darenFrames[18] = darenAtlas.findRegion("submitButton02");
		darenFrames[19] = darenAtlas.findRegion("cancelButton01");
		darenFrames[20] = darenAtlas.findRegion("cancelButton02");
		darenFrames[21] = darenAtlas.findRegion("addright");
		darenFrames[22] = darenAtlas.findRegion("addwnory");
		darenFrames[23] = darenAtlas.findRegion("diban");

		// Local names for array slots. Note that the SPRITE_ indices differ from the atlas frame
		// indices; for example SPRITE_FAIL is slot 3 but holds darenFrames[6].
		final int
		LABEL_QUESTION = 0, LABEL_OPTION_ONE = 1, LABEL_OPTION_TWO = 2,
		LABEL_OPTION_THREE = 3, LABEL_OPTION_FOUR = 4, LABEL_SCORE = 5,
		LABEL_ACHIEVEMENT = 6, LABEL_DESCRIPTION = 7, LABEL_SCORE_INCREASE = 8,
		BUTTON_OPTION_ONE = 0, BUTTON_OPTION_TWO = 1, BUTTON_OPTION_THREE = 2,
		BUTTON_OPTION_FOUR = 3,
		SPRITE_BG = 0, SPRITE_TIMER = 1, SPRITE_TIMER_FILL = 2,
		SPRITE_LIVE_ONE = 6, SPRITE_LIVE_TWO = 7, SPRITE_LIVE_THREE = 8,
		SPRITE_LIVE_FOUR = 9, SPRITE_FAIL = 3, SPRITE_ACHIEVEMENT = 4,
		SPRITE_ACHIEVEMENT_BG = 5, SPRITE_RIGHT_MARK = 10,
		SPRITE_WRONG_MARK = 11, SPRITE_BIG = 12;
		optionButtons = new Button[4];
		optionButtons[BUTTON_OPTION_ONE] = new Button(darenFrames[9], darenFrames[10]);
		optionButtons[BUTTON_OPTION_TWO] = new Button(darenFrames[11], darenFrames[12]);
		optionButtons[BUTTON_OPTION_THREE] = new Button(darenFrames[13], darenFrames[14]);
		optionButtons[BUTTON_OPTION_FOUR] = new Button(darenFrames[15], darenFrames[16]);

		submitButton = new Button(darenFrames[17], darenFrames[18]);
		cancelButton = new Button(darenFrames[19], darenFrames[20]);
		submitButton.setClickListener(new OptionListener(this));
		cancelButton.setClickListener(new OptionListener(this));
		sceneImages = new Image[13];
		sceneImages[SPRITE_BG] = new Image(darenFrames[0]);
		sceneImages[SPRITE_TIMER] = new Image(darenFrames[1]);
		sceneImages[SPRITE_TIMER_FILL] = new Image(darenFrames[2]);
		sceneImages[SPRITE_FAIL] = new Image(darenFrames[6]);
		sceneImages[SPRITE_ACHIEVEMENT] = new Image(darenFrames[7]);
		sceneImages[SPRITE_ACHIEVEMENT_BG] = new Image(darenFrames[8]);
		// All four lights start with frame 3; updateLives switches a light to frame 4 for each
		// remaining life.
		sceneImages[SPRITE_LIVE_ONE] = new Image(darenFrames[3]);
		sceneImages[SPRITE_LIVE_TWO] = new Image(darenFrames[3]);
		sceneImages[SPRITE_LIVE_THREE] = new Image(darenFrames[3]);
		sceneImages[SPRITE_LIVE_FOUR] = new Image(darenFrames[3]);
		sceneImages[SPRITE_RIGHT_MARK] = new Image(darenFrames[21]);
		sceneImages[SPRITE_WRONG_MARK] = new Image(darenFrames[22]);
		sceneImages[SPRITE_BIG] = new Image(darenFrames[23]);
		// 设置图片位置
		sceneImages[SPRITE_TIMER].x = 46;
		sceneImages[SPRITE_TIMER].y = 46;
		// The fill starts at x -304, the position updateTimer gives it at zero seconds, and is
		// moved right as time is reset.
		sceneImages[SPRITE_TIMER_FILL].x = -304;
		sceneImages[SPRITE_TIMER_FILL].y = 46;
		optionButtons[BUTTON_OPTION_ONE].x = 529;
		optionButtons[BUTTON_OPTION_ONE].y = 290;
		optionButtons[BUTTON_OPTION_TWO].x = 529;
		optionButtons[BUTTON_OPTION_TWO].y = 212;
		optionButtons[BUTTON_OPTION_THREE].x = 529;
		optionButtons[BUTTON_OPTION_THREE].y = 135;
		optionButtons[BUTTON_OPTION_FOUR].x = 529;
		optionButtons[BUTTON_OPTION_FOUR].y = 54;
		sceneImages[SPRITE_LIVE_ONE].x = 67;
		sceneImages[SPRITE_LIVE_ONE].y = 400;
		sceneImages[SPRITE_LIVE_TWO].x = 140;
		sceneImages[SPRITE_LIVE_TWO].y = 400;
		sceneImages[SPRITE_LIVE_THREE].x = 221;
		sceneImages[SPRITE_LIVE_THREE].y = 400;
		sceneImages[SPRITE_LIVE_FOUR].x = 299;
		sceneImages[SPRITE_LIVE_FOUR].y = 400;

		font18 = assets.get("fonts/huakang18.fnt", BitmapFont.class);
		font24 = assets.get("fonts/huakang24.fnt", BitmapFont.class);
		scoreFont = assets.get("fonts/darenScore40.fnt", BitmapFont.class);
		achievementFont18 = assets.get("fonts/achievement18.fnt",BitmapFont.class);
		achievementFont24 = assets.get("fonts/achievement24.fnt",BitmapFont.class);

		Label.LabelStyle s18 = new Label.LabelStyle(font18, Color.WHITE);
		Label.LabelStyle s24 = new Label.LabelStyle(font24, Color.WHITE);
		Label.LabelStyle sScore = new Label.LabelStyle(scoreFont, Color.WHITE);

		Label.LabelStyle ach18 = new Label.LabelStyle(achievementFont18,
				Color.WHITE);
		Label.LabelStyle ach24 = new Label.LabelStyle(achievementFont24,
				Color.WHITE);

		// Despite its name, this label shows the seconds left, starting from "20".
		scoreLabel = new Label("" + (int) timeLeft, s24);
		scoreLabel.x = 94;
		scoreLabel.y = 100;
		labels = new Label[9];
		labels[LABEL_QUESTION] = new Label("", s24);
		labels[LABEL_OPTION_ONE] = new Label("", s18);
		labels[LABEL_OPTION_TWO] = new Label("", s18);
		labels[LABEL_OPTION_THREE] = new Label("", s18);
		labels[LABEL_OPTION_FOUR] = new Label("", s18);
		labels[LABEL_SCORE] = new Label("0", sScore);
		labels[LABEL_ACHIEVEMENT] = new Label("", ach18);
		labels[LABEL_DESCRIPTION] = new Label("", ach18);
		labels[LABEL_SCORE_INCREASE] = new Label("", ach24);
		labels[LABEL_SCORE].x = 740;
		labels[LABEL_SCORE].y = 390;
		sceneImages[SPRITE_BIG].x = 633;
		sceneImages[SPRITE_BIG].y = 366;
		// Adding the labels as children makes each option's text move with its button, so the
		// 50,30 set below is relative to the button.
		optionButtons[BUTTON_OPTION_ONE].addActor(labels[LABEL_OPTION_ONE]);
		optionButtons[BUTTON_OPTION_TWO].addActor(labels[LABEL_OPTION_TWO]);
		optionButtons[BUTTON_OPTION_THREE].addActor(labels[LABEL_OPTION_THREE]);
		optionButtons[BUTTON_OPTION_FOUR].addActor(labels[LABEL_OPTION_FOUR]);
		optionButtons[BUTTON_OPTION_ONE].setClickListener(new OptionListener(
				this));
		optionButtons[BUTTON_OPTION_TWO].setClickListener(new OptionListener(
				this));
		optionButtons[BUTTON_OPTION_THREE]
				.setClickListener(new OptionListener(this));
		optionButtons[BUTTON_OPTION_FOUR].setClickListener(new OptionListener(
				this));
		labels[LABEL_QUESTION].x = 120;
		labels[LABEL_QUESTION].y = 330;
		labels[LABEL_OPTION_ONE].x = 50;
		labels[LABEL_OPTION_ONE].y = 30;
		labels[LABEL_OPTION_TWO].x = 50;
		labels[LABEL_OPTION_TWO].y = 30;
		labels[LABEL_OPTION_THREE].x = 50;
		labels[LABEL_OPTION_THREE].y = 30;
		labels[LABEL_OPTION_FOUR].x = 50;
		labels[LABEL_OPTION_FOUR].y = 30;

		animAtlas = assets.get("anim/sldonghua.pack", TextureAtlas.class);
		animFrames = new TextureRegion[26];

		// Loads regions sl1 through sl26, in order.
		for (int i = 0; i < 26; i++)
			animFrames[i] = animAtlas.findRegion("sl" + (i + 1));

		animActor = new AnimatedActor(new Animation(0.1f, animFrames), false);
		animActor.width = animFrames[0].getRegionWidth();
		animActor.height = animFrames[0].getRegionHeight();

		// Actors are drawn in the order they are added, so the timer bar and fill are drawn first
		// and the background is drawn over them.
		gameStage.addActor(sceneImages[SPRITE_TIMER]);
		gameStage.addActor(sceneImages[SPRITE_TIMER_FILL]);
		gameStage.addActor(sceneImages[SPRITE_BG]);
		gameStage.addActor(sceneImages[SPRITE_LIVE_ONE]);
		gameStage.addActor(sceneImages[SPRITE_LIVE_TWO]);
		gameStage.addActor(sceneImages[SPRITE_LIVE_THREE]);
		gameStage.addActor(sceneImages[SPRITE_LIVE_FOUR]);
		gameStage.addActor(sceneImages[SPRITE_BIG]);
		gameStage.addActor(labels[LABEL_SCORE]);
		gameStage.addActor(optionButtons[BUTTON_OPTION_ONE]);
		gameStage.addActor(optionButtons[BUTTON_OPTION_TWO]);
		gameStage.addActor(optionButtons[BUTTON_OPTION_THREE]);
		gameStage.addActor(optionButtons[BUTTON_OPTION_FOUR]);
		gameStage.addActor(labels[LABEL_QUESTION]);
		gameStage.addActor(scoreLabel);
	}

	/**
	 * Shows the current question on the game screen.
	 */
	public void showQuestion() {
		// An index past the end is clamped, so the last question is shown again instead of
		// failing.
		if (questionIndex >= questions.size())
			questionIndex = questions.size() - 1;
		currentQuestion = questions.get(questionIndex);
		String text = "题目:";
		String title = currentQuestion.getTitle();
		// The title is wrapped with 10 characters on the first line and 12 on each line after. For
		// example a 30-character title becomes 0-10, 10-22 and 22-30. A title longer than 70
		// characters matches no branch, so only the prefix is shown.
		int length = title.trim().length();
		// 第一行10个字，之后每行12个字
		if (length <= 10) {
			text += title;
		}else if (length > 10 && length <= 22) {
			text += (title.substring(0, 10));
			text += "\n";
			text += title.substring(10, title.length());
		} else if (length > 22 && length <= 34) {
			text += title.substring(0, 10);
			text += "\n";
			text += title.substring(10, 22);
			text += "\n";
			text += title.substring(22, title.length());
		} else if (length > 34 && length <= 46) {
			text += title.substring(0, 10);
			text += "\n";
			text += title.substring(10, 22);
			text += "\n";
			text += title.substring(22, 34);
			text += "\n";
			text += title.substring(34, title.length());
		} else if (length > 46 && length <= 58) {
			text += title.substring(0, 10);
			text += "\n";
			text += title.substring(10, 22);
			text += "\n";
			text += title.substring(22, 34);
			text += "\n";
			text += title.substring(34, 46);
			text += "\n";
			text += title.substring(46, title.length());
		}else if (length > 58 && length <= 70) {
			text += title.substring(0, 10);
			text += "\n";
			text += title.substring(10, 22);
			text += "\n";
			text += title.substring(22, 34);
			text += "\n";
			text += title.substring(34, 46);
			text += "\n";
			text += title.substring(46, 58);
			text += "\n";
			text += title.substring(58, title.length());
		}
		// 左上对齐
		labels[0].setAlignment(10);
		labels[0].setText(text);
		labels[1].setText(currentQuestion.getOptionA());
		labels[2].setText(currentQuestion.getOptionB());
		labels[3].setText(currentQuestion.getOptionC());
		labels[4].setText(currentQuestion.getOptionD());
	}

	/**
	 * Updates the question timer and checks if the user has run out of time
	 * (the 20-second countdown has reached zero).
	 */
	public void updateTimer() {
		// While the pause window is shown, neither the countdown nor the bar moves.
		if (!pauseShown) {
			timeLeft -= Gdx.graphics.getDeltaTime();
			// Maps 20..0 seconds onto a 280-pixel slide: 20 s gives x -24, 10 s gives -164 and 0 s
			// gives -304.
			sceneImages[2].x = -304 + timeLeft * 280 / 20;
			// Rounds to the nearest second; 19.6 shows 20 and 0.4 shows 0.
			int t = (int) (timeLeft + 0.5);
			scoreLabel.setText(t + "");

			// A timeout costs a life, resets attempts and advances the question. The next options
			// animation starts only while lives remain and fewer than 40 answers are correct.
			if (timeLeft <= 0) {
				attempts = 0;
				lives--;
				timerActive = false;
				if (lives > 0 && correctCount < 40)
					startOptionsAnim();
				questionIndex++;
				updateLives();
				transitioning = false;
			}
		}
	}

	/**
	 * show the failWindow on the game screen
	 */
	public void showFailWindow() {
		// Uses the same darkened nine-patch background as the result window.
		failWindow = new Window("", new WindowStyle(scoreFont, Color.WHITE,
				new NinePatch(darenFrames[5])));

		failWindow.width = 854;
		failWindow.height = 480;
		failWindow.addActor(sceneImages[5]);
		failWindow.addActor(sceneImages[3]);
		failWindow.addActor(submitButton);
		failWindow.addActor(cancelButton);
		failWindow.setModal(true);
		// The buttons start off the left edge and slide in over 0.5 s. The panel drops from y 480
		// to 87, and the fail image slides in from the right to x 180, then bounces to 225 and
		// settles at 213.
		submitButton.x = -400;
		submitButton.y = 115;
		cancelButton.x = -200;
		cancelButton.y = 115;
		sceneImages[5].x = 123;
		sceneImages[5].y = 480;
		sceneImages[3].x = 854;
		sceneImages[3].y = 250;

		sceneImages[5].action(MoveTo.$(123, 87, 0.5f));
		sceneImages[3].action(Sequence.$(MoveTo.$(180, 250, 0.5f),
				MoveTo.$(225, 250, 0.1f), MoveTo.$(213, 250, 0.1f)));
		submitButton.action(MoveTo.$(152, 115, 0.5f));
		cancelButton.action(MoveTo.$(429, 115, 0.5f));

		gameStage.addActor(failWindow);
		timerActive = false;
	}

	/**
	 * Animates the reveal of the options to the question.
	 */
	public void startOptionsAnim() {
		// Each button moves off the right edge (x 900 on an 854-wide stage) in 0.25 s and then
		// returns to x 529 at its own y. The delays of 0.25, 0.5, 0.75 and 1.0 s make the four
		// buttons sweep one after another.
		MoveTo m1 = MoveTo.$(900, 290, 0.25f);
		MoveTo m2 = MoveTo.$(529, 290, 0.25f);
		MoveTo m3 = MoveTo.$(900, 212, 0.25f);
		MoveTo m4 = MoveTo.$(529, 212, 0.25f);
		MoveTo m5 = MoveTo.$(900, 135, 0.25f);
		MoveTo m6 = MoveTo.$(529, 135, 0.25f);
		MoveTo m7 = MoveTo.$(900, 54, 0.25f);
		MoveTo m8 = MoveTo.$(529, 54, 0.25f);
		Sequence s1 = Sequence.$(m1, m2);
		Sequence s2 = Sequence.$(m3, m4);
		Sequence s3 = Sequence.$(m5, m6);
		Sequence s4 = Sequence.$(m7, m8);
		Delay d4 = Delay.$(s4, 1.0f);
		optionButtons[0].action(Delay.$(s1, 0.25f));
		optionButtons[1].action(Delay.$(s2, 0.5f));
		optionButtons[2].action(Delay.$(s3, 0.75f));
		optionButtons[3].action(d4);
		// Both threads get this screen; the second also gets the delay of the last button.
		new ButtonFlashThread(this).start();
		new DelayedShowThread(this, d4).start();
	}

	/**
	 * Updates the score label and the lives indicator; each remaining life
	 * lights one of the warning lights.
	 */
	public void updateLives() {
		// The big score label shows correctCount.
		labels[5].setText(correctCount + "");
		// Frame 4 is shown for each remaining life and frame 3 for the rest, from left to right;
		// for example 2 lives gives 4,4,3,3. Values outside 0 to 4, such as the -1 set after a
		// loss, leave the lights unchanged.
		switch (lives) {
		case 0:
			sceneImages[6].setRegion(darenFrames[3]);
			sceneImages[7].setRegion(darenFrames[3]);
			sceneImages[8].setRegion(darenFrames[3]);
			sceneImages[9].setRegion(darenFrames[3]);
			break;
		case 1:
			sceneImages[6].setRegion(darenFrames[4]);
			sceneImages[7].setRegion(darenFrames[3]);
			sceneImages[8].setRegion(darenFrames[3]);
			sceneImages[9].setRegion(darenFrames[3]);
			break;
		case 2:
			sceneImages[6].setRegion(darenFrames[4]);
			sceneImages[7].setRegion(darenFrames[4]);
			sceneImages[8].setRegion(darenFrames[3]);
			sceneImages[9].setRegion(darenFrames[3]);
			break;
		case 3:
			sceneImages[6].setRegion(darenFrames[4]);
			sceneImages[7].setRegion(darenFrames[4]);
			sceneImages[8].setRegion(darenFrames[4]);
			sceneImages[9].setRegion(darenFrames[3]);
			break;
		case 4:
			sceneImages[6].setRegion(darenFrames[4]);
			sceneImages[7].setRegion(darenFrames[4]);
			sceneImages[8].setRegion(darenFrames[4]);
			sceneImages[9].setRegion(darenFrames[4]);
			break;
		default:
			break;
		}
	}

	@Override
	public void hide() {
	}
	
	/**
	 * Removes the right and wrong marks from the option buttons.
	 */
	public void clearOptionIcons() {
		// A mark may sit on any of the four buttons, so both marks are removed from every button.
		optionButtons[0].removeActor(sceneImages[10]);
		optionButtons[1].removeActor(sceneImages[10]);
		optionButtons[2].removeActor(sceneImages[10]);
		optionButtons[3].removeActor(sceneImages[10]);
		
		optionButtons[0].removeActor(sceneImages[11]);
		optionButtons[1].removeActor(sceneImages[11]);
		optionButtons[2].removeActor(sceneImages[11]);
		optionButtons[3].removeActor(sceneImages[11]);

	}

	@Override
	public void dispose() {
		// Releases the atlases, fonts, stages, sounds and music, then the AssetManager, and clears
		// assetsLoaded.
		darenAtlas.dispose();
		questions.clear();
		questions = null;
		currentQuestion = null;
		questionLoader = null;
		font18.dispose();
		font24.dispose();
		scoreFont.dispose();
		achievementFont24.dispose();
		achievementFont18.dispose();
		loadingAtlas.dispose();
		loadingStage.dispose();
		windowAtlas.dispose();
		gameStage.dispose();
		rightSound.dispose();
		wrongSound.dispose();
		winSound.dispose();
		loseSound.dispose();
		bgMusic.dispose();
		assets.dispose();
		assetsLoaded = false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// The back key toggles the pause window only on the quiz stage. Returning false leaves the
		// event unconsumed.
		if (Keys.BACK == keycode) {
			if (currentStage == gameStage) {
				if (!pauseShown) {
					pauseWindow.x = 0;
					pauseWindow.y = 0;
					gameStage.addActor(pauseWindow);
					pauseShown = true;
					System.out.println("Back");
				} else {
					pauseWindow.x = 0;
					pauseWindow.y = 0;
					gameStage.removeActor(pauseWindow);
					pauseShown = false;
					System.out.println("Back");
				}
			}
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {

		return false;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {

		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {

		return false;
	}

	@Override
	public boolean scrolled(int amount) {

		return false;
	}

	@Override
	public void show() {
		// On a later show the loading stage is skipped and the level restarts at once.
		if (assetsLoaded) {
			enterStage(gameStage);
		} else {
			loadingStage.addActor(loadingImage);
			loadingStage.addActor(loadingAnim);
			loadingStage.addActor(progressBar);
			// The bar restarts from empty each time the loading stage is shown.
			progressBar.progress = 0;
			enterStage(loadingStage);
		}
	}

	@Override
	public void pause() {
		// Lives and score are saved here and restored in resume, where the music plays again.
		bgMusic.pause();
		// The saved values are restored in resume.
		savedLives = lives;
		savedScore = correctCount;
	}

	@Override
	public void resume() {
		lives = savedLives;
		correctCount = savedScore;
		// The music resumes only on the quiz stage, so it stays silent during loading.
		if (currentStage == gameStage) {
			bgMusic.play();
		}
	}

	@Override
	public void resize(int arg0, int arg1) {

	}

	@Override
	public void render(float delta) {
		// Each frame acts and draws the stage first, then runs the timer, the end checks and the
		// loading poll, in that order.
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);				
		currentStage.act(Gdx.graphics.getDeltaTime());
		currentStage.draw();
		if (timerActive) {
			updateTimer();
		}
		// Setting lives to -1 makes the fail window open only once.
		if(lives == 0)
		{
			loseSound.play();
			showFailWindow();
			lives = -1;
		}
		// Setting correctCount to 41 makes the result window open only once. The level-to-index
		// mapping is the same as in showResult.
		if(correctCount == 40)
		{
			game.updateTime();
			int index = 0;
			if(GameConfig.level < 15){
				index = GameConfig.level - 3;
			}else{
				index = GameConfig.level -6;
			}
			boolean achievementCompleted = AchievementList.achievements.get(index).isUnlocked();
			System.out.println(achievementCompleted);
			winSound.play();
			showResult(achievementCompleted);
			correctCount = 41;
		}
		// update() loads part of the queue and returns true once everything is loaded. Progress,
		// from 0 to 1, is scaled to 0 to 100, and the figure's x follows the bar's fill offset by
		// 29.
		if (!assets.update()) {
			progressBar.progress = assets.getProgress() * 100;
			loadingAnim.x = progressBar.barLength * progressBar.progress + 29;
		} else if (!assetsLoaded) {
			// On the first frame after loading ends, the bar is forced to 100 so it is drawn full.
			// The quiz stage is built on the next frame, and assetsLoaded then stops this branch
			// from running again.
			if (progressBar.progress < 100) {
				progressBar.progress = 100;
				loadingAnim.x = progressBar.barLength * progressBar.progress + 29;
			} else {
				loadDarenScreen();

				enterStage(gameStage);
				assetsLoaded = true;
			}
		}
	}

}
