/*
 * Builds an abstract goal-detail screen and places every component at fixed pixel coordinates on a
 * null layout. The constructor creates two read-only tables, text labels, balloon and character
 * images, a goal combo box and a back button. Subclasses fill the protected table models, labels
 * and combo box and implement three handlers. The listeners set here only forward hover, click and
 * selection events to those handlers, so none of them runs during construction. helpLabel is
 * shared: hovering the back button or combo box replaces its text, and leaving restores
 * HELP_DEFAULT.
 */
package jalrenor.view;

import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.common.BirowTableRenderer;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public abstract class AimView extends AbstractPanelView {
	/** マイルストーンのテーブルのヘッダの文字列 */
	private String[] milestoneColumnNames = { "済", "チェックポイント", "期限" };
	/** マイルストーンのデーブルのモデル＝骨組みみたいもの */
	protected DefaultTableModel milestoneTableModel;
	/** マイルストーンのテーブルそのもの */
	protected JTable milestoneTable;

	/** やる気ポイントのテーブルのヘッダの文字列 */
	private String[] yarukimeColumnNames = { "済", "やるきめ", "頻度", "期限", "パラメータ", "経験値" };

	/** やる気ポイントのデーブルのモデル＝骨組みみたいもの */
	protected DefaultTableModel yarukimeTableModel;
	/**やるきめのテーブルそのもの*/
	protected JTable yarukimeTable;
	
	/** 夢の吹き出しの文字列 */
	protected JLabel dreamLabel;
	/** ヘルプのテキスト */
	protected JLabel helpLabel;
	/**マイルストーンの吹き出しの文字列1*/
	protected JLabel milestoneBalloonLabel1;
	/**マイルストーンの吹き出しの文字列2*/
	protected JLabel milestoneBalloonLabel2;
	/**マイルストーンの吹き出しの文字列3 テーブルのすぐ上にある文字列*/
	protected JLabel milestoneBalloonLabel3;
	/**やるきめの吹き出し左上の文字列（テーブルのところ）*/
	protected JLabel yarukimeBalloonLabel1;
	/** 戻るボタン */
	protected JLabel backLabel;
	/** 目標コンボボックス */
	protected JComboBox aimComboBox;
	/** アバター */
	protected JLabel avatorLabel;
	/** 夢の吹き出し */
	protected JLabel avatorDreamBalloonLabel;
	/** やる気ポイントの吹き出し */
	protected JLabel avatorYarukimeBalloonLabel;
	/** ハビオちゃん */
	protected JLabel jalrenorLabel;
	/** ハビオちゃんの大きい吹き出し */
	protected JLabel jalrenorMilestoneBalloonLabel;
	/** ハビオちゃんのちいさい吹き出し */
	protected JLabel jalrenorHelpBalloonLabel;
	/** アバター：男子 */
	protected ImageIcon avatarBoy1LabelIcon;
	/** アバター：男子：2枚目 */
	protected ImageIcon avatarBoy2LabelIcon;
	/** アバター：女子 */
	protected ImageIcon avatarGirl1LabelIcon;
	/** アバター：女子：2枚目 */
	protected ImageIcon avatarGirl2LabelIcon;
	/** 戻るボタンの画像 */
	protected ImageIcon backIcon;
	/** 戻るボタンの画像2(マウスオーバー時) */
	protected ImageIcon backFocusedIcon;
	/** ヘルプテキストの通常時 */
	public static final String HELP_DEFAULT = "あなたの目指すものだよ";
	/** ヘルプテキスト：戻るボタンにオーバーした時 */
	public static final String HELP_BACK = "メイン画面に戻るよ";
	/** ヘルプテキスト：目標コンボボックスにオーバーした時 */
	public static final String HELP_AIMBOX = "詳細を見たい目標を選んでね";

	/** コンストラクタ */
	public AimView() {
		// 各コンポーネントの生成
		this.initComponents();
	}

	/** コンポーネントのインスタンス化 */
	private void initComponents() {
		// テーブル各種の準備
		// マイルストーンのテーブル
		this.milestoneTableModel = new DefaultTableModel(this.milestoneColumnNames, 0);
		// Each model is built from its header array with zero rows, so both tables start empty
		// until rows are added to the protected models.
		this.milestoneTable = new JTable(this.milestoneTableModel);
		// やる気ポイントのテーブル
		this.yarukimeTableModel = new DefaultTableModel(this.yarukimeColumnNames, 0);
		this.yarukimeTable = new JTable(this.yarukimeTableModel);
		// テキスト系
		this.dreamLabel = new JLabel();
		this.helpLabel = new JLabel();
		this.milestoneBalloonLabel1 = new JLabel();
		this.milestoneBalloonLabel2 = new JLabel();
		this.milestoneBalloonLabel3 = new JLabel();
		this.yarukimeBalloonLabel1 = new JLabel();
		// 画像系
		this.avatorLabel = new JLabel();
		this.avatorDreamBalloonLabel = new JLabel();
		this.avatorYarukimeBalloonLabel = new JLabel();
		this.jalrenorLabel = new JLabel();
		this.jalrenorMilestoneBalloonLabel = new JLabel();
		this.jalrenorHelpBalloonLabel = new JLabel();
		this.backLabel = new JLabel();
		// 選択系
		this.aimComboBox = new JComboBox<String>();

		// イメージ素材を準備
		this.avatarBoy1LabelIcon = new ImageIcon("image/avatar_boy1.png");
		// The second boy image and both girl images are not shown here; they are loaded up front
		// so subclasses can swap avatorLabel's icon. The paths are file paths relative to the
		// working directory, not classpath resources.
		this.avatarBoy2LabelIcon = new ImageIcon("image/avatar_boy2.png");
		this.avatarGirl1LabelIcon = new ImageIcon("image/avatar_girl1.png");
		this.avatarGirl2LabelIcon = new ImageIcon("image/avatar_girl2.png");
		// These icons stay local because only the labels built from them are kept.
		ImageIcon avatorDreamBalloonLabelIcon = new ImageIcon("image/balloons/blue_balloon_southwest.png");
		ImageIcon avatorYarukimeBalloonLabelIcon = new ImageIcon("image/balloons/blue_balloon_west_bigger.png");
		ImageIcon jalrenorLabelIcon = new ImageIcon("image/jalrenor_chan.png");
		ImageIcon jalrenorMilestoneBalloonLabelIcon = new ImageIcon("image/balloons/havioballoon_big.png");
		ImageIcon jalrenorHelpBalloonLabelIcon = new ImageIcon("image/balloons/havioballoon_southeast.png");
		this.backIcon = new ImageIcon("image/back_icon.png");
		this.backFocusedIcon = new ImageIcon("image/back_icon_selected.png");

		// ハビオのマウスオーバーのリスナ設定
		this.jalrenorLabel.addMouseMotionListener(new MouseMotionAdapter() {
			// mouseMoved fires on every pointer movement over the image, so jalrenorOvered is
			// called repeatedly while hovering, not once on entry.
			@Override
			public void mouseMoved(MouseEvent e) {
				jalrenorOvered(e);
			}
		});

		// 戻るボタンのリスナ設定
		this.backLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				backClicked(e);
			}
			
			
			
			// setCursor here belongs to the enclosing view, not the label, so the hand cursor
			// covers the whole screen until mouseExited restores the default. The icon swap and
			// help text follow the same enter/exit pairing.
			@Override
			public void mouseEntered(MouseEvent e) {
				helpLabel.setText(HELP_BACK);
				backLabel.setIcon(backFocusedIcon);
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				helpLabel.setText(HELP_DEFAULT);
				backLabel.setIcon(backIcon);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		// コンボボックスのリスナ設定
		this.aimComboBox.addActionListener(new ActionListener() {
			// JComboBox fires this whenever the selected item changes, including a selection set
			// from code. Filling or selecting in the box programmatically can therefore trigger
			// comboBoxMouseClicked.
			@Override
			public void actionPerformed(ActionEvent e) {
				comboBoxMouseClicked(e);
			}
		});
		this.aimComboBox.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				helpLabel.setText(HELP_AIMBOX);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				helpLabel.setText(HELP_DEFAULT);
			}
		});

		// マイルストーンテーブル
		this.milestoneTable.setColumnSelectionAllowed(false);
		this.milestoneTable.setRowSelectionAllowed(false);
		// Disabling the table blocks user selection and editing; the model can still be changed
		// from code.
		this.milestoneTable.setEnabled(false);
		this.milestoneTable.setDragEnabled(false);
		// With an automatic row sorter, the view's row order can differ from the model's, so view
		// and model row indexes may not match.
		this.milestoneTable.setAutoCreateRowSorter(true);
		// ヘッダをリオーダー不可にする
		JTableHeader jheader = this.milestoneTable.getTableHeader();
		// Keeping columns in place keeps view column positions matching the header arrays.
		jheader.setReorderingAllowed(false);
		// テーブルのカラムの幅を個別に変更
		DefaultTableColumnModel columnModel = (DefaultTableColumnModel) this.milestoneTable.getColumnModel();
		// A preferred width below the column's minimum is raised to that minimum, so the check
		// column ends up at its smallest width. Under the default auto-resize, the text column
		// takes most of the remaining space, and the deadline column keeps the default width.
		columnModel.getColumn(0).setPreferredWidth(1);
		columnModel.getColumn(1).setPreferredWidth(130);

		// 奇数と偶数のデザインを変化させるレンダラーの実装
		this.milestoneTable.setDefaultRenderer(Object.class, new BirowTableRenderer());
		// スクロールパネルの準備
		JScrollPane milestoneTableScrollPane = new JScrollPane(this.milestoneTable);
		// Under the null layout set below, this preferred size does not place anything; the later
		// setBounds call decides the visible size.
		milestoneTableScrollPane.setPreferredSize(new Dimension(1024, 198));

		// やる気ポイントテーブル
		this.yarukimeTable.setColumnSelectionAllowed(false);
		this.yarukimeTable.setRowSelectionAllowed(false);
		this.yarukimeTable.setEnabled(false);
		this.yarukimeTable.setDragEnabled(false);
		this.yarukimeTable.setAutoCreateRowSorter(true);
		// ヘッダをリオーダー不可にする
		jheader = this.yarukimeTable.getTableHeader();
		jheader.setReorderingAllowed(false);
		// テーブルのカラムの幅を個別に変更
		columnModel = (DefaultTableColumnModel) this.yarukimeTable.getColumnModel();
		columnModel.getColumn(0).setPreferredWidth(1);
		columnModel.getColumn(1).setPreferredWidth(130);
		// Frequency, parameter and experience get small widths, while column 3 (deadline) keeps
		// the default.
		columnModel.getColumn(2).setPreferredWidth(10);
		columnModel.getColumn(4).setPreferredWidth(50);
		columnModel.getColumn(5).setPreferredWidth(10);
		// 奇数と偶数のデザインを変化させるレンダラーの実装
		yarukimeTable.setDefaultRenderer(Object.class, new BirowTableRenderer());
		// スクロールパネルの準備
		JScrollPane yarukimeTableScrollPane = new JScrollPane(this.yarukimeTable);
		yarukimeTableScrollPane.setPreferredSize(new Dimension(1024, 198));

		// メインパネルの設定
		this.setLayout(null);

		// 夢ラベル
		this.dreamLabel.setBounds(30, 330, 150, 30);
		this.dreamLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// With the null layout, every added component needs explicit bounds or it has zero size.
		// Components added earlier sit higher in the Swing z-order, so the text labels, tables and
		// combo box, added before the balloon images, are drawn over any image they overlap.
		this.add(this.dreamLabel);

		// はびおヘルプ
		this.helpLabel.setBounds(680, 50, 250, 30);
		this.helpLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		this.add(this.helpLabel);

		// マイルストーン吹き出し
		this.milestoneBalloonLabel1.setBounds(250, 120, 150, 30);
		this.milestoneBalloonLabel1.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		this.add(this.milestoneBalloonLabel1);

		this.milestoneBalloonLabel2.setBounds(500, 150, 250, 30);
		this.milestoneBalloonLabel2.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		this.add(this.milestoneBalloonLabel2);

		this.milestoneBalloonLabel3.setBounds(300, 170, 350, 30);
		this.milestoneBalloonLabel3.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		this.add(this.milestoneBalloonLabel3);

		this.yarukimeBalloonLabel1.setBounds(270, 440, 350, 30);
		this.yarukimeBalloonLabel1.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		this.add(this.yarukimeBalloonLabel1);

		// マイルストーンテーブル
		milestoneTableScrollPane.setBounds(280, 200, 350, 150);

		this.add(milestoneTableScrollPane);

		// やる気ポイントテーブル
		yarukimeTableScrollPane.setBounds(270, 475, 540, 180);

		this.add(yarukimeTableScrollPane);

		// 目標コンボボックス
		this.aimComboBox.setBounds(300, 120, 350, 30);

		this.add(this.aimComboBox);

		// アバタ：初期画像は男子1枚目
		this.avatorLabel.setIcon(this.avatarBoy1LabelIcon);
		// The label takes the image's size; a later avatar swap keeps these bounds unless they are
		// reset.
		this.avatorLabel.setBounds(20, 500, this.avatarBoy1LabelIcon.getIconWidth(),
				this.avatarBoy1LabelIcon.getIconHeight());
		this.add(this.avatorLabel);

		// アバター吹き出し
		this.avatorDreamBalloonLabel.setIcon(avatorDreamBalloonLabelIcon);
		this.avatorDreamBalloonLabel.setBounds(25, 310, avatorDreamBalloonLabelIcon.getIconWidth(),
				avatorDreamBalloonLabelIcon.getIconHeight());

		this.add(this.avatorDreamBalloonLabel);
		this.avatorYarukimeBalloonLabel.setIcon(avatorYarukimeBalloonLabelIcon);
		this.avatorYarukimeBalloonLabel.setBounds(110, 410, avatorYarukimeBalloonLabelIcon.getIconWidth(),
				avatorYarukimeBalloonLabelIcon.getIconHeight());

		this.add(this.avatorYarukimeBalloonLabel);

		// ハビオ
		this.jalrenorLabel.setIcon(jalrenorLabelIcon);
		this.jalrenorLabel.setBounds(900, 110, jalrenorLabelIcon.getIconWidth(), jalrenorLabelIcon.getIconHeight());
		this.add(this.jalrenorLabel);

		// ハビオちゃん吹き出し
		this.jalrenorMilestoneBalloonLabel.setIcon(jalrenorMilestoneBalloonLabelIcon);
		// Added after the milestone labels, table and combo box, so wherever it overlaps them it
		// is drawn behind them.
		this.jalrenorMilestoneBalloonLabel.setBounds(200, 80, jalrenorMilestoneBalloonLabelIcon.getIconWidth(),
				jalrenorMilestoneBalloonLabelIcon.getIconHeight());

		this.add(this.jalrenorMilestoneBalloonLabel);

		this.jalrenorHelpBalloonLabel.setIcon(jalrenorHelpBalloonLabelIcon);
		this.jalrenorHelpBalloonLabel.setBounds(645, 10, jalrenorHelpBalloonLabelIcon.getIconWidth(),
				jalrenorHelpBalloonLabelIcon.getIconHeight());

		this.add(this.jalrenorHelpBalloonLabel);

		// 戻るボタン
		this.backLabel.setIcon(this.backIcon);
		// The bounds are a fixed 200 by 100 rather than the icon size, so that whole rectangle is
		// the click and hover area.
		this.backLabel.setBounds(860, 630, 200, 100);
		this.add(this.backLabel);
	}

	/////////////////////////////////////////////////////////////////////
	////////////////////////// Event Listener //////////////////////////
	/////////////////////////////////////////////////////////////////////

	/** ハビオちゃんにマウスオーバーした時 */
	protected abstract void jalrenorOvered(MouseEvent evt);

	/** メイン画面への戻るボタンが押された時 */
	protected abstract void backClicked(MouseEvent evt);

	/** 目標のコンボボックスで項目が選ばれた時 */
	protected abstract void comboBoxMouseClicked(ActionEvent evt);
}
