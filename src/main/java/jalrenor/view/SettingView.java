/*
 * Builds an abstract Swing settings panel where the user enters a name, an avatar, a password with
 * confirmation, six named parameters with descriptions and Twitter login fields. The constructor
 * stores the first-boot flag, creates every component, loads icon images from paths relative to
 * the working directory, registers mouse listeners and places everything with absolute pixel
 * bounds. Hovering over a field or icon writes a help message into the shared comment label, and
 * leaving it writes HELP_DEFAULT back. Avatar, register and back clicks go to abstract hooks for a
 * subclass, while help and update clicks open a local PDF or a configured URL in the system
 * browser.
 */
package jalrenor.view;

import edu.stanford.ejalbert.BrowserLauncher;
import edu.stanford.ejalbert.exception.BrowserLaunchingInitializingException;
import edu.stanford.ejalbert.exception.UnsupportedOperatingSystemException;

import jalrenor.view.common.AppLookAndFeelUtility;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * 設定画面を表すクラス。<br>
 * 初回起動時以外はパラメータ名を編集できない。
 * 
 */
public abstract class SettingView extends AbstractPanelView {

	/** ハビオアイコン */
	protected JLabel jalrenorLabel;

	/** ハビオの発言（説明）を示すバルーン */
	protected JLabel jalrenorBalloonLabel;

	/** ハビオの発言（説明） */
	protected JLabel jalrenorComment;

	/** 男の子アバター（シンプル） */
	protected JLabel avatarBoy1Label;

	/** 男の子アバター（シャレ） */
	protected JLabel avatarBoy2Label;

	/** 女の子アバター（シンプル） */
	protected JLabel avatarGirl1Label;

	/** 女の子アバター（シャレ） */
	protected JLabel avatarGirl2Label;

	/** 登録アイコン */
	protected JLabel okLabel;

	/** もどるアイコン */
	protected JLabel backLabel;

	/** ヘルプアイコン */
	protected JLabel helpLabel;

	/** アップデートアイコン */
	protected JLabel updateLabel;

	/** 名前を入力するラベル */
	protected JLabel nameLabelLabel;

	/** アバタータイプのラベル */
	protected JLabel avatorLabelLabel;

	/** パスワードを入力するラベル */
	protected JLabel anshoubangouLabelLabel;

	/** パスワード確認のラベル */
	protected JLabel anshouAgainLabelLabel;

	/** パラメータ説明のラベル */
	protected JLabel parameterLabelLabel;

	/** パラメータ上段ラベル */
	protected JLabel paramUpperLabel;

	/** パラメータ説明下段ラベル */
	protected JLabel paramLowerLabel;

	/** パラメータ上段ラベル */
	protected JLabel paramUpperLabel2;

	/** パラメータ説明下段ラベル */
	protected JLabel paramLowerLabel2;

	/** メールアドレスを表示するラベル */
	protected JLabel mailAddressLabel;

	/** twitterアカウント入力のラベル */
	protected JLabel twitterLabelLabel;

	/** twitterユーザ名入力のラベル */
	protected JLabel twiAccountLabelLabel;
	/** twitterパスワード入力のラベル */
	protected JLabel twiPasswordLabelLabel;

	/** 名前テキストフィールド */
	protected JTextField nameTextField;

	/** パラメータ1テキストフィールド */
	protected JTextField para1TextField;

	/** パラメータ1説明テキストフィールド */
	protected JTextField para1expTextField;

	/** パラメータ2テキストフィールド */
	protected JTextField para2TextField;

	/** パラメータ2説明テキストフィールド */
	protected JTextField para2expTextField;

	/** パラメータ3テキストフィールド */
	protected JTextField para3TextField;

	/** パラメータ3説明テキストフィールド */
	protected JTextField para3expTextField;

	/** パラメータ4テキストフィールド */
	protected JTextField para4TextField;

	/** パラメータ4説明テキストフィールド */
	protected JTextField para4expTextField;

	/** パラメータ5テキストフィールド */
	protected JTextField para5TextField;

	/** パラメータ5説明テキストフィールド */
	protected JTextField para5expTextField;

	/** パラメータ6テキストフィールド */
	protected JTextField para6TextField;

	/** パラメータ6説明テキストフィールド */
	protected JTextField para6expTextField;

	/** twitterアカウントテキストフィールド */
	protected JTextField twiAccountTextField;

