/*
 * Exercises the top-down flow on a chain of dream, aim, checkpoint and weekly task, which setUp
 * builds in screen order with each child pointing at its parent's ID. The tests then check the
 * stored rows, the automatic goal checkpoint, repeat-instance creation for different frequencies,
 * experience from completing checkpoints, and cascading delete flags.
 */
package jalrenor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import jalrenor.TestData;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.Yarukime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

/** 夢の追加から、目標・チェックポイント・やるきめまでを画面と同じ順に登録する */
public class TopdownControllerTest {

	/**
	 * Shared by setUp and the tests; each test gets a fresh chain because setUp resets the data
	 * before building it.
	 */
	private TopdownController controller;
	private Dream dream;
	private Aim aim;
	private Milestone milestone;
	private Yarukime yarukime;

	/**
	 * Today plus days as yyyyMMdd, so all deadlines shift with the run date.
	 */
	private static String after(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	@Before
	public void addDreamChain() throws Exception {
		TestData.reset();
		controller = new TopdownController();
		// New IDs are the current maximum plus one, read just before each insert; the restored
		// data holds seed dream 0, so the new dream gets ID 1.
		dream = new Dream(controller.getMaxDreamID() + 1, "世界一周", 0, 0, 500);
		controller.addDream(dream);
		aim = new Aim(controller.getMaxAimID() + 1, dream.getDreamID(), "旅費をためる", after(60), 0, 0, 100);
		controller.addAim(aim);
		milestone = new Milestone(controller.getMaxMilestoneID() + 1, aim.getAimID(), "半分ためる", after(30), 0, 0, 50);
		controller.addMilestone(milestone);
		String deadline = after(20);
		yarukime = new Yarukime(controller.getMaxYarukimeID() + 1, milestone.getMilestoneID(), "家計簿をつける", 4, 5, 0,
				"99999999", 0, deadline, 2);
		controller.addYarukime(yarukime);
		// The yyyyMMdd deadline is split into year, month and day integers, and frequency 2
		// produces weekly instances.
		controller.registerRepeatYarukime(yarukime.getYarukimeID(), Integer.parseInt(deadline.substring(0, 4)),
				Integer.parseInt(deadline.substring(4, 6)), Integer.parseInt(deadline.substring(6, 8)), 2);
	}

	/** 夢の追加：各行が書かれ、目標には期限の同じ「目標達成」がつき、毎週のやるきめは期限までの回を持つ */
	@Test
	public void addingDreamChainWritesRowsAndWeeklyInstances() throws Exception {
		assertEquals("世界一周", controller.getDreamByName("世界一周").getName());
		assertEquals(2, controller.getMilestoneList(aim.getAimID()).size());
		Milestone goal = controller.getMilestoneByName(aim.getAimID(), "目標達成");
		assertEquals(after(60), goal.getDeadline());
		assertEquals("家計簿をつける", controller.getYarukimeByName(milestone.getMilestoneID(), "家計簿をつける").getName());
		// A 20-day deadline gives instances at days 0, 7 and 14; day 21 would pass it, so there
		// are 3 and the last one is after(14).
		assertEquals(3, new RepeatYarukimeDao().getAllRecords(yarukime.getYarukimeID()).size());
		assertEquals(after(14), new RepeatYarukimeDao().getAllRecords(yarukime.getYarukimeID()).get(2).getDeadline());
	}

	/** 毎日・毎週でない周期では繰り返しの回を作らずに戻る */
	@Test(timeout = 10000)
	public void otherFrequencyRegistersNoInstances() throws Exception {
		// With frequency 3 no instances are added, so the count from setUp stays at 3; the
		// 10-second timeout fails the test if the call does not return.
		String deadline = after(5);
		controller.registerRepeatYarukime(yarukime.getYarukimeID(), Integer.parseInt(deadline.substring(0, 4)),
				Integer.parseInt(deadline.substring(4, 6)), Integer.parseInt(deadline.substring(6, 8)), 3);
		assertEquals(3, new RepeatYarukimeDao().getAllRecords(yarukime.getYarukimeID()).size());
	}

	/** チェックポイントの完了：ふつうのものはそれだけ、「目標達成」は目標も完了させ、どちらも経験値が入る */
	@Test
	public void completingGoalCheckpointCompletesAim() throws Exception {
		MainController mainController = new MainController();
		mainController.completeMilestone(milestone);
		assertEquals(1, new MilestoneDao().getRecordByPrimaryKey(milestone.getMilestoneID()).getCompleteFlag());
		assertEquals(0, new AimDao().getRecordByPrimaryKey(aim.getAimID()).getCompleteFlag());
		// Only the ordinary checkpoint's 50 is added, and the aim stays incomplete.
		assertEquals(50, new UserInfoDao().getAllRecords().get(0).getExpValue());

		mainController.completeMilestone(controller.getMilestoneByName(aim.getAimID(), "目標達成"));
		assertEquals(1, new AimDao().getRecordByPrimaryKey(aim.getAimID()).getCompleteFlag());
		// Completing the goal checkpoint adds 200 more, written as 100 + 100 against the aim's
		// value of 100, and marks the aim complete.
		assertEquals(50 + 100 + 100, new UserInfoDao().getAllRecords().get(0).getExpValue());
	}

	/** 夢の削除：その目標・チェックポイント・やるきめにも削除のフラグが立つ */
	@Test
	public void deletingDreamFlagsItsWholeChain() throws Exception {
		new MainController().deleteDream(dream);
		// getRecordByPrimaryKey returns null for a flagged row, while getAllAndDeletedRecords
		// still lists it so its flag can be read.
		assertNull(new DreamDao().getRecordByPrimaryKey(dream.getDreamID()));
		assertEquals(1, new AimDao().getAllAndDeletedRecords(dream.getDreamID()).get(0).getDeleteFlag());
		// Covers both the added checkpoint and the automatic goal checkpoint.
		for (Milestone deleted : new MilestoneDao().getAllAndDeletedRecords(aim.getAimID())) {
			assertEquals(1, deleted.getDeleteFlag());
		}
		assertEquals(1, new YarukimeDao().getAllAndDeletedRecords(milestone.getMilestoneID()).get(0).getDeleteFlag());
		// The seeded dream stays first in the list of active dreams.
		assertEquals("夢の種", new DreamDao().getAllRecords().get(0).getName());
	}
}
