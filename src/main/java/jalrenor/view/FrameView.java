/*
 * Abstract frame that fixes the window icon, size and title and shows one panel at a time in its
 * center; closing is routed to a subclass hook instead of the default frame behavior.
 */
package jalrenor.view;

import jalrenor.view.common.ViewContext;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * フレームビューの抽象実装。
 * 
 */
public abstract class FrameView extends JFrame {

	private JPanel currentPanel; // 現在のパネルを保持

	/**
	 * FrameViewのコンストラクタ。
	 * currentpanelをnullにして、初期化処理を行う。
	 */
	public FrameView() {
		currentPanel = null;
		init();
	}

	/**
	 * アイコンの設定、フレームサイズの設定、フレームのタイトル設定、などの初期化処理を行う。
	 */
	private void init() {
		setIconImage(new ImageIcon("image/jalrenor_icon.png").getImage());
		setBounds(0, 0, ViewContext.WINDOW_WIDTH, ViewContext.WINDOW_HEIGHT);
		setResizable(false);
		setTitle("jalrenor");
		// With DO_NOTHING_ON_CLOSE the close button leaves the frame open, and the listener below
		// hands the decision to this_windowClosing.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				FrameView.this.this_windowClosing(e);
			}
		});
	}	

	/**
	 * 指定されたパネルを表示する。
	 * @param p
	 * 表示するJPanel
	 */
	public void setPanel(JPanel p) {
		// Removing the old panel first keeps only one panel in the center.
		if (currentPanel != null) {
			remove(currentPanel);
		}
		add(p, BorderLayout.CENTER);
		currentPanel = p;
		// 表示中のフレームでも新しいパネルを配置し直して描き直す
		revalidate();
		repaint();
		setVisible(true);
	}

	/**
	 * メインフレームの「×」ボタン（閉じるボタン）が押された時に呼ばれる。
	 * @param e
	 * windowclosingイベント
	 */
	protected abstract void this_windowClosing(WindowEvent e);
	}
