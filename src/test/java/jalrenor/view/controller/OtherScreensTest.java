/*
 * Each test starts from the restored data after first boot. addDreamWithTask inserts a dream, an
 * aim, a checkpoint and a task directly with fixed IDs. The tests then check the bottom-up screen,
 * the status tables, the look-back tree and its counters, and the error handling when files are
 * missing.
 */
package jalrenor.view.controller;

import static jalrenor.controller.LoginControllerTest.assertErrorDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jalrenor.TestData;
import jalrenor.TestFrame;
import jalrenor.common.AppUtility;
import jalrenor.controller.LoginController;
import jalrenor.controller.MainController;
import jalrenor.controller.MainControllerTest;
import jalrenor.controller.TopdownController;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.PerfectYarukime;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.Yarukime;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** メイン画面から開く、とりあえず登録・ステータス・ふりかえりの各画面 */
public class OtherScreensTest {

	@Before
	public void setUp() throws Exception {
		TestData.reset();
		new LoginController().firstBoot();
	}

	/** 夢「資格をとる」に体力（パラメータ1）のやるきめを1つ持たせる */
	private static void addDreamWithTask() {
		TopdownController controller = new TopdownController();
		controller.addDream(new Dream(1, "資格をとる", 0, 0, 100));
		controller.addAim(new Aim(1, 1, "合格する", "20991231", 0, 0, 50));
		controller.addMilestone(new Milestone(2, 1, "過去問を解く", "20991231", 0, 0, 20));
		controller.addYarukime(new Yarukime(1, 2, "毎朝30分勉強", 1, 5, 0, "99999999", 0, "20991231", 0));
	}

	/** とりあえず登録：画面が開き、毎週のやるきめは期限までの回といっしょに種のチェックポイントに書かれる */
	@Test
	public void bottomUpRegistersWeeklyTaskWithInstances() throws Exception {
		BottomUpQuestionViewController view = new BottomUpQuestionViewController(TestFrame.create());
		// The screen's day model initially holds as many entries as the current month has days.
		assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), view.model.getSize());

		Yarukime yarukime = MainControllerTest.register("散歩する", 8, 5, 21, 2);
		// register takes a 0-based parameter index, so index 5 is stored as parameter ID 6.
		assertEquals(6, yarukime.getParameterID());
		assertEquals(2, yarukime.getFrequency());
		List<RepeatYarukime> instances = new RepeatYarukimeDao().getAllRecords(yarukime.getYarukimeID());
		// A 21-day weekly deadline gives instances at days 0, 7, 14 and 21; because 21 is a
		// multiple of 7, the last one falls exactly on the task's deadline.
		assertEquals(4, instances.size());
		assertEquals(AppUtility.getCurrentTime(), instances.get(0).getDeadline());
		assertEquals(yarukime.getDeadline(), instances.get(3).getDeadline());
	}

	/** ステータス：パラメータごとの表は、選んだ夢のまだのやるきめだけを出す。チャートを覆うラベルに乗るとコメントが出る */
	@Test
	public void statusTablesFilterByDream() throws Exception {
		addDreamWithTask();
		StatusViewController status = new StatusViewController(TestFrame.create());
		status.setTableData("全部");
		// With all dreams shown, table 0 holds the seed task and the new task; choosing the new
		// dream leaves only its own task.
		assertEquals(2, status.parameterTable[0].getRowCount());
		status.setTableData("資格をとる");
		assertEquals(1, status.parameterTable[0].getRowCount());
		assertEquals("毎朝30分勉強", status.parameterTable[0].getValueAt(0, 0));
		status.setTableData("夢の種");
		// The seed task's frequency column reads "毎週".
		assertEquals("毎週", status.parameterTable[0].getValueAt(0, 1));

		// The first child of component 2 is taken as the label over the chart; entering it with a
		// synthetic event sets the comment text.
		Component chart = ((Container) status.getComponent(2)).getComponent(0);
		status.mouseEntered(new MouseEvent(chart, MouseEvent.MOUSE_ENTERED, 0, 0, 10, 10, 0, false));
		assertTrue(status.jalrenorComment.getText().contains("今までの成長と経験値だよ"));
	}

	/** ふりかえり：全部の夢の木を作り、達成した数を数える（削除したものも木に残る） */
	@Test
	public void lookBackCountsAchievements() throws Exception {
		addDreamWithTask();
		MainController mainController = new MainController();
		PerfectYarukime seed = new PerfectYarukime();
		seed.setYarukime(new YarukimeDao().getAllRecords(0).get(0));
		seed.setRepeatYarukime(new RepeatYarukimeDao().getAllRecords(0).get(0));
		// The seed's first weekly instance is completed, then checkpoint 2 is completed and dream
		// 1 is deleted, all before the screen is built.
		mainController.completeYarukime(seed);
		mainController.completeMilestone(mainController.getMilestoneByPrimaryKey(2));
		mainController.deleteDream(mainController.getDreamByPrimaryKey(1));

		LookBackViewController lookBack = new LookBackViewController(TestFrame.create());
		// The tree has one child per dream, with the seed first; the deleted dream stays as the
		// second node with a "(削除) " prefix.
		assertEquals("達成したやるきめ数：2", lookBack.yarukimeCount.getText());
		assertEquals(2, lookBack.treeNode.getChildCount());
		assertTrue(lookBack.treeNode.getChildAt(1).toString().startsWith("(削除) 資格をとる"));

		// 今日が期限のまだの繰り返しは、その日のうちは継続中
		Yarukime today = new Yarukime(9, 2, "今日まで", 1, 5, 0, "99999999", 0, AppUtility.getCurrentTime(), 1);
		// Repeats the check for 50 ms so that calls made at different moments of today all give
		// 継続中, catching any comparison that flips with the time of day.
		long end = System.currentTimeMillis() + 50;
		while (System.currentTimeMillis() < end) {
			lookBack.setResultFreq(today);
			assertEquals("継続中", lookBack.result);
		}
	}

	/** ユーザー情報や質問が読めないとき、画面は落ちずにエラーのダイアログを出す */
	@Test
	public void screensShowErrorWhenFilesUnreadable() throws Exception {
		// With the user file gone, building each screen must end in an error dialog.
		Files.delete(Paths.get("data/UserInfo.txt"));
		assertErrorDialog(() -> new BottomUpQuestionViewController(TestFrame.create()));
		assertErrorDialog(() -> new LookBackViewController(TestFrame.create()));
		assertErrorDialog(() -> new StatusViewController(TestFrame.create()));

		// With the question file also deleted, the bottom-up screen must still end in a dialog
		// rather than in another exception.
		Files.delete(Paths.get("data/bottomYarukimeQuestion.txt"));
		assertErrorDialog(() -> new BottomUpQuestionViewController(TestFrame.create()));
	}
}
