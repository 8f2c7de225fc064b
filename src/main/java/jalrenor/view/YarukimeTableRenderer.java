/*
 * Renders table cells with alternating row backgrounds and a blue foreground for rows whose
 * yarukime belongs to a chosen dream. The constructor works out the highlighted row indexes once,
 * by asking MainController for each yarukime's dream ID. The render method only looks those
 * indexes up, so the list must be in the same order as the table's rows.
 */
package jalrenor.view;

import jalrenor.controller.MainController;
import jalrenor.model.Dream;
import jalrenor.model.PerfectYarukime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class YarukimeTableRenderer extends DefaultTableCellRenderer {
	/** 偶数カラーの背景色 **/
	private static final Color BIROW_COLOR = new Color(240, 220, 220);
	
	/** 奇数カラーの背景色 **/
	private static final Color ORG_COLOR = Color.WHITE;
	
	/** ハイライトカラー **/
	private static final Color HIGHLIGHT_COLOR = new Color(0, 0, 220);
	
	/** 基本カラー **/
	private static final Color BLACK_COLOR = new Color(0, 0, 0);

	/** ハイライト表示される行のリスト */
	private List<Integer> highlightRowList;
	
	/**
	 * コンストラクタ
	 * 選択された夢の色を変える
	 * 
	 * @param perfectYarukimeList テーブルに表示するやるきめのリスト
	 * @param dream 選択された夢
	 */
	public YarukimeTableRenderer(List<PerfectYarukime> perfectYarukimeList, Dream dream) {
		// 選択された夢に紐づくやるきめの行番号を取得
		System.out.println(dream.getDreamID());
		// Holds positions in perfectYarukimeList, compared later against the render row index. For
		// example, if entries 0 and 2 belong to the dream, the list is [0, 2].
		highlightRowList = new ArrayList<Integer>();
		MainController mainController = new MainController();
		for (int i = 0; i < perfectYarukimeList.size(); i++) {
			int belongingDreamID = mainController.getBelongingDreamID(
					perfectYarukimeList.get(i).getYarukime());
			if (belongingDreamID == dream.getDreamID()) {
				highlightRowList.add(i);
			}
		}
	}
	
	/**
	 * テーブル文字とテーブルヘッダーのフォントと色、大きさを設定するメソッド
	 * 
	 * @param tb テーブルオブジェクト
	 * @param r 行番号
	 * @return 奇数の場合は白、偶数の場合は薄いピンク
	 */
	@Override
	public Component getTableCellRendererComponent(JTable tb, Object val, boolean isSelected, boolean hasFocus, int r, int c) {
		//　テーブルヘッダーの大きさ、色、形設定
		tb.getTableHeader().setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 12));
		//　テーブル文字の大きさ、色、形設定
		tb.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 10));
		//偶数カラーの場合
		if (r % 2 == 0) {
			setBackground(BIROW_COLOR);
		} else {
			setBackground(ORG_COLOR);
		}
		// 選択された行番号の場合
		if (highlightRowList.contains(r)) {
			// One renderer instance paints every cell, so both branches set a color on each call;
			// otherwise a previous cell's color would carry over.
			setForeground(HIGHLIGHT_COLOR);
		} else {
			setForeground(BLACK_COLOR);
		}
		// The colors set above are used only for unselected cells; the superclass paints selected
		// cells with the table's selection colors.
		return super.getTableCellRendererComponent(tb, val, isSelected, hasFocus, r, c);
	}
}
