/*
 * Each test builds a setting screen on a TestFrame, fills its fields directly, presses OK through
 * clickOk and then reads the DAOs to see what was saved. The first-boot form is built with true
 * and the profile form with false.
 */
package jalrenor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jalrenor.TestData;
import jalrenor.TestFrame;
import jalrenor.controller.LoginController;
import jalrenor.db.ParameterDao;
import jalrenor.db.UserInfoDao;
import jalrenor.model.UserInfo;
import jalrenor.view.controller.SettingViewController;

import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

/**
 * 設定画面のOK。headlessではダイアログを出すところでHeadlessExceptionになるので、
 * そこまでに書かれたもの（書かれなかったもの）を確かめる。
 */
public class SettingViewTest {

	@Before
	public void setUp() throws Exception {
		TestData.reset();
	}

	/** OKを押して、出たダイアログ（headlessでは例外）まで進める */
	private static void clickOk(SettingView view) {
		// okClicked is called with a null event; only a HeadlessException counts as the expected
		// dialog, and a normal return fails.
		try {
			view.okClicked(null);
			fail("a dialog was expected");
		} catch (HeadlessException e) {
			// 「完了しました！」またはエラーのダイアログ
		}
	}

	/** 初回起動の登録：パラメータ名とユーザー情報が保存され、次の起動でその暗証番号が通る */
	@Test
	public void firstBootRegistrationSavesUserAndParameters() throws Exception {
		SettingView view = new SettingViewController(TestFrame.create(), true);
		view.nameTextField.setText("たろう");
		view.anshoubangouPassField.setText("1234");
		view.anshouAgainPassField.setText("1234");
		view.para1TextField.setText("うんどう");
		// The space typed into the sixth definition is expected to be gone after saving, as the
		// assertion on "前向きな気持ち" shows.
		view.para6expTextField.setText("前向きな 気持ち");
		clickOk(view);

		assertEquals("うんどう", new ParameterDao().getRecordByParamID(1).get(0).getName());
		assertEquals("前向きな気持ち", new ParameterDao().getRecordByParamID(6).get(0).getDefinition());
		UserInfo userInfo = new UserInfoDao().getAllRecords().get(0);
		assertEquals("たろう", userInfo.getName());
		assertEquals("A", userInfo.getAvatarType());
		LoginController loginController = new LoginController();
		// Both a correct and a wrong PIN are checked, so a check that accepted anything would
		// fail.
		assertTrue(loginController.checkPassword("1234"));
		assertTrue(!loginController.checkPassword("4321"));
	}

	/** プロフィールの修正：名前・暗証番号・アバターが保存され、お問い合わせ先が設定から表示される */
	@Test
	public void profileEditSavesWhatTheNextStartReads() throws Exception {
		SettingView view = new SettingViewController(TestFrame.create(), false);
		assertTrue(view.mailAddressLabel.getText().endsWith("support@example.com"));
		view.nameTextField.setText("はなこ");
		view.anshoubangouPassField.setText("0505");
		view.anshouAgainPassField.setText("0505");
		// Selecting this avatar is expected to store "D".
		view.girl2Clicked(null);
		clickOk(view);

		UserInfo userInfo = new UserInfoDao().getAllRecords().get(0);
		assertEquals("はなこ", userInfo.getName());
		assertEquals("D", userInfo.getAvatarType());
		assertEquals("はなこ", new LoginController().getName());
		assertTrue(new LoginController().checkPassword("0505"));

		// 開いたあとでユーザー情報が読めなくなったら、OKは落ちずにエラーのダイアログを出す
		Files.delete(Paths.get("data/UserInfo.txt"));
		clickOk(view);
	}

	/** 入力の誤りはエラーダイアログになり、何も保存しない */
	@Test
	public void wrongEntrySavesNothing() throws Exception {
		// Each row breaks one rule: an empty name, a confirmation that differs from the PIN, a
		// non-digit PIN, parameter 2 named the same as parameter 1, and a name containing "<".
		String[][] cases = {
				// 名前, 暗証番号, 確認, パラメータ2の名前
				{ "", "1234", "1234", "知力" },
				{ "たろう", "1234", "1235", "知力" },
				{ "たろう", "12a4", "12a4", "知力" },
				{ "たろう", "1234", "1234", "うんどう" },
				{ "た<ろう", "1234", "1234", "知力" },
		};
		for (String[] input : cases) {
			// Each case gets a new view, but the data is not reset between cases, so any case that
			// saved would also break the checks of the cases after it.
			SettingView view = new SettingViewController(TestFrame.create(), true);
			view.nameTextField.setText(input[0]);
			view.anshoubangouPassField.setText(input[1]);
			view.anshouAgainPassField.setText(input[2]);
			view.para1TextField.setText("うんどう");
			view.para2TextField.setText(input[3]);
			clickOk(view);

			// Nothing saved means the password is still the seeded empty string and parameter 1
			// still has its seeded name.
			assertEquals("", new UserInfoDao().getAllRecords().get(0).getPassword());
			assertEquals("体力", new ParameterDao().getRecordByParamID(1).get(0).getName());
		}
	}
}
