package jalrenor.view.controller;

import static org.junit.Assert.assertEquals;

import jalrenor.TestData;
import jalrenor.TestFrame;
import jalrenor.controller.BottomUpQuestionController;
import jalrenor.controller.LoginController;
import jalrenor.model.PerfectYarukime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class MainViewControllerTest {

	private static void register(String name, int days, int frequency) {
		Calendar deadline = Calendar.getInstance();
		deadline.add(Calendar.DAY_OF_MONTH, days);
		new BottomUpQuestionController().registerYarukime(name, "10", 0,
				String.valueOf(deadline.get(Calendar.YEAR)), String.valueOf(deadline.get(Calendar.MONTH) + 1),
				String.valueOf(deadline.get(Calendar.DAY_OF_MONTH)), frequency);
	}

	/** メイン画面の表：2週間以内のやるきめだけを期限の順に出す。繰り返しは回ごとに出る */
	@Test
	public void tableShowsTasksDueWithinTwoWeeks() throws Exception {
		TestData.reset();
		new LoginController().firstBoot();
		register("近い単発", 3, 0);
		register("遠い単発", 20, 0);
		register("遠くまで毎週", 60, 2);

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
		assertEquals("近い単発", rows.get(2));
		assertEquals("夢の種", frame.getSelectedDream().getName());
	}
}
