/*
 * Screen showing one dream's aims in a combo box, the milestones of the chosen aim, and the
 * yarukime of those milestones. The constructor finds the aim of a given milestone, then initData
 * fills the labels, avatar and combo and picks an initial aim. setMilestoneTable loads
 * milestoneList, which setYarukimeTable then reads, so the two must run in that order. Choosing an
 * aim in the combo runs the pair again.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.common.AppUtility;
import jalrenor.db.AimDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.ParameterDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.Parameter;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;
import jalrenor.view.AimView;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

/**
 * 目標画面のコントローラ
 */
public class AimViewController extends AimView {
	// 呼び元のフレーム
	private FrameViewController frameViewController;
	
	// 選択された夢
	private Dream dream;
	
	// 対象の目標
	private Aim aim;
	
	// 目標リスト
	private List<Aim> aimList;
	
	// マイルストーンリスト
	private List<Milestone> milestoneList;	
	
	/**
	 *　コンストラクタ。
	 */
	public AimViewController(FrameViewController frameViewController, Milestone milestone, Dream dream) {
		this.frameViewController = frameViewController;
		this.dream =  dream;
		AimDao aimDao = new AimDao();
		aim = null;
		// With no milestone, aim stays null and initData chooses the aim by deadline instead.
		if (milestone != null) {
			try {
				List<Aim> aimAllList = aimDao.getAllRecords();
				for (Aim aimtemp : aimAllList) {
					if (aimtemp.getAimID() == milestone.getAimID()) {
						aim = aimtemp;
						break;
					}
				}
			} catch (AppException e) {
				// If loading fails, aim stays null, so initData falls back to choosing by
				// deadline.
				e.printStackTrace();
			}
		}
		
		initData();
	}
	
