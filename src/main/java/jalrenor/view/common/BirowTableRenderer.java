/*
 * Cell renderer that paints even rows pale pink and odd rows white, and sets the table and header
 * fonts on each call.
 */
package jalrenor.view.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class BirowTableRenderer extends DefaultTableCellRenderer {
	/** 偶数カラーの背景色 **/
	private static final Color BIROW_COLOR = new Color(240, 220, 220);
	
	/** 奇数カラーの背景色 */
	private static final Color ORG_COLOR = Color.WHITE;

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
		// The background set above applies to unselected cells; the superclass gives selected
		// cells the table's selection colors.
		return super.getTableCellRendererComponent(tb, val, isSelected, hasFocus, r, c);
	}
}