	/** 暗証番号パスワードフィールド */
	protected JPasswordField anshoubangouPassField;

	/** 暗証番号（確認）パスワードフィールド */
	protected JPasswordField anshouAgainPassField;

	/** twitterパスワードフィールド */
	protected JPasswordField twiPasswordPassField;

	/** 男の子アバター（シンプル）イメージアイコン */
	protected ImageIcon avatarBoy1LabelIcon;

	/** 男の子アバター（シャレ）イメージアイコン */
	protected ImageIcon avatarBoy2LabelIcon;

	/** 女の子アバター（シンプル）イメージアイコン */
	protected ImageIcon avatarGirl1LabelIcon;

	/** 女の子アバター（シャレ）イメージアイコン */
	protected ImageIcon avatarGirl2LabelIcon;

	/** 男の子アバター（シンプル）選択時イメージアイコン */
	protected ImageIcon avatarBoy1SelectedLabelIcon;

	/** 男の子アバター（シャレ）選択時イメージアイコン */
	protected ImageIcon avatarBoy2SelectedLabelIcon;

	/** 女の子アバター（シンプル）選択時イメージアイコン */
	protected ImageIcon avatarGirl1SelectedLabelIcon;

	/** 女の子アバター（シャレ）選択時イメージアイコン */
	protected ImageIcon avatarGirl2SelectedLabelIcon;

	/** 登録イメージアイコン */
	protected ImageIcon okLabelIcon;

	/** 登録イメージアイコン（選択時） */
	protected ImageIcon okLabelFocusedIcon;

	/** もどるイメージアイコン */
	protected ImageIcon backLabelIcon;

	/** もどるイメージアイコン（選択時） */
	protected ImageIcon backLabelFocusedIcon;

	/** ヘルプイメージアイコン */
	protected ImageIcon helpLabelIcon;

	/** ヘルプイメージアイコン（選択時） */
	protected ImageIcon helpLabelFocusedIcon;

	/** アップデートイメージアイコン */
	protected ImageIcon updateLabelIcon;

	/** アップデートイメージアイコン（選択時） */
	protected ImageIcon updateLabelFocusedIcon;

	/** ハビオの発言（説明）デフォルト（各アイコンにマウスが当てられていない時の説明） */
	protected static final String HELP_DEFAULT = "<HTML><CENTER>"
			+ "あなたのこと<BR>" + "もっと知りたいですぷー";

	/** ハビオの発言（説明）名前入力用 */
	protected static final String HELP_NAME = "<HTML><CENTER>" + "あなたの名前を<BR>"
			+ "20文字以内で教えてね";

	/** ハビオの発言（説明）アバター選択用 */
	protected static final String HELP_AVATOR = "<HTML><CENTER>"
			+ "あなたのアバターを<BR>４つのなかから<BR>選んでね";

	/** ハビオの発言（説明）暗証番号入力用 */
	protected static final String HELP_ANSHOU = "<HTML><CENTER>"
			+ "あなただけの<BR>パスワードを<BR>４桁で教えてね";

	/** ハビオの発言（説明）暗証番号確認用 */
	protected static final String HELP_ANSHOU_AGAIN = "<HTML><CENTER>"
			+ "あなただけの<BR>パスワードを<BR>４桁で教えてね";

	/** ハビオの発言（説明）パラメータ入力用 */
	protected static final String HELP_PARA = "<HTML><CENTER>"
			+ "好きなパラメータ名を<BR>入れてみよう。<BR>やるきめを実行するたびに<BR>各パラメータが成長していくよ";

	/** ハビオの発言（説明）パラメータ説明入力用 */
	protected static final String HELP_PARA_DEF = "<HTML><CENTER>"
			+ "このパラメータは<BR>あなたにとって<BR>どんなもの？<BR>自分なりに書いてみよう";

	/** ハビオの発言（説明）twitterアカウント入力用 */
	protected static final String HELP_TWI_ACC = "<HTML><CENTER>"
			+ "Twitterを使って、<BR>あなたの成長をみんなに教えよう。<BR>Twitterを使うときの<BR>ログイン名を教えてね";

	/** ハビオの発言（説明）twitterパスワード入力用 */
	protected static final String HELP_TWI_PASS = "<HTML><CENTER>"
			+ "Twitterを使うときの<BR>パスワードを教えてね";

	/** ハビオの発言（説明）OK説明 */
	protected static final String HELP_OK = "<HTML><CENTER>"
			+ "教えてもらった<BR>あなたの情報を<BR>確定するよ";

