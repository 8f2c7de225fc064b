/*
 * Shows a dream's yarukime list as a six-column table whose first column holds checkboxes. Each
 * row is filled from the plain yarukime, or from its repeat record when one is present. The
 * constructor sizes the default model to the list, then for each row asks ParameterDao for the
 * parameter name and MainController for the aim name. Only the completion flag and the deadline
 * come from the repeat record. Drawing goes to YarukimeTableRenderer, which receives the same list
 * and dream, except where the column types below select Swing's own renderers.
 */
package jalrenor.view;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.controller.MainController;
import jalrenor.db.ParameterDao;
import jalrenor.model.Dream;
import jalrenor.model.Parameter;
import jalrenor.model.PerfectYarukime;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.Yarukime;

import java.awt.Font;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * やるきめテーブル
 *
 */
public class YarukimeTable extends JTable {
	/** カラム名 */
	private static String[] columnNames = { "やったものをチェック", "やるきめ", "目標",
			"期限", "パラメータ", "経験値" };

	/**
	 * コンストラクタ
	 * 
	 * @param perfectYarukimeList やるきめリスト
	 * @param dream ゆめ
	 */

	public YarukimeTable(List<PerfectYarukime> perfectYarukimeList, Dream dream) {
		// Creates a default model with one empty row per item and six columns, so setValueAt below
		// can address any cell.
		super(perfectYarukimeList.size(), columnNames.length);

		// カラムの設定
		DefaultTableColumnModel columnModel = (DefaultTableColumnModel) getColumnModel();
		for (int i = 0; i < columnNames.length; i++) {
			columnModel.getColumn(i).setHeaderValue(columnNames[i]);
		}
		columnModel.getColumn(1).setPreferredWidth(160);
		columnModel.getColumn(3).setPreferredWidth(60);

		// テーブルにデータを設定します
		try {
			MainController mainController = new MainController();
			TableModel tableModel = getModel();
			ParameterDao parameterDao = new ParameterDao();
			for (int i = 0; i < perfectYarukimeList.size(); i++) {
				PerfectYarukime perfectYarukime = perfectYarukimeList.get(i);
				// A null repeat record marks a one-off yarukime; otherwise the deadline and done
				// flag come from the repeat record.
				if (perfectYarukime.getRepeatYarukime() == null) {
					// 繰り返しでないやるきめ
					Yarukime yarukime = perfectYarukime.getYarukime();
					String deadline = AppUtility
							.convertTimeToDisplayFormat(yarukime.getDeadline());
					List<Parameter> parameter = parameterDao
							.getRecordByParamID(yarukime.getParameterID());
					// completeFlagが1の場合はtrue、それ以外はfalse
					tableModel.setValueAt(yarukime.getCompleteFlag() == 1, i, 0);
					tableModel.setValueAt(yarukime.getName(), i, 1);
					tableModel.setValueAt(mainController.getAimFromYarukime(
							yarukime).getName(), i, 2);
					tableModel.setValueAt(deadline, i, 3);
					// Only the first parameter returned is used; an empty result throws
					// IndexOutOfBoundsException, which the AppException catch does not handle.
					tableModel.setValueAt(parameter.get(0).getName(), i, 4);
					tableModel.setValueAt(yarukime.getExpValue(),
							i, 5);
				} else {
					// 繰り返しやるきめ
					Yarukime yarukime = perfectYarukime.getYarukime();
					RepeatYarukime repeatYarukime = perfectYarukime
							.getRepeatYarukime();
					String deadline = AppUtility
							.convertTimeToDisplayFormat(repeatYarukime
									.getDeadline());
					List<Parameter> parameter = parameterDao
							.getRecordByParamID(yarukime.getParameterID());
					// 繰り返しやるきめのcompleteFlagで判定
					tableModel.setValueAt(repeatYarukime.getCompleteFlag() == 1,
							i, 0);
					tableModel.setValueAt(yarukime.getName(), i, 1);
					tableModel.setValueAt(mainController.getAimFromYarukime(
							yarukime).getName(), i, 2);
					tableModel.setValueAt(deadline, i, 3);
					tableModel.setValueAt(parameter.get(0).getName(), i, 4);
					tableModel.setValueAt(yarukime.getExpValue(),
							i, 5);
				}
			}
		} catch (AppException ae) {
			// One failure stops filling, leaving the later rows blank, and the error is shown.
			ae.printStackTrace();
			JOptionPane.showMessageDialog(null, ae.getErrorCode(), ae.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}

		setFont(new Font("ＭＳ ゴシック", Font.BOLD, 10));
		// Registered for Object only; columns 0 and 5 report Boolean and Integer, so JTable's
		// checkbox and number renderers draw them instead.
		setDefaultRenderer(Object.class, new YarukimeTableRenderer(
				perfectYarukimeList, dream));
		JTableHeader jheader = getTableHeader();
		jheader.setReorderingAllowed(false);
	}

	/**
	 * 1列目のチェックボックス列のセルを編集可能にします
	 * 
	 * @param row 行
	 * @param column 列
	 * @return 編集可能（true）もしくは編集不能（false）
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// 1列目のチェックボックス列のみ編集可にします
		if (column == 0)
			return true;
		else
			return false;
	}

	/**
	 * クラスを返します
	 * 
	 * @param column セルが含まれている列のインデックス
	 * @return 列のデータ型
	 */
	@Override
	public Class<?> getColumnClass(int column) {
		// 1列目のチェックボックス列を設定
		if (column == 0)
			return Boolean.class;
		else if (column == 5)
			return Integer.class;
		// Boolean for column 0 also selects the checkbox editor, so a click stores a Boolean in
		// the model; all other columns get the default model's class, Object.
		return super.getColumnClass(column);
	}
}