	private void initData() {
		AimDao aimDao = new AimDao();
		
		// 夢ラベルのテキストを設定
		dreamLabel.setText("夢　" + dream.getName());
		helpLabel.setText("あなたの目指すものだよ");
		milestoneBalloonLabel1.setText("だから");
		milestoneBalloonLabel2.setText("をめざしてるんだね！");
		milestoneBalloonLabel3.setText("目標に近づくためのチェックポイントだよ！");
		yarukimeBalloonLabel1.setText("夢を実現するためにやること！");
		//アバターのICONを設定
		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> user = null;
		try {
			user = userInfoDao.getAllRecords();
		} catch (AppException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, e1.getErrorCode(), e1.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		// Assumes at least one user record. If the load above failed, the error was shown and, like
		// an unknown avatar type, the icon is left unchanged.
		if (user == null) {
			// アイコンは変えない
		} else if (user.get(0).getAvatarType().equals("A")) {
			avatorLabel.setIcon(avatarBoy1LabelIcon);
		}else if (user.get(0).getAvatarType().equals("B")) {
			avatorLabel.setIcon(avatarBoy2LabelIcon);
		}else if (user.get(0).getAvatarType().equals("C")) {
			avatorLabel.setIcon(avatarGirl1LabelIcon);
		}else if (user.get(0).getAvatarType().equals("D")) {
			avatorLabel.setIcon(avatarGirl2LabelIcon);
		}		
		try {
			aimList = aimDao.getAllRecords(dream.getDreamID());
			// Combo entries follow aimList order, so a combo index is also an index into aimList;
			// completed aims get a circle appended to their name.
			String[] aimNames = new String[aimList.size()];
			for (int i = 0; i < aimNames.length; i++) {
				StringBuilder listString = new StringBuilder();
				listString.append(aimList.get(i).getName());
				if (aimList.get(i).getCompleteFlag() == 1) {
					listString.append("　　　　　○");
				}
				aimNames[i] = listString.toString();
			}
			
			// コンボボックスのモデルに変換
			DefaultComboBoxModel model = new DefaultComboBoxModel<Object>(aimNames);
			aimComboBox.setModel(model);
			
			// いまから未来まで、初めて出会う未完了の目標を対象としてセット
			int index = 0;
			if (this.aim != null) {
				// Picks the position of the given aim by ID; if it is not in this dream's list,
				// index stays 0 and the first entry is selected.
				for (int i = 0; i < aimList.size(); i++) {
					if (this.aim.getAimID() == aimList.get(i).getAimID()) {
						index = i;
					}
				}
				aimComboBox.setSelectedIndex(index);
			} else {
				// A copy is sorted so that aimList, whose order the combo indices rely on, is left
				// unchanged.
				List<Aim> aimListTemp = new ArrayList<>();
				for (Aim aim : aimList) {
					aimListTemp.add(aim);
				}
				Collections.sort(aimListTemp);
				String now = AppUtility.getCurrentTime();
				boolean found = false;
				// Takes the first aim in the sorted copy that is not complete and whose deadline,
				// parsed as an integer, is not before the current time. It then maps that aim back
				// to its aimList position by ID.
				for (int i = 0; i < aimListTemp.size(); i++) {
					if (Integer.parseInt(aimListTemp.get(i).getDeadline()) >= Integer.parseInt(now) &&
							aimListTemp.get(i).getCompleteFlag() == 0) {
						for (int j = 0; j < aimList.size(); j++) {
							if (aimListTemp.get(i).getAimID() == aimList.get(j).getAimID()) {
								index = j;
								found = true;
								break;
							}
						}
						break;
					}
				}
				// 該当する目標がなければ最後の目標を対象とする
				if (!found) {
					// With an empty list this gives -1, which clears the combo selection; the size
					// check below then skips both tables.
					index = aimList.size() - 1;
				}
				aimComboBox.setSelectedIndex(index);
			}
			
			if (aimList.size() != 0) {
				setMilestoneTable(aimList.get(index));
				setYarukimeTable();
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * やるきめテーブルをセットするメソッド
	 */
	private void setYarukimeTable() {
		YarukimeDao yarukimeDao = new YarukimeDao();
		ParameterDao parameterDao = new ParameterDao();

		// Removing row 0 rowNum times empties the table before the new rows are added.
		int rowNum = yarukimeTableModel.getRowCount();
		for (int i = 0; i < rowNum; i++) {
			yarukimeTableModel.removeRow(0);
		}
		
		try {
			// Rows are appended milestone by milestone, so every yarukime of one milestone comes
			// before those of the next.
			for(Milestone milestone : milestoneList){
				// 達成フラグ、やるきめ名、頻度、期限、経験値名、経験値を表示
				List<Yarukime> yarukimeList = yarukimeDao.getAllRecords(milestone.getMilestoneID());
				String[][] tabledata = new String[yarukimeList.size()][];			
				for (int i = 0; i < yarukimeList.size(); i++) {
					tabledata[i] = new String[6];
					tabledata[i][0] = yarukimeList.get(i).getCompleteFlag() == 1 ? "○" : "";
					tabledata[i][1] = yarukimeList.get(i).getName();
					// Frequency 1 shows 毎日, 2 shows 毎週, and any other value shows 1回きり.
					String freqString = "1回きり";
					if (yarukimeList.get(i).getFrequency() == 1) {
						freqString = "毎日";
					} else if (yarukimeList.get(i).getFrequency() == 2) {
						freqString = "毎週";
					}
					tabledata[i][2] = freqString;
					String deadline = AppUtility.convertTimeToDisplayFormat(yarukimeList.get(i).getDeadline());
					tabledata[i][3] = deadline;

					List<Parameter>parameter= parameterDao.getRecordByParamID(yarukimeList.get(i).getParameterID());
					// Only the first record returned for the parameter ID supplies the name.
					tabledata[i][4]= parameter.get(0).getName();
					tabledata[i][5]= String.valueOf(yarukimeList.get(i).getExpValue());
				}
				for (int i = 0; i < tabledata.length; i++) {
					yarukimeTableModel.addRow(tabledata[i]);
				}
				
			}
		} catch (AppException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void comboBoxMouseClicked(ActionEvent e) {
		// The combo index selects the aim from aimList, relying on both having the same order.
		if (aimList.size() != 0) {
			int comboIndex = aimComboBox.getSelectedIndex();
			setMilestoneTable(aimList.get(comboIndex));
			setYarukimeTable();
		}
	}
	
	/**
	 * マイルストーンテーブルをセットするメソッド
	 */
	private void setMilestoneTable(Aim aim) {
		try {
			MilestoneDao milestoneDao = new MilestoneDao();
			milestoneList = milestoneDao.getAllRecords(aim.getAimID());
			
			// The rows are built before the table is cleared, so a failed load leaves the previous
			// milestone rows in place.
			String[][] tabledata = new String[milestoneList.size()][];
			for (int i = 0; i < milestoneList.size(); i++) {
				// 達成フラグ、マイルストーン名、期限を表示
				String deadline = AppUtility
						.convertTimeToDisplayFormat(milestoneList.get(i).getDeadline());
				tabledata[i] = new String[3];
				tabledata[i][0] = milestoneList.get(i).getCompleteFlag() == 0 ? "" : "○";
				tabledata[i][1] = milestoneList.get(i).getName();
				tabledata[i][2] = deadline;
			}
			
			// マイルストーンテーブルの行数を調べる
			int rowNum = milestoneTableModel.getRowCount();
			
			// 一行ずつ一行目を消していく
			for (int i = 0; i < rowNum; i++) {
				milestoneTableModel.removeRow(0);
			}
			
			for (int i = 0; i < tabledata.length; i++) {
				milestoneTableModel.addRow(tabledata[i]);
			}
			
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			// 前の目標のチェックポイントでやるきめの表を作らない
			milestoneList = new ArrayList<Milestone>();
		}
	}
	
	@Override
	protected void jalrenorOvered(MouseEvent e) {
		// 処理なし
	}

	@Override
	protected void backClicked(MouseEvent e) {
		// Returns to the main screen by handing the frame a new main panel.
		frameViewController.setPanel(new MainViewController(frameViewController));	
	}
}