	/** ハビオの発言（説明）もどる説明 */
	protected static final String HELP_BACK = "<HTML><CENTER>" + "メイン画面に戻るよ";

	/** ハビオの発言（説明）ヘルプ説明 */
	protected static final String HELP_HELP = "<HTML><CENTER>" + "ヘルプ画面を開くよ";

	/** ハビオの発言（説明）アップデート説明 */
	protected static final String HELP_UPDATE = "<HTML><CENTER>"
			+ "アップデートのページを開くよ";

	/** 初回起動時ならtrue,2回目以降ならfalse */
	protected boolean isFirstBoot;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param isFirstBoot
	 *            初回起動時ならtrue,2回目以降ならfalse
	 */
	public SettingView(boolean isFirstBoot) {
		super();

		// The flag must be stored before initComponents runs, because initComponents reads it to
		// choose between locking the parameter name fields and hiding the back icon. The parameter
		// name listeners also read it again on every hover.
		this.isFirstBoot = isFirstBoot;
		// All components are built inside this abstract class's constructor, so by the time a
		// subclass constructor body runs, every protected field here is already assigned. The
		// abstract click hooks are not called during construction, only later from mouse events.
		initComponents();
	}

	/**
	 * コンポーネントの初期化をし、パネルに配置する。<br>
	 * コンポーネントのサイズ、位置を決める。
	 */
	private void initComponents() {
		// ラベル、テキストフィールドを作成し、初期化

		// インスタンス生成
		// ラベル
		jalrenorLabel = new JLabel();
		jalrenorBalloonLabel = new JLabel();
		// The shared speech label starts with no text. It first shows a message when the pointer
		// enters a component with a listener, and from then on every mouseExited handler resets it
		// to HELP_DEFAULT.
		jalrenorComment = new JLabel();
		avatarBoy1Label = new JLabel();
		avatarBoy2Label = new JLabel();
		avatarGirl1Label = new JLabel();
		avatarGirl2Label = new JLabel();
		okLabel = new JLabel();
		backLabel = new JLabel();
		helpLabel = new JLabel();
		updateLabel = new JLabel();
		mailAddressLabel = new JLabel();
		nameLabelLabel = new JLabel();
		nameLabelLabel.setText("あなたの名前");
		avatorLabelLabel = new JLabel();
		avatorLabelLabel.setText("あなたのアバター");
		anshoubangouLabelLabel = new JLabel();
		anshoubangouLabelLabel.setText("あなたのパスワード");
		anshouAgainLabelLabel = new JLabel();
		anshouAgainLabelLabel.setText("確認:");
		parameterLabelLabel = new JLabel();
		parameterLabelLabel.setText("あなたなりのパラメータ説明");
		paramUpperLabel = new JLabel();
		paramUpperLabel.setText("パラメータ:");
		paramLowerLabel = new JLabel();
		paramLowerLabel.setText("説明:");
		paramUpperLabel2 = new JLabel();
		paramUpperLabel2.setText("パラメータ:");
		paramLowerLabel2 = new JLabel();
		paramLowerLabel2.setText("説明:");
		twitterLabelLabel = new JLabel();
		// JLabel renders text that starts with <HTML> as HTML, so the leading <BR> moves this
		// caption one line down inside its 30-pixel box. The same rendering turns the <BR> tags in
		// the HELP_ strings into line breaks and centres them in the 150x80 comment box.
		twitterLabelLabel.setText("<HTML><BR>Twitterアカウント");
		twiAccountLabelLabel = new JLabel();
		twiAccountLabelLabel.setText("ユーザ名:");
		twiPasswordLabelLabel = new JLabel();
		twiPasswordLabelLabel.setText("パスワード:");

		// テキストフィールド
		nameTextField = new JTextField();
		// Each of the six parameters has a name field and a description field held in separate
		// named fields, not an array, so the layout and listener code below repeats the same steps
		// once per index.
		para1TextField = new JTextField();
		para1expTextField = new JTextField();
		para2TextField = new JTextField();
		para2expTextField = new JTextField();
		para3TextField = new JTextField();
		para3expTextField = new JTextField();
		para4TextField = new JTextField();
		para4expTextField = new JTextField();
		para5TextField = new JTextField();
		para5expTextField = new JTextField();
		para6TextField = new JTextField();
		para6expTextField = new JTextField();
		twiAccountTextField = new JTextField();

		// パスワードフィールド
		anshoubangouPassField = new JPasswordField();
		anshouAgainPassField = new JPasswordField();
		twiPasswordPassField = new JPasswordField();

		// Only the comment label and the caption labels get NORMAL_FONT; the text and password
		// fields keep the look-and-feel's default font.
		jalrenorComment.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		nameLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		avatorLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		anshoubangouLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		anshouAgainLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		parameterLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		paramUpperLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		paramUpperLabel2.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		paramLowerLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		paramLowerLabel2.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		twitterLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		twiAccountLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		twiPasswordLabelLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);

