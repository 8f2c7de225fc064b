/*
 * Builds the shared Swing panel for a bottom-up question screen, with absolutely positioned fields
 * for a yarukime, its value, a parameter, a deadline split into year, month and day, and a
 * frequency. It also shows character images, speech balloons and three image labels that act as
 * register, next and back buttons. During construction it loads a question list through
 * BottomUpQuestionController and shows one entry at random. It picks the avatar image from the
 * avatar type of the first stored user record. Hovering over a button swaps its icon, the cursor
 * and the help text, and a click goes to an abstract handler that subclasses implement. Subclasses
 * also supply itemStateChanged, because the year and month boxes report to this panel; no combo
 * box gets items here.
 */
package jalrenor.view;

import jalrenor.common.AppException;
import jalrenor.controller.BottomUpQuestionController;
import jalrenor.db.UserInfoDao;
import jalrenor.model.UserInfo;
import jalrenor.view.common.AppLookAndFeelUtility;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * ボトムアップ形式の質問画面のUIコンポーネントを表すクラス
 *
 */
public abstract class BottomUpQuestionView extends AbstractPanelView implements ItemListener{

	/**
	 * シリアルバージョンIDです。
	 */
	private static final long serialVersionUID = 1L;

	// 入力部分のUIコンポーネント
	protected JTextField yarukimeTextField;
	protected JTextField paramValueTextField;
	/**
	 * Raw JComboBox fields hold the instances created in initComponents, which start empty.
	 */
	protected JComboBox paramComboBox;
	protected JComboBox yearComboBox;
	protected JComboBox monthComboBox;
	protected JComboBox dayComboBox;
	protected JComboBox frequencyComboBox;
	protected JLabel avatorLabel;
	/** 答えてもらう質問一覧 */
	protected List<String> question;

	/**
	 * Image labels for the avatar and the character, with their speech balloons; jalrenorQuestion
	 * and jalrenorHelpLabel carry the text drawn over those balloons.
	 */
	protected JLabel avatorBalloonLabel;
	protected JLabel jalrenorLabel;
	protected JLabel jalrenorHelpBalloonLabel;
	protected JLabel jalrenorBalloonLabel;
	protected JLabel jalrenorQuestion;
	protected JLabel jalrenorHelpLabel;
	protected JLabel yarukimeLabel;
	protected JLabel valueLabel;
	protected JLabel paramLabel;
	protected JLabel deadLineLabel;
	protected JLabel frequencyLabel;

	/**
	 * Plain labels used as buttons: clicks and hovers are handled by mouse listeners, not by
	 * button models.
	 */
	protected JLabel registerLabel;
	protected JLabel nextLabel;
	protected JLabel backLabel;

	/**
	 * Each button has a normal and a focused icon; mouseEntered shows the focused one and
	 * mouseExited restores the normal one.
	 */
	protected ImageIcon registerLabelIcon;
	protected ImageIcon registerFocusedLabelIcon;
	protected ImageIcon nextLabelIcon;
	protected ImageIcon nextFocusedLabelIcon;
	protected ImageIcon backLabelIcon;
	protected ImageIcon backFocusedLabelIcon;

	/**
	 * コンストラクタ
	 */
	public BottomUpQuestionView() {
		// Runs before any subclass constructor body, so every component exists by the time a
		// subclass configures it.
		initComponents();
	}

