/*
 * Drives the status screen: it fills the dream combo box with 全部 plus the names of dreams whose
 * completeFlag is 0, and loads the parameter names and definitions for the labels. It also
 * rebuilds six per-parameter tables of pending yarukime. An item event on the combo calls
 * setTableData, which first calls setYarukimeList to walk dreams to aims to milestones to yarukime
 * through the DAOs, then splits that list by parameter ID. dreamList, filled in
 * getDreamComboModel, must already be loaded when setYarukimeList runs, because dream names are
 * matched against it. The mouse handlers change the speech text in jalrenorComment, and the back
 * button returns to the main screen.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.ParameterDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Milestone;
import jalrenor.model.Yarukime;
import jalrenor.view.StatusView;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

//ステータス画面のクラス
public class StatusViewController extends StatusView {
	private static final long serialVersionUID = 1L;

	//フレームのコントローラ
	FrameViewController frameViewController;

	//やるきめのデータから新規で作られるリスト(Dao：やるきめ)
	public List<Yarukime> yarukimeList;

	//コンストラクタ
	public StatusViewController(FrameViewController frameViewController){
		// Kept so mouseClicked can hand the frame a new MainViewController when the back button is
		// clicked.
		this.frameViewController = frameViewController;
		// The radar chart panel is built once, by StatusView.initComponents.
	}

	//親クラスのメソッドのオーバーライド
	//夢を格納したコンボボックスモデルを作成してreturn
	public ComboBoxModel getDreamComboModel(){
		try {
			//DaoとListのインスタンス化
			dDao = new DreamDao();
			// dreamList is also read later by setYarukimeList to turn a selected name back into a
			// dream ID.
			dreamList = dDao.getAllRecords();
			//全部を表示させたいから先頭に追加しておく
			dreamData.add("全部");
			//実行中の夢をコンボボックスに追加
			for(int i=0; i<dreamList.size(); i++){
				// Only dreams with completeFlag 0 are offered, so finished dreams never appear in
				// the combo.
				if(dreamList.get(i).getCompleteFlag() == 0){
					dreamData.add(dreamList.get(i).getName());
				}
			}
			//モデルに登録して返す
			model = new DefaultComboBoxModel(dreamData);
		} catch (AppException e) {
			// On a failed fetch the stack trace is printed and model is returned as it stood
			// before this call.
			e.printStackTrace();
		}
		return model;
	}

	//親クラスのメソッドのオーバーライド
	//パラメータの名前をセットするメソッド
	public void setParameterName(){
		pDao = new ParameterDao();
		// Starts empty so that if the fetch fails, both arrays below get length 0 instead of
		// failing on null.
		paramList = new ArrayList<>();
		try {
			//List<Parameter>を取得
			paramList = pDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
		}

		paramName = new String[paramList.size()];
		paramDefinition = new JLabel[paramList.size()];
		//パラメータの名前を取得してセット
		for(int i=0; i<paramList.size(); i++){
			paramName[i] = paramList.get(i).getName();
			// Each definition label is indexed like paramName, so index i refers to the same
			// parameter in both arrays.
			paramDefinition[i] = new JLabel("定義：" + paramList.get(i).getDefinition());
		}
	}

	//親クラスのメソッドのオーバーライド
	//パラメータごとのやるきめリストを取得してセットするメソッド
	public void setTableData(String dreamName){
		//やるきめのデータを取得してyarukimeListにセット
		setYarukimeList(dreamName);

		//パラメータごとのやるきめを表す行と列それぞれの型を指定
		List<List<Object>> tableDatas;

		//やるきめリストから各パラメータのやるきめを取得して、テーブルをそれぞれのデータで更新
		for(int i=0; i<6; i++){
			//パラメータごとのやるきめを表す行と列それぞれの型を初期化
			tableDatas = new ArrayList<List<Object>>();

			//やるきめを取り出し
			for(int j=0; j<yarukimeList.size(); j++){
				//指定したパラメータのやるきめであり、達成していないのなら、リストに追加する
				if(yarukimeList.get(j).getParameterID()==(i+1) && yarukimeList.get(j).getCompleteFlag()==0){
					// Columns are added as name, due text, experience value, so this order must
					// match the table's column order.
					List<Object> row = new ArrayList<Object>();
					//列(名前、期限、経験値)の順番で追加
					row.add(yarukimeList.get(j).getName());
					//頻度が毎日・毎週でない時は期限を取り出す
					if(yarukimeList.get(j).getFrequency() == 1){
						// Frequency 1 shows 毎日 and 2 shows 毎週; any other value falls through to
						// the formatted deadline.
						row.add("毎日");
					}else if(yarukimeList.get(j).getFrequency() == 2){
						row.add("毎週");
					}else{
						row.add(getDateString(yarukimeList.get(j).getDeadline()));
					}
					row.add(yarukimeList.get(j).getExpValue());

					//tableDatasに追加
					tableDatas.add(row);
				}
			}

			//それぞれのパラメータのテーブルのモデルを置換
			//i番目のtableModelにやるきめをセット
			tableModel[i] = (DefaultTableModel)parameterTable[i].getModel();
			//もともとの行を削除
			for(int j=tableModel[i].getRowCount(); j>0; j--){
				// Rows are removed from the last index down, so removing one never shifts the
				// index of a row still to be removed.
				tableModel[i].removeRow(j-1);
			}
			//やるきめのリストを追加
			for(List<Object> row : tableDatas){
				// DefaultTableModel.addRow takes a Vector, so each row list is copied into one.
				Vector<Object> rowData = new Vector<Object>(row);
				tableModel[i].addRow(rowData);
			}
			//テーブルにモデルをセット
			parameterTable[i].setModel(tableModel[i]);
		}

	}

	//"YYYYMMDD"を"YYYY/MM/DD"に変換するメソッド
	public String getDateString(String deadline){
		// Only an 8-character string is split; for example "12345678" becomes "1234/56/78".
		if(deadline.length() == 8){
			// The value 99999999 is shown as 期限なし rather than being formatted as a date.
			if(!deadline.equals("99999999")){
				return deadline.substring(0, 4) + "/" + deadline.substring(4, 6) + "/" + deadline.substring(6, 8);
			}else{
				return "期限なし";
			}
		}else{
			// Any other length, such as a 6-character string, is shown as 不明.
			return "不明";
		}
	}

	//やるきめのデータを取得してyarukimeListにセットするメソッド
	public void setYarukimeList(String dreamName) {
		//Daoのオブジェクトの生成とリストの生成・初期化
		aDao = new AimDao();
		mDao = new MilestoneDao();
		yDao = new YarukimeDao();
		//選択した夢のIDを取得・保持するint変数
		int dreamID = 0;
		//Listのインスタンスを生成
		List<Aim> aimList = new ArrayList<Aim>();
		List<Milestone> mileList = new ArrayList<Milestone>();
		// Reset on every call so the previous selection's yarukime never carry over into the new
		// tables.
		yarukimeList = new ArrayList<Yarukime>();

		try{
			//選択した夢のIDを取得
			if(!dreamName.equals("全部")){
				// The loop has no break, so if two dreams share a name the last match sets
				// dreamID; if none match, dreamID stays 0.
				for(int i=0; i<dreamList.size(); i++){
					if(dreamList.get(i).getName().equals(dreamName)){
						dreamID = dreamList.get(i).getDreamID();
					}
				}
				//選択した夢のすべての目標を取得(完了のものも)
				aimList = aDao.getAllRecords(dreamID);
			}else{
				//すべて選択した実行中の夢のすべての目標を取得
				for(int i=0; i<dreamList.size(); i++){
					//完了してないものだけ目標を取得
					if(dreamList.get(i).getCompleteFlag() == 0){
						// For 全部, aims are gathered only from dreams with completeFlag 0,
						// mirroring the combo's contents.
						aimList.addAll(aDao.getAllRecords(dreamList.get(i).getDreamID()));
					}
				}
			}

			//選択した夢の未達成の目標のマイルストーンを取得
			for(int i=0; i<aimList.size(); i++){
				// Aims with completeFlag set are skipped here, so completed aims fetched for a
				// single dream add no milestones.
				if(aimList.get(i).getCompleteFlag() == 0){
					mileList.addAll(mDao.getAllRecords(aimList.get(i).getAimID()));
				}
			}

			//マイルストーンの未達成のやるきめを取得
			for(int i=0; i<mileList.size(); i++){
				if(mileList.get(i).getCompleteFlag() == 0){
					// Only milestones with completeFlag 0 contribute yarukime; setTableData
					// applies the yarukime-level completeFlag filter afterwards.
					yarukimeList.addAll(yDao.getAllRecords(mileList.get(i).getMilestoneID()));
				}
			}
		}catch(AppException e){
			// If a DAO call fails, yarukimeList keeps whatever was gathered before the failure.
			e.printStackTrace();
		}

	}

	//マウスがクリックされた時の動作を定義したメソッド
	public void mouseClicked(MouseEvent e){
		if(e.getSource() == back){
			// Replaces this whole screen with a newly built main screen rather than reusing an
			// earlier one.
			frameViewController.setPanel(new MainViewController(frameViewController));
		}
	}

	//マウスが入った時の動作を定義したメソッド
	public void mouseEntered(MouseEvent e){
		//havioのつぶやくコメント
		if(e.getSource() == dreamCombo){
			jalrenorComment.setText("詳細を見たい夢を選んでね");
		}
		//パラメータの名前と定義にマウスが入った時のコメント
		else if(e.getSource() == paramLabel[0] || e.getSource() == paramDefinition[0]){
			// The <HTML><CENTER> prefix lets the label render the message centered; paramList
			// index 0 matches paramLabel[0] and paramDefinition[0].
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(0).getName() + "は" + paramList.get(0).getDefinition() + "っていう意味なんだね");
		}else if(e.getSource() == paramLabel[1] || e.getSource() == paramDefinition[1]){
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(1).getName() + "は" + paramList.get(1).getDefinition() + "っていう意味なんだね");
		}else if(e.getSource() == paramLabel[2] || e.getSource() == paramDefinition[2]){
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(2).getName() + "は" + paramList.get(2).getDefinition() + "っていう意味なんだね");
		}else if(e.getSource() == paramLabel[3] || e.getSource() == paramDefinition[3]){
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(3).getName() + "は" + paramList.get(3).getDefinition() + "っていう意味なんだね");
		}else if(e.getSource() == paramLabel[4] || e.getSource() == paramDefinition[4]){
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(4).getName() + "は" + paramList.get(4).getDefinition() + "っていう意味なんだね");
		}else if(e.getSource() == paramLabel[5] || e.getSource() == paramDefinition[5]){
			jalrenorComment.setText("<HTML><CENTER>" + paramList.get(5).getName() + "は" + paramList.get(5).getDefinition() + "っていう意味なんだね");
		}
		//パラメータごとの表にマウスが入った時のコメント
		else if(e.getSource() == paramTableScrollPane[0] || e.getSource() == parameterPanel[0]){
			// Hovering a table's scroll pane or its surrounding panel gives the same message,
			// built from the parameter name at the same index.
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(0).getName() + "を伸ばすやるきめだよ");
		}else if(e.getSource() == paramTableScrollPane[1] || e.getSource() == parameterPanel[1]){
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(1).getName() + "を伸ばすやるきめだよ");
		}else if(e.getSource() == paramTableScrollPane[2] || e.getSource() == parameterPanel[2]){
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(2).getName() + "を伸ばすやるきめだよ");
		}else if(e.getSource() == paramTableScrollPane[3] || e.getSource() == parameterPanel[3]){
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(3).getName() + "を伸ばすやるきめだよ");
		}else if(e.getSource() == paramTableScrollPane[4] || e.getSource() == parameterPanel[4]){
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(4).getName() + "を伸ばすやるきめだよ");
		}else if(e.getSource() == paramTableScrollPane[5] || e.getSource() == parameterPanel[5]){
			jalrenorComment.setText("<HTML><CENTER>これからやる予定の" + paramList.get(5).getName() + "を伸ばすやるきめだよ");
		}
		//表とレーダーチャートが含まれるパネルとスクロールペインとそれぞれ
		else if(e.getSource() == laderChartPanel || e.getSource() == lader || e.getSource() == laderTableScrollPane || e.getSource() == laderTable){
			// Any of the four radar-chart components gives the same explanation, so hovering
			// anywhere in that area shows it.
			jalrenorComment.setText("<HTML><CENTER>今までの成長と経験値だよ<BR>レーダーチャートとその下の表を<BR>照らし合わせて見てね");
		}
		//戻るボタンにマウスが入った時のコメント
		else if(e.getSource() == back){
			// Switches to a hand cursor and the focused icon; mouseExited restores backIcon.
			Cursor c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
			Component p = (Component) e.getSource();
			p.setCursor(c);
			jalrenorComment.setText("メイン画面に戻るよ");
			back.setIcon(backFocusedIcon);
		}
	}

	//マウスが出た時の動作を定義したメソッド
	public void mouseExited(MouseEvent e){
		// Every exit, from any component, resets the speech text to the screen's default message.
		jalrenorComment.setText("パラメータごとのやるきめを確認できるよ");
		//戻るボタンがフォーカスが外れた時のアイコンに戻る
		if(e.getSource() == back)
				back.setIcon(backIcon);
	}

	public void mousePressed(MouseEvent e){
		//特になし
	}

	public void mouseReleased(MouseEvent e){
		//マウスが離された時→特になし
	}

	//コンボボックスで項目が選択された時に行うメソッド
	public void itemStateChanged(ItemEvent e){
		//選択したものがある場合の処理
		if(dreamCombo.getSelectedIndex() != -1){
			//選択された夢の名前を取得
			dreamName = (String) dreamCombo.getSelectedItem();
			//やるきめのテーブルデータをセットする
			setTableData(dreamName);
		}
	}

}
