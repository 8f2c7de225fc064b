/*
 * Drives the top-down screen on a TestFrame through three things: the question shown for each
 * active row, the day list following the chosen month, and form validation. fillAndClickOk fills a
 * full dream chain with dates given as offsets from today, presses OK and returns the view so the
 * validate methods can be queried afterwards.
 */
package jalrenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jalrenor.TestData;
import jalrenor.TestFrame;
import jalrenor.controller.TopdownController;
import jalrenor.model.Dream;
import jalrenor.view.TopdownView.ACTIVE_STATUS;
import jalrenor.view.controller.TopdownViewController;

import java.awt.HeadlessException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;

public class TopdownViewTest {

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	/** 「次へ」：最後に選んだ行のファイルから問いかけを吹き出しに出す */
	@Test
	public void nextShowsQuestionOfActiveRow() throws Exception {
		TopdownView view = new TopdownViewController(TestFrame.create(), null, 0);
		Object[][] rows = {
				{ ACTIVE_STATUS.DREAM_FIELD, "data/dreamQuestion.txt" },
				{ ACTIVE_STATUS.AIM_FIELD, "data/aimQuestion.txt" },
				{ ACTIVE_STATUS.MILESTONE_FIELD, "data/milestoneQuestion.txt" },
				{ ACTIVE_STATUS.YARUKIME_FIIELD, "data/topdownYarukimeQuestion.txt" },
		};
		for (Object[] row : rows) {
			// Each pass makes one row active, presses Next and requires the bubble text to equal
			// one whole line of that row's question file, read as UTF-8.
			view.setActiveField(null, (ACTIVE_STATUS) row[0]);
			view.nextClicked(null);
			String question = view.jalrenorCommentLabel.getText();
			assertTrue(question, Files.readAllLines(Paths.get((String) row[1]), StandardCharsets.UTF_8).contains(question));
		}
	}

	/** 期限の年月を選ぶと、日付の一覧はその月の日数になる（今日が29日から31日でも） */
	@Test
	public void dayListFollowsChosenMonth() throws Exception {
		TopdownViewController view = new TopdownViewController(TestFrame.create(), null, 0);
		JComboBox[][] rows = {
				{ view.aimYearComboBox, view.aimMonthComboBox, view.aimDayComboBox },
				{ view.checkPointYearComboBox, view.checkPointMonthComboBox, view.checkPointDayComboBox },
				{ view.yarukimeYearComboBox, view.yarukimeMonthComboBox, view.yarukimeDayComboBox },
		};
		for (JComboBox[] row : rows) {
			// setSelectedItem on a non-editable JComboBox only selects an item equal to one
			// already in its list, so the year and month go in as Integer values here.
			row[0].setSelectedItem(2028);
			row[1].setSelectedItem(2);
			// 2028 is a leap year, so February has 29 days; April then gives 30.
			assertEquals(29, row[2].getItemCount());
			row[1].setSelectedItem(4);
			assertEquals(30, row[2].getItemCount());
		}
	}

	/**
	 * Selects the date that lies days from today; the month is shifted by one because Calendar
	 * months start at 0, and the day is passed as a String while year and month are Integers.
	 */
	private static void setDate(JComboBox year, JComboBox month, JComboBox day, int days) {
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, days);
		year.setSelectedItem(date.get(Calendar.YEAR));
		month.setSelectedItem(date.get(Calendar.MONTH) + 1);
		day.setSelectedItem(String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
	}

	/** 夢の追加フォームに入れて「登録」を押す（確認かエラーのダイアログはheadlessでは例外になる） */
	private static TopdownViewController fillAndClickOk(String dreamName, String exp, int aimDays, int checkPointDays,
			int yarukimeDays) throws Exception {
		TopdownViewController view = new TopdownViewController(TestFrame.create(), null, 0);
		view.dreamNameTextField.setText(dreamName);
		view.dreamValueTextField.setText(exp);
		view.aimNameTextField.setText("目標");
		view.aimValueTextField.setText("10");
		view.checkPointNameTextField.setText("チェック");
		view.checkPointValueTextField.setText("10");
		view.yarukimeNameTextField.setText("やること");
		view.yarukimeValueTextField.setText("10");
		setDate(view.aimYearComboBox, view.aimMonthComboBox, view.aimDayComboBox, aimDays);
		setDate(view.checkPointYearComboBox, view.checkPointMonthComboBox, view.checkPointDayComboBox, checkPointDays);
		setDate(view.yarukimeYearComboBox, view.yarukimeMonthComboBox, view.yarukimeDayComboBox, yarukimeDays);
		// A valid form stops at the confirmation dialog and an invalid one at the error dialog; in
		// both cases headless mode throws before anything past the dialog runs.
		try {
			((TopdownView) view).okClicked(null);
			fail("a dialog was expected");
		} catch (HeadlessException e) {
			// 確認またはエラーのダイアログ
		}
		return view;
	}

	/** フォームのチェック：誤りごとにメッセージが出て、何も書かれない */
	@Test
	public void formChecksReportBadInput() throws Exception {
		TopdownController controller = new TopdownController();
		// The dream 旅行 exists before any form is filled, so the duplicate-name case has something
		// to match.
		controller.addDream(new Dream(1, "旅行", 0, 0, 10));

		// The first form is valid, with deadlines ordered task at 10 days, checkpoint at 20 and
		// aim at 30, so the checkpoint check returns an empty message.
		assertEquals("", fillAndClickOk("山登り", "10", 30, 20, 10).validateCheckPointField());
		assertTrue(fillAndClickOk("旅行", "10", 30, 20, 10).existSameNameDream());
		assertTrue(fillAndClickOk("山登り", "1a", 30, 20, 10).validateDreamField().contains("半角数字"));
		assertTrue(fillAndClickOk("山登り", "0", 30, 20, 10).validateDreamField().contains("範囲外"));
		assertTrue(fillAndClickOk("", "10", 30, 20, 10).validateDreamField().contains("1文字以上20文字以下"));
		// Each of the last three forms breaks one date rule: an aim deadline of -1 days lies
		// before today, a checkpoint at 20 days lies after an aim at 10, and a task at 25 days
		// lies after a checkpoint at 20.
		assertTrue(fillAndClickOk("山登り", "10", -1, 20, 10).validateAimField().contains("今日より前"));
		assertTrue(fillAndClickOk("山登り", "10", 10, 20, 5).validateCheckPointField().contains("目標の期限より後"));
		assertTrue(fillAndClickOk("山登り", "10", 30, 20, 25).validateYarukimeField().contains("チェックポイントの期限より後"));
		// Only the seed dream and 旅行 exist, so none of the forms, not even the valid one, saved a
		// dream.
		assertEquals(2, controller.getDreamList().size());
	}
}