		// ラベルのアイコンをセットする。

		// イメージアイコン作成
		ImageIcon jalrenorLabelIcon = new ImageIcon("image/jalrenor_chan.png");// ハビオ
		ImageIcon jalrenorBalloonLabelIcon = new ImageIcon(
				"image/balloons/havioballoon.png");// ハビオ発言バルーン
		// ImageIcon(String) reads the file from a path relative to the working directory, not from
		// the classpath, so images are found only when the program starts in the directory that
		// holds image/. This class only ever shows the plain avatar images; the selected variants
		// are protected fields that nothing here uses.
		avatarBoy1LabelIcon = new ImageIcon("image/avatar_boy1.png");// 男の子アバター（シンプル）
		avatarBoy2LabelIcon = new ImageIcon("image/avatar_boy2.png");// 男の子アバター（シャレ）
		avatarGirl1LabelIcon = new ImageIcon("image/avatar_girl1.png");// 女の子アバター（シンプル）
		avatarGirl2LabelIcon = new ImageIcon("image/avatar_girl2.png");// 女の子アバター（シャレ）
		avatarBoy1SelectedLabelIcon = new ImageIcon(
				"image/avatar_boy1_selected.png");// 男の子アバター（シンプル）選択時
		avatarBoy2SelectedLabelIcon = new ImageIcon(
				"image/avatar_boy2_selected.png");// 男の子アバター（シャレ）選択時
		avatarGirl1SelectedLabelIcon = new ImageIcon(
				"image/avatar_girl1_selected.png");// 女の子アバター（シンプル）選択時
		avatarGirl2SelectedLabelIcon = new ImageIcon(
				"image/avatar_girl2_selected.png");// 女の子アバター（シャレ）選択時
		// Each action icon has a normal and a focused image. The listeners in addListener swap
		// between the two on mouseEntered and mouseExited.
		okLabelIcon = new ImageIcon("image/register_icon.png");// 登録アイコン
		okLabelFocusedIcon = new ImageIcon("image/register_icon_selected.png");// 登録アイコン（選択時）
		backLabelIcon = new ImageIcon("image/back_icon.png");// もどるアイコン
		backLabelFocusedIcon = new ImageIcon("image/back_icon_selected.png");// もどるアイコン（選択時）
		helpLabelIcon = new ImageIcon("image/help_icon.png");// ヘルプアイコン
		helpLabelFocusedIcon = new ImageIcon("image/help_icon_selected.png");// ヘルプアイコン（選択時）
		updateLabelIcon = new ImageIcon("image/update_icon.png");// アップデートアイコン
		updateLabelFocusedIcon = new ImageIcon(
				"image/update_icon_selected.png");// アップデートアイコン（選択時）
		ImageIcon twitterImg = new ImageIcon("image/twitter_logo.png");// Twitterロゴ

		// Listeners are registered after every component has been created, because addListener
		// dereferences each field. It runs before the components are added to the panel, which
		// works because a listener does not need the component to have a parent.
		addListener(); // リスナー登録

		// On later boots only the six parameter names are locked, and the six description fields
		// stay editable. On the first boot the back icon is hidden instead, and a hidden label
		// receives no mouse events, so backClicked cannot fire then.
		if (!isFirstBoot) {

			// フラグがfalse、つまり初回起動時以外はパラメータのテキストフィールドは編集不可にする
			para1TextField.setEditable(false);
			para2TextField.setEditable(false);
			para3TextField.setEditable(false);
			para4TextField.setEditable(false);
			para5TextField.setEditable(false);
			para6TextField.setEditable(false);

		} else {
			// フラグがtrue、つまり初回起動時はもどる（戻る）ボタンを非表示にする
			backLabel.setVisible(false);
		}

		// レイアウト
		setLayout(null);

