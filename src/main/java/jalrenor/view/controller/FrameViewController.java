/*
 * Main frame that holds the dream selected across screens and asks for confirmation when the
 * window is closed.
 */
package jalrenor.view.controller;

import jalrenor.model.Dream;
import jalrenor.view.FrameView;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 各フレームの共通コントローラ
 * 
 */
public class FrameViewController extends FrameView {
	/** 選択された夢 */
	protected Dream selectedDream = null;
	
	/**
	 * @return selectedDream
	 */
	public Dream getSelectedDream() {
		return selectedDream;
	}


	/**
	 * @param selectedDream セットする selectedDream
	 */
	public void setSelectedDream(Dream selectedDream) {
		this.selectedDream = selectedDream;
	}


	@Override
	protected void this_windowClosing(WindowEvent e) {
		// ウィンドウを閉じるかどうか
		int rs = JOptionPane.showConfirmDialog(null, "アプリを終了してもいいですか？", "質問です", JOptionPane.YES_NO_OPTION);
			
		// Swing runs window listeners before it applies the default close operation for the same
		// event, so the choice made here decides whether this close exits the app.
		if(rs == JOptionPane.YES_OPTION){
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		}else{
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		}
	}
}
