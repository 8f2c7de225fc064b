/*
 * Builds the main screen after first boot and three registered tasks, then checks which rows its
 * table list holds and which dream the frame has selected.
 */
package jalrenor.view.controller;

import static org.junit.Assert.assertEquals;

import jalrenor.TestData;
import jalrenor.TestFrame;
import jalrenor.controller.LoginController;
import jalrenor.controller.MainControllerTest;
import jalrenor.model.PerfectYarukime;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MainViewControllerTest {

	/** メイン画面の表：2週間以内のやるきめだけを期限の順に出す。繰り返しは回ごとに出る */
	@Test
	public void tableShowsTasksDueWithinTwoWeeks() throws Exception {
		TestData.reset();
		new LoginController().firstBoot();
		// One-off tasks due in 3 and 20 days and a weekly task due in 60 days, all with parameter
		// index 0.
		MainControllerTest.register("近い単発", 10, 0, 3, 0);
		MainControllerTest.register("遠い単発", 10, 0, 20, 0);
		MainControllerTest.register("遠くまで毎週", 10, 0, 60, 2);

		TestFrame frame = TestFrame.create();
		MainViewController main = new MainViewController(frame);

		List<String> rows = new ArrayList<String>();
		for (PerfectYarukime row : main.perfectYarukimeList) {
			rows.add(row.getYarukime().getName());
		}
		// 種のやるきめ（毎週）と「遠くまで毎週」は今日・7日後・14日後の回が出る
		assertEquals(7, rows.size());
		assertEquals(3, rows.stream().filter(name -> name.equals("遠くまで毎週")).count());
		assertEquals(3, rows.stream().filter(name -> name.equals("1週間をふりかえる")).count());
		// Sorted by deadline, the two day-0 instances come first, so the 3-day task is third.
		assertEquals("近い単発", rows.get(2));
		assertEquals("夢の種", frame.getSelectedDream().getName());
	}
}