		// ハビオコメントラベル
		jalrenorComment.setBounds(570, 20, 150, 80);
		// In a null layout, components added earlier are painted on top of those added later.
		// jalrenorComment is added before jalrenorBalloonLabel so the speech text stays above the
		// balloon image that occupies the same area. Keep this add order if the balloon is moved.
		add(jalrenorComment);

		// 名前入力ラベル
		nameLabelLabel.setBounds(150, 130, 150, 30);
		// With the null layout, every setBounds gives absolute (x, y, width, height) pixels.
		// Captions sit at x=150 and input fields at x=350 on the same y, so each caption lines up
		// with its field in one row.
		add(nameLabelLabel);
		// 名前入力テキストフィールド
		nameTextField.setBounds(350, 130, 150, 30);
		add(nameTextField);
		// アバター選択ラベル
		avatorLabelLabel.setBounds(150, 180, 150, 30);
		add(avatorLabelLabel);
		// 暗証番号入力ラベル
		anshoubangouLabelLabel.setBounds(150, 330, 150, 30);
		add(anshoubangouLabelLabel);
		// 暗証番号入力用パスワードフィールド
		anshoubangouPassField.setBounds(350, 330, 150, 30);
		add(anshoubangouPassField);
		// 暗証番号確認入力ラベル
		anshouAgainLabelLabel.setBounds(230, 360, 60, 30);
		// Sub-captions such as this one are indented to x=230 and are 60 or 70 pixels wide, so
		// they end at x=290 or 300, before the fields start at 350.
		add(anshouAgainLabelLabel);
		// 暗証番号確認入力用パスワードフィールド
		anshouAgainPassField.setBounds(350, 360, 150, 30);
		add(anshouAgainPassField);
		// あなたなりのパラメータ説明ラベル
		parameterLabelLabel.setBounds(150, 390, 200, 30);
		add(parameterLabelLabel);
		// パラメータ上段ラベル
		paramUpperLabel.setBounds(230, 410, 70, 30);
		add(paramUpperLabel);
		// パラメータ説明下段ラベル
		paramLowerLabel.setBounds(230, 440, 70, 30);
		add(paramLowerLabel);
		// パラメータ上段ラベル
		paramUpperLabel2.setBounds(230, 490, 70, 30);
		add(paramUpperLabel2);
		// パラメータ説明下段ラベル
		paramLowerLabel2.setBounds(230, 520, 70, 30);
		add(paramLowerLabel2);
		// パラメータ1テキストフィールド
		para1TextField.setBounds(350, 410, 150, 30);
		// The parameter grid has three columns at x=350, 500 and 650. Each is 150 wide, so
		// neighbouring columns touch. Name fields sit at y=410 with descriptions directly below at
		// y=440. Descriptions are 40 high, so the first block ends at 480, ten pixels above the
		// second block.
		add(para1TextField);
		// パラメータ1説明テキストフィールド
		para1expTextField.setBounds(350, 440, 150, 40);
		add(para1expTextField);
		// パラメータ2テキストフィールド
		para2TextField.setBounds(500, 410, 150, 30);
		add(para2TextField);
		// パラメータ2説明テキストフィールド
		para2expTextField.setBounds(500, 440, 150, 40);
		add(para2expTextField);
		// パラメータ3テキストフィールド
		para3TextField.setBounds(650, 410, 150, 30);
		add(para3TextField);
		// パラメータ3説明テキストフィールド
		para3expTextField.setBounds(650, 440, 150, 40);
		add(para3expTextField);
		// パラメータ4テキストフィールド
		para4TextField.setBounds(350, 490, 150, 30);
		// Parameters 4 to 6 repeat the first block's x positions 80 pixels lower: names at y=490
		// and descriptions at y=520, ending at 560.
		add(para4TextField);
		// パラメータ4説明テキストフィールド
		para4expTextField.setBounds(350, 520, 150, 40);
		add(para4expTextField);
		// パラメータ5テキストフィールド
		para5TextField.setBounds(500, 490, 150, 30);
		add(para5TextField);
		// パラメータ5説明テキストフィールド
		para5expTextField.setBounds(500, 520, 150, 40);
		add(para5expTextField);
		// パラメータ6テキストフィールド
		para6TextField.setBounds(650, 490, 150, 30);
		add(para6TextField);
		// パラメータ6説明テキストフィールド
		para6expTextField.setBounds(650, 520, 150, 40);
		add(para6expTextField);
		// twitterアカウントラベル
		twitterLabelLabel.setBounds(150, 580, 220, 30);
		// The Twitter block starts at y=580, 20 pixels below the last description field, which
		// ends at 520+40=560.
		add(twitterLabelLabel);
		// twitterユーザ名ラベル
		twiAccountLabelLabel.setBounds(230, 610, 150, 30);
		add(twiAccountLabelLabel);
		// twitterアカウント入力テキストフィールド
		twiAccountTextField.setBounds(350, 610, 150, 30);
		add(twiAccountTextField);
		// twitterパスワードラベル
		twiPasswordLabelLabel.setBounds(230, 640, 150, 30);
		add(twiPasswordLabelLabel);
		// twitterパスワード入力フィールド
		twiPasswordPassField.setBounds(350, 640, 150, 30);
		add(twiPasswordPassField);
		// No text is set on mailAddressLabel in this class. It is only placed at (780, 700) with a
		// 350x50 area.
		mailAddressLabel.setBounds(780, 700, 350, 50);
		add(mailAddressLabel);
		// ハビオアイコン
		jalrenorLabel.setIcon(jalrenorLabelIcon);
		// Icon labels take their size from the loaded image, so replacing an image file changes
		// that label's bounds without any code change.
		jalrenorLabel.setBounds(850, 10, jalrenorLabelIcon.getIconWidth(),
				jalrenorLabelIcon.getIconHeight());
		add(jalrenorLabel);
		// ハビオ発言（説明）バルーン
		jalrenorBalloonLabel.setIcon(jalrenorBalloonLabelIcon);
		// The comment box at (570, 20) is 50 pixels right of and 10 pixels below the balloon's
		// origin at (520, 10), so its 150x80 text area falls inside the balloon image.
		jalrenorBalloonLabel.setBounds(520, 10, jalrenorBalloonLabelIcon
				.getIconWidth(), jalrenorBalloonLabelIcon.getIconHeight());
		add(jalrenorBalloonLabel);
		// 男の子アバター（シンプル）
		avatarBoy1Label.setIcon(avatarBoy1LabelIcon);
		// Avatar labels are padded beyond their image size. For example, a 100x120 image gives a
		// 110x140 label at (350, 180). The padding differs per avatar (+10/+20, +15/+25, +22/+25,
		// +25/+25) and widens the area that reacts to hover and clicks. The four avatar columns
		// are 150 apart, at x=350, 500, 650 and 800.
		avatarBoy1Label.setBounds(350, 180,
				avatarBoy1LabelIcon.getIconWidth() + 10, avatarBoy1LabelIcon
						.getIconHeight() + 20);
		add(avatarBoy1Label);
		// 男の子アバター（シャレ）
		avatarBoy2Label.setIcon(avatarBoy2LabelIcon);
		avatarBoy2Label.setBounds(500, 180,
				avatarBoy2LabelIcon.getIconWidth() + 15, avatarBoy2LabelIcon
						.getIconHeight() + 25);
		add(avatarBoy2Label);
		// 女の子アバター（シンプル）
		avatarGirl1Label.setIcon(avatarGirl1LabelIcon);
		avatarGirl1Label.setBounds(650, 180,
				avatarGirl1LabelIcon.getIconWidth() + 22, avatarGirl1LabelIcon
						.getIconHeight() + 25);
		add(avatarGirl1Label);
		// 女の子アバター（シャレ）
		avatarGirl2Label.setIcon(avatarGirl2LabelIcon);
		// This fourth avatar is placed at y=170, ten pixels higher than the other three at y=180.
		avatarGirl2Label.setBounds(800, 170,
				avatarGirl2LabelIcon.getIconWidth() + 25, avatarGirl2LabelIcon
						.getIconHeight() + 25);
		add(avatarGirl2Label);
		// 登録アイコン
		okLabel.setIcon(okLabelIcon);
		// The register icon sits at (500, 670), directly below the Twitter password field, which
		// ends at 640+30=670.
		okLabel.setBounds(500, 670, okLabelIcon.getIconWidth(), okLabelIcon
				.getIconHeight());
		add(okLabel);
		// もどるアイコン
		backLabel.setIcon(backLabelIcon);
		// The back icon is added on every boot. On the first boot it is only made invisible, so
		// its bounds at (800, 620) are still occupied.
		backLabel.setBounds(800, 620, backLabelIcon.getIconWidth(),
				backLabelIcon.getIconHeight());
		add(backLabel);
		// ヘルプアイコン
		helpLabel.setIcon(helpLabelIcon);
		// The help icon at y=470 and the update icon at y=370 share x=900 and form a column on the
		// right side.
		helpLabel.setBounds(900, 470, helpLabelIcon.getIconWidth(),
				helpLabelIcon.getIconHeight());
		add(helpLabel);
		// アップデートアイコン
		updateLabel.setIcon(updateLabelIcon);
		updateLabel.setBounds(900, 370, updateLabelIcon.getIconWidth(),
				updateLabelIcon.getIconHeight());
		add(updateLabel);
	}

	/**
	 * コンポーネントの各イベント登録をする
	 */
	private void addListener() {
		// リスナを登録
		avatarBoy1Label.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// The click is only forwarded. This class keeps no avatar selection state, so the
				// abstract hook decides which avatar counts as chosen and whether a selected image
				// is shown.
				boy1Clicked(e);
			}

			// setCursor here resolves to the enclosing SettingView, because MouseAdapter has no
			// such method. The hand cursor therefore applies to the whole panel while the pointer
			// is over this label, and mouseExited sets DEFAULT_CURSOR again. All four avatars show
			// the same HELP_AVATOR text.
			@Override
			public void mouseEntered(MouseEvent e) {
				// マウスが乗ったらカーソルの形状を変え、アバター選択の説明を表示する
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorComment.setText(HELP_AVATOR);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// マウスが離れたらカーソルの形状と説明を初期のものに戻す
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// Every exit handler writes HELP_DEFAULT rather than restoring the text shown
				// before entering, so the balloon always falls back to the default message.
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});

		// リスナを登録
		avatarBoy2Label.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				boy2Clicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// マウスが乗ったらカーソルの形状を変え、アバター選択の説明を表示する
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorComment.setText(HELP_AVATOR);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				// マウスが離れたらカーソルの形状と説明を初期のものに戻す
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// リスナを登録
		avatarGirl1Label.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				girl1Clicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// マウスが乗ったらカーソルの形状を変え、アバター選択の説明を表示する
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorComment.setText(HELP_AVATOR);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				// マウスが離れたらカーソルの形状と説明を初期のものに戻す
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// リスナを登録
		avatarGirl2Label.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				girl2Clicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				// マウスが乗ったらカーソルの形状を変え、アバター選択の説明を表示する
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				jalrenorComment.setText(HELP_AVATOR);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				// マウスが離れたらカーソルの形状と説明を初期のものに戻す
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// リスナを登録
		okLabel.addMouseListener(new MouseAdapter() {

			// 登録アイコンをクリックしたときの処理
			public void mouseClicked(MouseEvent e) {

				// The entered values are neither read nor checked here. okClicked receives only
				// the mouse event, so its implementation must read the protected fields itself.
				okClicked(e);
			}

			// マウスが登録アイコンに乗ったらカーソル形状とイメージアイコンを「選択時」のものに変える
			@Override
			public void mouseEntered(MouseEvent e) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				// The icon swap and the help text change together, and mouseExited undoes both, so
				// the focused image shows only while the pointer is over the icon.
				okLabel.setIcon(okLabelFocusedIcon);
				jalrenorComment.setText(HELP_OK);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				okLabel.setIcon(okLabelIcon);
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		backLabel.addMouseListener(new MouseAdapter() {

			// もどるアイコンをクリックしたときの処理
			public void mouseClicked(MouseEvent e) {
				// Because backLabel is invisible on the first boot, backClicked is reached only on
				// later boots.
				backClicked(e);
			}

			@Override
			public void mouseEntered(MouseEvent e) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				backLabel.setIcon(backLabelFocusedIcon);
				jalrenorComment.setText(HELP_BACK);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				backLabel.setIcon(backLabelIcon);
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// リスナを登録
		helpLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// A new BrowserLauncher is created on each click. Its constructor can throw
					// the two checked exceptions caught below, and they are only printed, so a
					// failed launch leaves the panel unchanged and shows the user nothing.
					BrowserLauncher bl = new BrowserLauncher();
					// The help file path is built from the working directory, not from the
					// location of the class files. With a working directory of /home/user/app, new
					// File(".").getAbsoluteFile() is /home/user/app/. and its parent is /home/user/app.
					// That gives "file:/home/user/app/help/ユーザマニュアル（利用者向け）.pdf".
					String url = "file:" + new File(".").getAbsoluteFile().getParent() + "/help/"
							+ "ユーザマニュアル（利用者向け）.pdf";
					bl.openURLinBrowser(url);
				} catch (BrowserLaunchingInitializingException e1) {
					e1.printStackTrace();
				} catch (UnsupportedOperatingSystemException e1) {
					e1.printStackTrace();
				}
			}

			// マウスがヘルプアイコンに乗ったらカーソル形状とイメージアイコンを
			// 「選択時」のものに変える
			@Override
			public void mouseEntered(MouseEvent e) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				helpLabel.setIcon(helpLabelFocusedIcon);
				jalrenorComment.setText(HELP_HELP);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				helpLabel.setIcon(helpLabelIcon);
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// リスナを登録
		updateLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try {
					// アップデートURLを取得する
					Properties prop = new Properties();

					try (FileInputStream propertyFile = new FileInputStream("data/property.txt")) {
						prop.load(propertyFile);
					}
					// The target address comes only from the updateURL key. No default value is
					// supplied in this code.
					String updateURL = prop.getProperty("updateURL");

					// This uses the same launcher as the help click, so the same two exceptions
					// are caught and only printed.
					BrowserLauncher bl = new BrowserLauncher();
					bl.openURLinBrowser(updateURL);
				} catch (BrowserLaunchingInitializingException e1) {
					e1.printStackTrace();
				} catch (UnsupportedOperatingSystemException e1) {
					e1.printStackTrace();
				} catch (FileNotFoundException e1) {
					// FileNotFoundException must be caught before IOException because it is a
					// subclass; in the opposite order the compiler rejects the second catch as
					// unreachable. Both are only printed, so a missing or unreadable property file
					// makes the click do nothing visible.
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}

			// マウスがアップデートアイコンに乗ったらカーソル形状とイメージアイコンを
			// 「選択時」のものに変える
			@Override
			public void mouseEntered(MouseEvent e) {
				setCursor(new Cursor(Cursor.HAND_CURSOR));
				updateLabel.setIcon(updateLabelFocusedIcon);
				jalrenorComment.setText(HELP_UPDATE);

			}

			@Override
			public void mouseExited(MouseEvent e) {
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				updateLabel.setIcon(updateLabelIcon);
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});

		// Text and password fields only change the speech text on hover. Unlike the icons, they
		// leave the cursor and their appearance as they are.
		nameTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_NAME);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		twiAccountTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_TWI_ACC);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		anshoubangouPassField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_ANSHOU);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		anshouAgainPassField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// HELP_ANSHOU_AGAIN has the same text as HELP_ANSHOU, so both password fields show
				// an identical message.
				jalrenorComment.setText(HELP_ANSHOU_AGAIN);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		twiPasswordPassField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_TWI_PASS);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});

		para1TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			// On later boots, entering a locked name field leaves whatever text was already shown,
			// but leaving it still resets the balloon to HELP_DEFAULT.
			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para2TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para3TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para4TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para5TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para6TextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				// パラメータ名の説明は初回起動時のみ表示する
				if (isFirstBoot) {
					jalrenorComment.setText(HELP_PARA);
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// Description fields stay editable on every boot, so their hover text is shown without the
		// isFirstBoot check used by the name fields.
		para1expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para2expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para3expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para4expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		para5expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
		// The twelve parameter listeners, six for names and six for descriptions, use only two
		// messages between them, HELP_PARA and HELP_PARA_DEF.
		para6expTextField.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseEntered(MouseEvent e) {
				jalrenorComment.setText(HELP_PARA_DEF);
			}

			@Override
			public void mouseExited(MouseEvent e) {
				jalrenorComment.setText(HELP_DEFAULT);
			}
		});
	}

	/**
	 * 男の子アバター（シンプル）をクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void boy1Clicked(MouseEvent e);

	/**
	 * 男の子アバター（シャレ）をクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void boy2Clicked(MouseEvent e);

	/**
	 * 女の子アバター（シンプル）をクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void girl1Clicked(MouseEvent e);

	/**
	 * 女の子アバター（シャレ）をクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void girl2Clicked(MouseEvent e);

	/**
	 * 登録アイコンをクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void okClicked(MouseEvent e);

	/**
	 * もどるアイコンをクリックしたときに実行する。
	 * 
	 * @param e
	 *            マウスイベント
	 */
	protected abstract void backClicked(MouseEvent e);
}
