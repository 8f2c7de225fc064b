/*
 * Checks first-boot seeding and how the login-related controllers react to a missing user file.
 * The seeding test runs both first-boot controllers and then checks deadlines and weekly instances
 * through the DAOs. The error test deletes UserInfo.txt and expects each call to end in a dialog,
 * which headless mode turns into a HeadlessException.
 */
package jalrenor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jalrenor.TestData;
import jalrenor.common.AppUtility;
import jalrenor.db.AimDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.RepeatYarukime;

import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

public class LoginControllerTest {

	/**
	 * Formats today, moved by amount units of field, as yyyyMMdd; for example, on 20260307
	 * after(Calendar.YEAR, 1) gives "20270307".
	 */
	private static String after(int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(field, amount);
		return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
	}

	/** 初回起動の準備：種のやるきめは1年後が期限の毎週になり、種の目標とチェックポイントは20年後が期限になる */
	@Test
	public void firstBootSetsSeedDeadlinesAndWeeklyInstances() throws Exception {
		TestData.reset();
		new LoginController().firstBoot();
		new FirstBootController().firstBoot();

		String deadline = after(Calendar.YEAR, 1);
		assertEquals(deadline, new YarukimeDao().getAllRecords(0).get(0).getDeadline());
		List<RepeatYarukime> instances = new RepeatYarukimeDao().getAllRecords(0);
		assertEquals(AppUtility.getCurrentTime(), instances.get(0).getDeadline());
		// Each instance must fall exactly seven days after the previous one; both sides come from
		// convertToCalendar, so Calendar.equals compares like with like.
		for (int i = 1; i < instances.size(); i++) {
			Calendar previous = AppUtility.convertToCalendar(instances.get(i - 1).getDeadline());
			previous.add(Calendar.DAY_OF_MONTH, 7);
			assertEquals(previous, AppUtility.convertToCalendar(instances.get(i).getDeadline()));
		}
		// 最後の回は1年後を越えず、その次の回なら越える
		Calendar last = AppUtility.convertToCalendar(instances.get(instances.size() - 1).getDeadline());
		// Together with the next check, this pins the last instance to the final week before the
		// deadline: a deadline 365 days away gives instances at days 0 to 364, which is 53 of
		// them.
		assertTrue(!last.after(AppUtility.convertToCalendar(deadline)));
		last.add(Calendar.DAY_OF_MONTH, 7);
		assertTrue(last.after(AppUtility.convertToCalendar(deadline)));

		assertEquals(after(Calendar.YEAR, 20), new AimDao().getRecordByPrimaryKey(0).getDeadline());
		assertEquals(after(Calendar.YEAR, 20), new MilestoneDao().getRecordByPrimaryKey(0).getDeadline());
	}

	/** ユーザー情報が読めないとき、ログインや名前・設定の読み込みは落ちずにエラーのダイアログ（headlessでは例外）を出す */
	@Test
	public void unreadableUserRecordShowsError() throws Exception {
		TestData.reset();
		Files.delete(Paths.get("data/UserInfo.txt"));
		assertErrorDialog(() -> new LoginController().checkPassword("1234"));
		assertErrorDialog(() -> new LoginController().getName());
		assertErrorDialog(() -> new MainController().getName());
		assertErrorDialog(() -> new SettingController().getUserInfo());
	}

	/** 呼んだ処理が、エラーのダイアログ（headlessでは例外）を出したことを確かめる */
	public static void assertErrorDialog(Callable<Object> call) throws Exception {
		try {
			call.call();
			// fail throws an AssertionError, which the HeadlessException catch does not take, so a
			// call that returns normally fails the test.
			fail("an error dialog was expected");
		} catch (HeadlessException e) {
			// エラーコードのダイアログ
		}
	}
}