	/**
	 * コンポーネントの初期化を行う。
	 */
	private void initComponents() {

		yarukimeTextField = new JTextField();
		paramValueTextField = new JTextField();
		paramComboBox = new JComboBox<>();
		yearComboBox = new JComboBox<>();
		// Only the year and month boxes report item changes to this panel; the day, parameter and
		// frequency boxes get no listener here.
		yearComboBox.addItemListener(this);
		monthComboBox = new JComboBox<>();
		monthComboBox.addItemListener(this);
		dayComboBox = new JComboBox<>();
		frequencyComboBox = new JComboBox<>();

		avatorLabel = new JLabel();
		avatorBalloonLabel = new JLabel();
		jalrenorLabel = new JLabel();
		jalrenorBalloonLabel = new JLabel();
		jalrenorHelpLabel = new JLabel();
		jalrenorHelpBalloonLabel = new JLabel();
		jalrenorQuestion = new JLabel();

		try {
			// The empty list stays in place if getQuestion throws, so the size and isEmpty checks
			// below still work after a failed load.
			question = new ArrayList<>();
			question = new BottomUpQuestionController().getQuestion();
		} catch (AppException e1) {
			e1.printStackTrace();
			// With a null parent the dialog is centred on screen; the error code serves as both
			// message and title.
			JOptionPane.showMessageDialog(null, e1.getErrorCode(), e1.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		// 質問一覧からランダムに1つ選んで表示する。読めなかったときは質問を出さない
		int lower = 0;
		int upper = question.size() - 1;
		// Picks a uniform index in 0..size-1: for 5 questions upper is 4, so floor(5 * random)
		// yields 0 to 4; for an empty list it yields 0, which the isEmpty check keeps from being
		// used.
		int num = (int) Math.floor((upper - lower + 1) * Math.random() + lower);
		jalrenorQuestion.setText(question.isEmpty() ? "" : question.get(num));
		// This default prompt is what each mouseExited handler restores, so the texts must stay
		// the same.
		jalrenorHelpLabel.setText("質問に答えてね");
		jalrenorHelpLabel.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 13));

		yarukimeLabel = new JLabel();
		// HTML text lets the label render the caption in bold.
		yarukimeLabel.setText("<HTML><B>やるきめ</B></HTML>");
		yarukimeLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		valueLabel = new JLabel();
		valueLabel.setText("<HTML><B>経験値</B></HTML>");
		valueLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		paramLabel = new JLabel();
		paramLabel.setText("<HTML><B>パラメータ</B></HTML>");
		paramLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		deadLineLabel = new JLabel();
		deadLineLabel.setText("<HTML><B>期限</B></HTML>");
		deadLineLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		JLabel yearLabel = new JLabel();
		yearLabel.setText("<HTML><B>年</B></HTML>");
		yearLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		JLabel monthLabel = new JLabel();
		monthLabel.setText("<HTML><B>月</B></HTML>");
		monthLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		JLabel dayLabel = new JLabel();
		dayLabel.setText("<HTML><B>日</B></HTML>");
		dayLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		frequencyLabel = new JLabel();
		frequencyLabel.setText("<HTML><B>頻度</B></HTML>");
		frequencyLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// 登録ボタンのJLabel生成
		registerLabel = new JLabel();
		// 先に進むボタンのJLabel生成
		nextLabel = new JLabel();
		// 戻るボタンのJLabel生成
		backLabel = new JLabel();

		// JLabelアイコン設定
		// アバター画像(ユーザの種類に応じた画像を設定)
		ImageIcon avatorLabelIcon = getAvatorIcon();
		// アバターぶきだし
		ImageIcon avatorBalloonLabelIcon = new ImageIcon("image/balloons/blue_balloon_west_big.png");
		// jalrenor-chan
		ImageIcon jalrenorLabelIcon = new ImageIcon("image/jalrenor_chan.png");
		// jalrenor-chan ぶきだし
		ImageIcon jalrenorBalloonLabelIcon = new ImageIcon("image/balloons/havioballoon_big.png");
		// jalrenor-chan ぶきだし上
		ImageIcon jalrenorHelpBalloonLabelIcon = new ImageIcon("image/balloons/havioballoon_southeast.png");
		// 登録ボタンの画像設定
		registerLabelIcon = new ImageIcon("image/register_icon.png");
		registerFocusedLabelIcon = new ImageIcon("image/register_icon_selected.png");
		// 次に進むボタンの画像設定
		nextLabelIcon = new ImageIcon("image/forward_icon.png");
		nextFocusedLabelIcon = new ImageIcon("image/forward_icon_selected.png");
		// 戻るボタンの画像設定
		backLabelIcon = new ImageIcon("image/back_icon.png");
		backFocusedLabelIcon = new ImageIcon("image/back_icon_selected.png");

		// 各ボタンのマウス操作時の処理を設定
		registerLabel.addMouseListener(new MouseAdapter() {
			// Clicks are forwarded to the abstract handler, so each subclass decides what the
			// button does.
			@Override
			public void mouseClicked(MouseEvent e) {
				registerClicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				// setCursor acts on the whole panel, not on the label, so the hand cursor holds
				// until mouseExited resets it.
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorHelpLabel.setText("<HTML><CENTER>答えてもらったやるきめを登録するよ");
				registerLabel.setIcon(registerFocusedLabelIcon);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorHelpLabel.setText("質問に答えてね");
				registerLabel.setIcon(registerLabelIcon);
			}
		});

		nextLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				nextClicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorHelpLabel.setText("次の質問が表示されるよ");
				nextLabel.setIcon(nextFocusedLabelIcon);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorHelpLabel.setText("質問に答えてね");
				nextLabel.setIcon(nextLabelIcon);
			}
		});

		backLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				backClicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent arg0) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorHelpLabel.setText("メイン画面に戻るよ");
				backLabel.setIcon(backFocusedLabelIcon);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorHelpLabel.setText("質問に答えてね");
				backLabel.setIcon(backLabelIcon);
			}
		});

		// With a null layout every component keeps the pixel bounds set below, and nothing is
		// resized with the window.
		setLayout(null);

		// jalrenor-chan
		jalrenorQuestion.setBounds(150, 80, 400, 200);
		jalrenorQuestion.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 18));
		// Swing paints the component added first on top, so the text labels are added before the
		// balloon images added at the end, which keeps the text visible over them.
		add(jalrenorQuestion);
		jalrenorHelpLabel.setBounds(650, -20, 180, 200);
		jalrenorHelpLabel.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 13));
		add(jalrenorHelpLabel);

		yarukimeLabel.setBounds(350, 450, 100, 30);
		add(yarukimeLabel);
		yarukimeTextField.setBounds(450, 450, 150, 30);
		add(yarukimeTextField);

		valueLabel.setBounds(350, 490, 100, 30);
		add(valueLabel);
		paramValueTextField.setBounds(450, 490, 150, 30);
		add(paramValueTextField);

		paramLabel.setBounds(350, 530, 100, 30);
		add(paramLabel);
		paramComboBox.setBounds(450, 530, 150, 30);
		add(paramComboBox);

		deadLineLabel.setBounds(350, 570, 100, 30);
		add(deadLineLabel);
		yearComboBox.setBounds(450, 570, 80, 30);
		add(yearComboBox);
		yearLabel.setBounds(530, 570, 20, 30);
		add(yearLabel);
		monthComboBox.setBounds(560, 570, 60, 30);
		add(monthComboBox);
		monthLabel.setBounds(620, 570, 20, 30);
		add(monthLabel);
		dayComboBox.setBounds(650, 570, 60, 30);
		add(dayComboBox);
		dayLabel.setBounds(710, 570, 20, 30);
		add(dayLabel);

		frequencyLabel.setBounds(350, 610, 100, 30);
		add(frequencyLabel);
		frequencyComboBox.setBounds(450, 610, 100, 30);
		add(frequencyComboBox);

		// 登録ボタンの描画設定
		registerLabel.setIcon(registerLabelIcon);
		registerLabel.setOpaque(false);
		// Sizing the label from its icon makes the clickable area match the image exactly.
		registerLabel.setBounds(580, 640, registerLabelIcon.getIconWidth(), registerLabelIcon.getIconHeight());
		add(registerLabel);
		// 次に進むボタンの描画設定
		nextLabel.setIcon(nextLabelIcon);
		nextLabel.setOpaque(false);
		// The next button sits inside the question area, below the question text.
		nextLabel.setBounds(400, 300, nextLabelIcon.getIconWidth(), nextLabelIcon.getIconHeight());
		add(nextLabel);
		// 戻るボタンの描画設定
		backLabel.setIcon(backLabelIcon);
		backLabel.setBounds(850, 630, backLabelIcon.getIconWidth(), backLabelIcon.getIconHeight());
		add(backLabel);

		// アバター
		avatorLabel.setIcon(avatorLabelIcon);
		// Placed at the lower left, next to its balloon at x 150 that spans the input rows.
		avatorLabel.setBounds(50, 450, avatorLabelIcon.getIconWidth(), avatorLabelIcon.getIconHeight());
		add(avatorLabel);
		avatorBalloonLabel.setIcon(avatorBalloonLabelIcon);
		avatorBalloonLabel.setBounds(150, 400, avatorBalloonLabelIcon.getIconWidth(), avatorBalloonLabelIcon.getIconHeight());
		add(avatorBalloonLabel);

		// コンテンツ部分
		// jalrenor-chan
		jalrenorLabel.setIcon(jalrenorLabelIcon);
		// The character stands at the right edge while its question balloon spans the upper left.
		jalrenorLabel.setBounds(850, 160, jalrenorLabelIcon.getIconWidth(), jalrenorLabelIcon.getIconHeight());
		add(jalrenorLabel);
		jalrenorBalloonLabel.setIcon(jalrenorBalloonLabelIcon);
		jalrenorBalloonLabel.setBounds(100, 70, jalrenorBalloonLabelIcon.getIconWidth(), jalrenorBalloonLabelIcon.getIconHeight());
		add(jalrenorBalloonLabel);
		jalrenorHelpBalloonLabel.setIcon(jalrenorHelpBalloonLabelIcon);
		// The help balloon starts at a negative y, so its top is clipped by the panel edge, like
		// the help text at y -20.
		jalrenorHelpBalloonLabel.setBounds(620, -80, jalrenorBalloonLabelIcon.getIconWidth(), jalrenorBalloonLabelIcon.getIconHeight());
		add(jalrenorHelpBalloonLabel);
	}

	/**
	 * アバタータイプIconオブジェクトを返却します。<br>
	 * 先頭のユーザ情報のアバタータイプに対応したIconオブジェクトを返却します。
	 *
	 * @return 生成したアバタータイプIconオブジェクト
	 */
	private ImageIcon getAvatorIcon() {
		// Stays null when the read fails or the type matches none of the four letters, and the
		// caller receives that null.
		ImageIcon avatorLabelIcon = null;
		UserInfoDao userInfoDao =new UserInfoDao();
		List<UserInfo> user = null;
		try {
			user = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			// DBエラー
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			// A failed read shows the error dialog and returns the null icon at once.
			return avatorLabelIcon;
		}

		// Only the first record is consulted; types A and B map to boy images and C and D to girl
		// images.
		if(user.get(0).getAvatarType().equals("A")) {
			avatorLabelIcon = new ImageIcon("image/avatar_boy1.png");
		} else if(user.get(0).getAvatarType().equals("B")) {
			avatorLabelIcon = new ImageIcon("image/avatar_boy2.png");
		} else if(user.get(0).getAvatarType().equals("C")) {
			avatorLabelIcon = new ImageIcon("image/avatar_girl1.png");
		} else if(user.get(0).getAvatarType().equals("D")) {
			avatorLabelIcon = new ImageIcon("image/avatar_girl2.png");
		}

		return avatorLabelIcon;
	}

	/**
	 * 登録が押された場合の実行メソッドです。
	 *
	 * @param e
	 */
	protected abstract void registerClicked(MouseEvent e);

	/**
	 * 次へが押された場合の実行メソッドです。
	 *
	 * @param e
	 */
	protected abstract void nextClicked(MouseEvent e);

	/**
	 * 戻るが押された場合の実行メソッドです。
	 *
	 * @param e
	 */
	protected abstract void backClicked(MouseEvent e);

}
