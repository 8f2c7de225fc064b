/*
 * Tests how completing one-off and repeating tasks updates flags and experience. Each test starts
 * from the reset data after first boot. register creates a task through the bottom-up controller
 * and reads it back, perfect wraps it with an optional repeat instance, and user reads the single
 * user row whose totals are checked.
 */
package jalrenor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jalrenor.TestData;
import jalrenor.common.AppUtility;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.PerfectYarukime;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

public class MainControllerTest {

	@Before
	public void setUp() throws Exception {
		// The reset comes first so that the first-boot step writes onto the restored files.
		TestData.reset();
		new LoginController().firstBoot();
	}

	/** 今日からdays日後を期限にして、ボトムアップの登録でやるきめを作る */
	public static Yarukime register(String name, int exp, int param, int days, int frequency) throws Exception {
		Calendar deadline = Calendar.getInstance();
		deadline.add(Calendar.DAY_OF_MONTH, days);
		// Calendar months are 0-based, hence the + 1; a deadline of 7 March 2026 is passed as
		// "2026", "3", "7".
		new BottomUpQuestionController().registerYarukime(name, String.valueOf(exp), param,
				String.valueOf(deadline.get(Calendar.YEAR)), String.valueOf(deadline.get(Calendar.MONTH) + 1),
				String.valueOf(deadline.get(Calendar.DAY_OF_MONTH)), frequency);
		// The task is looked up under milestone 0, where the bottom-up registration is expected to
		// file it.
		return new YarukimeDao().getRecordByName(0, name);
	}

	private static PerfectYarukime perfect(Yarukime yarukime, int instance) throws Exception {
		PerfectYarukime perfectYarukime = new PerfectYarukime();
		perfectYarukime.setYarukime(yarukime);
		// A negative instance means a one-off task with no repeat record; otherwise it is an index
		// into the task's repeat records, in list order.
		if (instance >= 0) {
			perfectYarukime.setRepeatYarukime(new RepeatYarukimeDao().getAllRecords(yarukime.getYarukimeID()).get(instance));
		}
		return perfectYarukime;
	}

	private static UserInfo user() throws Exception {
		return new UserInfoDao().getAllRecords().get(0);
	}

	/** 単発のやるきめの完了：今日の日付で完了になり、そのパラメータと総経験値に経験値が入る */
	@Test
	public void completingOneOffTaskMarksItAndAddsExp() throws Exception {
		Yarukime yarukime = register("腕立て", 15, 2, 3, 0);
		new MainController().completeYarukime(perfect(yarukime, -1));

		Yarukime stored = new YarukimeDao().getRecordByName(0, "腕立て");
		assertEquals(1, stored.getCompleteFlag());
		assertEquals(AppUtility.getCurrentTime(), stored.getCompleteDay());
		assertEquals(15, user().getExpValue());
		// param is a 0-based index: param 2 puts the 15 points into parameter3 and into the total,
		// while parameter1 stays 0.
		assertEquals(15, user().getParameter3());
		assertEquals(0, user().getParameter1());

		// 完了日や期限をまだ持たないやるきめとも比べられる
		assertTrue(new Yarukime().equals(new Yarukime()));
		assertFalse(new Yarukime().equals(stored));
	}

	/** 繰り返しのやるきめの完了：その回だけが完了になる。種のやるきめ0は6つ全部のパラメータに入る */
	@Test
	public void completingRepeatingTaskMarksOnlyThatInstance() throws Exception {
		Yarukime weekly = register("ジョギング", 20, 0, 30, 2);
		new MainController().completeYarukime(perfect(weekly, 1));

		assertEquals(0, new RepeatYarukimeDao().getAllRecords(weekly.getYarukimeID()).get(0).getCompleteFlag());
		assertEquals(1, new RepeatYarukimeDao().getAllRecords(weekly.getYarukimeID()).get(1).getCompleteFlag());
		// Completing instance 1 leaves instance 0 and the task row itself incomplete.
		assertEquals(0, new YarukimeDao().getRecordByName(0, "ジョギング").getCompleteFlag());
		assertEquals(20, user().getParameter1());
		assertEquals(20, user().getExpValue());

		Yarukime seed = new YarukimeDao().getAllRecords(0).get(0);
		new MainController().completeYarukime(perfect(seed, 0));
		assertEquals(1, new RepeatYarukimeDao().getAllRecords(0).get(0).getCompleteFlag());
		// The seed task adds 10 to each of the six parameters: parameter1 goes from 20 to 30,
		// parameter6 goes from 0 to 10, and the total grows by 60.
		assertEquals(30, user().getParameter1());
		assertEquals(10, user().getParameter6());
		assertEquals(20 + 6 * 10, user().getExpValue());
	}
}
