/*
 * Shows the login panel and routes its Go button: on a first boot it shows a welcome, hides the
 * password field and leads to the settings panel; otherwise it greets the stored name and opens
 * the main panel only after the password check passes. Both paths swap panels through the shared
 * FrameViewController.
 */
package jalrenor.view.controller;

import jalrenor.controller.LoginController;
import jalrenor.view.LoginView;

import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * ログインパネルのコントローラ. ログインビューとログインコントローラとの中継を行う.
 *
 */
public class LoginViewController extends LoginView {

	private FrameViewController frameViewController;
	/**
	 * 初回起動判定フラグ.
	 */
	private boolean isFirstBoot;

	/**
	 * コンストラクタ.
	 *
	 * @param frameViewController
	 * @param isFirstBoot
	 */
	public LoginViewController(FrameViewController frameViewController, boolean isFirstBoot) {
		this.frameViewController = frameViewController;
		// Both fields must be set before init runs, because init branches on isFirstBoot.
		this.isFirstBoot = isFirstBoot;
		init();
	}

	/**
	 * 初期設定.
	 *
	 */
	private void init() {
		// 初回起動でなければ
		if (!isFirstBoot) {
			LoginController loginController = new LoginController();
			// The stored name is placed into the HTML greeting as it is.
			String name = loginController.getName();
			anshoubangouLabel.setText("<html><CENTER><font color = #006680 face =\"HG丸ｺﾞｼｯｸM-PRO\" size = 4>パスワードを入力してね");
			greetingLabel.setText("<html><CENTER><font color = #006680 face =\"HG丸ｺﾞｼｯｸM-PRO\" size = 4><center>"
					+ "こんにちは " + name + "さん、<BR>今日も元気に頑張ろう！");
		} else {
			anshoubangouLabel.setText("<html><CENTER><font color = #006680 face =\"HG丸ｺﾞｼｯｸM-PRO\" size = 4>Enterボタンをクリックしてね。");
			greetingLabel.setText("<html><CENTER><font color = #006680 face =\"HG丸ｺﾞｼｯｸM-PRO\" size = 4><center>" + "こんにちは。よう"
					+ "こそhavioです。");
			// Hiding the field matches the Go handler, which never reads it on a first boot.
			anshoubangouField.setVisible(false);
		}

	}

	/**
	 * 「Go」ボタンが押された時の処理.
	 *
	 * @param e(未使用)
	 */
	@Override
	protected void goButtonActionPerformed(MouseEvent e) {

		// A new LoginController is made on each press.
		LoginController loginController = new LoginController();
		if (!isFirstBoot) {
			// 暗証番号チェック
			if (loginController.checkPassword(new String(anshoubangouField.getPassword()))) {
				MainViewController mvc = new MainViewController(frameViewController);
				frameViewController.setPanel(mvc);
			} else {
				JOptionPane.showMessageDialog(null, "暗証番号が違うよ", "jalrenor", JOptionPane.INFORMATION_MESSAGE);
				// Clearing the field after a failed check lets the next attempt start empty.
				anshoubangouField.setText("");
			}
		} else {
			SettingViewController svc = new SettingViewController(frameViewController, true);
			frameViewController.setPanel(svc);
		}
	}
}
