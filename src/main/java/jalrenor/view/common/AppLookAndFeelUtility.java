/*
 * Holds application-wide appearance settings: a shared font for labels and menus, and a call that
 * switches Swing to the running platform's look and feel.
 */
package jalrenor.view.common;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * アプリケーション全体の見た目の設定
 */
public class AppLookAndFeelUtility {
	/** ラベルやメニューの標準フォント */
	public static final Font NORMAL_FONT = new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 13);

	/**
	 * Private, so the class is used only through its static members.
	 */
	private AppLookAndFeelUtility() {
	}

	/**
	 * 動作しているOSのルック＆フィールを設定する。画面を作る前に呼ぶこと。
	 */
	public static void set() throws ClassNotFoundException, InstantiationException,
			IllegalAccessException, UnsupportedLookAndFeelException {
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}
}
